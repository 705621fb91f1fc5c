package com.alnelin;

import android.view.View;

/**
 * The View that a ViewState belongs to.
 */
public class ViewContext {
    private final View view;

    public ViewContext(View view) {
        this.view = view;
    }

    public View getView() {
        return view;
    }
}
