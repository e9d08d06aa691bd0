/*
 * Adds hSpace to the left and right of every item and vSpace below it, and adds vSpace above only
 * the first item. Rows are then separated by a single vSpace instead of two.
 */
package com.android.sears.corenative.adapters.generic;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int vSpace;
    private int hSpace;

    public SpacesItemDecoration(int space) {
        // The one-argument form uses the same gap both horizontally and vertically.
        this(space, space); // Default vSpace equal to space
    }

    public SpacesItemDecoration(int hSpace, int vSpace) {
        this.hSpace = hSpace;
        this.vSpace = vSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                               RecyclerView parent, RecyclerView.State state) {
        outRect.left = hSpace;
        outRect.right = hSpace;
        outRect.bottom = vSpace;
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = vSpace;
        }
    }
}
