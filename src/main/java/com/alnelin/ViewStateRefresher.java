/*
 * Refreshes by passing the ViewContext and the ViewState's current value to NativeVAct.Wcyrp.
 */
package com.alnelin;

public class ViewStateRefresher extends ViewRefreshBase {
    public ViewStateRefresher(ViewContext context, ViewState viewState) {
        super(context, viewState);
    }

    @Override
    protected void refresh() {
        NativeVAct.Wcyrp(viewContext, viewState.getValue());
    }
}
