/*
 * Serializable holder of a page index, starting at 0, and a last-page flag, starting false. Only
 * the flag has a setter, and toString prints both.
 */
package com.alnelin;

import java.io.Serializable;

public class PageInfo implements Serializable {
    private int pageIndex = 0;
    private boolean isLastPage = false;

    @Override
    public String toString() {
        return "PageInfo{" +
                "pageIndex=" + pageIndex +
                ", isLastPage=" + isLastPage +
                '}';
    }

    public void setLastPage(boolean lastPage) {
        isLastPage = lastPage;
    }
}
