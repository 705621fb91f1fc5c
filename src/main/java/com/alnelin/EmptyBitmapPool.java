/*
 * A BitmapPool that keeps nothing: each get returns null, put refuses every bitmap with false, and
 * clear and trimMemory do nothing.
 */
package com.alnelin;

import android.graphics.Bitmap;

public class EmptyBitmapPool implements BitmapPool {
    @Override public Bitmap get(int width, int height, Bitmap.Config config) {
        return null;
    }

    @Override public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return null;
    }

    @Override public boolean put(Bitmap bitmap) {
        return false;
    }

    @Override public void clear() {
    }

    @Override public void trimMemory(int level) {
    }
}
