/*
 * Base for flashlights that keeps the Context and the current FlashState; the state starts off and
 * changes only through the protected setState, left to subclasses that implement turnOn, turnOff
 * and release.
 */
package com.alnelin;

import android.content.Context;

public abstract class FlashlightBase {
    protected Context context;
    private FlashState state = FlashState.SWITCHED_OFF;

    public FlashlightBase(Context context) throws Exception {
        this.context = context;
    }

    public FlashState getState() {
        return state;
    }

    protected void setState(FlashState state) {
        this.state = state;
    }

    public abstract void turnOn();

    public abstract void turnOff();

    public abstract void release();
}
