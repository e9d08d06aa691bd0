package com.android.sears.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that fills in row and column animation parameters so a
 * GridLayoutAnimationController can animate grid children.
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(Context context) {
        super(context);
    }

    public GridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
        LayoutManager layoutManager = getLayoutManager();
        Adapter adapter = getAdapter();
        // Needs both an adapter and a GridLayoutManager. Otherwise it falls back to the default
        // parameters.
        if(adapter != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParameters =
                    (GridLayoutAnimationController.AnimationParameters)params.layoutAnimationParameters;

            // If there are no animation parameters, create new once and attach them to
            // the LayoutParams.
            if(animationParameters == null) {
                animationParameters = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParameters;
            }

            int columns = ((GridLayoutManager)layoutManager).getSpanCount();
            animationParameters.count = count;
            animationParameters.index = index;
            animationParameters.columnsCount = columns;
            // Rounded up: 10 items in 3 columns give rowsCount 4, which keeps the partial
            // row.
            animationParameters.rowsCount = (count + columns - 1) / columns;

            // Next we have to calculate the column and row number of the currently inflated
            // item view:
            final int invertedIndex = count - 1 - index;
            animationParameters.column = columns - 1 - (invertedIndex % columns);
            animationParameters.row = animationParameters.rowsCount - 1 - invertedIndex / columns;

        }
        else {
            // If the layout manager is not a GridLayoutManager, we can not operate with
            // columns and rows and have to use the original method:
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
