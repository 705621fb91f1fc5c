/*
 * Declares a Bitmap store: bitmaps are fetched by size and config, given back through put, and
 * cleared or trimmed by level.
 */
package com.alnelin;

import android.graphics.Bitmap;

public interface BitmapPool {
    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    boolean put(Bitmap bitmap);

    void clear();

    void trimMemory(int level);
}
