package com.selvotra.sharelife.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a fixed gap (in px) after every item: below each row of a vertical list, to the right of
 * each item of a horizontal list, and to the right of and below each chip of a flow or grid layout.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        if (lm instanceof LinearLayoutManager && !(lm instanceof GridLayoutManager)) {
            if (((LinearLayoutManager) lm).getOrientation() == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, space);
            } else {
                outRect.set(0, 0, space, 0);
            }
        } else {
            outRect.set(0, 0, space, space);
        }
    }
}
