/*
 * Reads one top offset from a map once, at construction, and gives that same offset to every
 * RecyclerView item; the other sides of outRect are left as passed in.
 */
package com.alnelin;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * Gives each row the top offset, in px, stored under "top_decoration".
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;

    public SpaceItemDecoration(HashMap<String, Integer> spaces) {
        Integer value = spaces.get("top_decoration");
        // A map without the key leaves items unspaced instead of failing when unboxing null.
        top = value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = top;
    }
}
