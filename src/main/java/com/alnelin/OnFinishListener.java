/*
 * Callback with a single onFinish method that takes no arguments and returns nothing.
 */
package com.alnelin;

public interface OnFinishListener {
    void onFinish();
}
