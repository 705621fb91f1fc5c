/*
 * Gives subclasses a ViewContext and a ViewState to share, and leaves refresh for them to
 * implement.
 */
package com.alnelin;

public abstract class ViewRefreshBase {
    protected ViewContext viewContext;
    protected ViewState viewState;

    public ViewRefreshBase(ViewContext context, ViewState viewState) {
        this.viewContext = context;
        this.viewState = viewState;
    }

    protected abstract void refresh();
}
