/*
 * Wraps one untyped value, fixed at construction, for refreshers to read.
 */
package com.alnelin;

public class ViewState {
    private final Object value;

    public ViewState(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
