package com.android.sears.activity;

import com.android.sears.corenative.adapters.generic.SpacesItemDecoration;

/**
 * The same spacing as SpacesItemDecoration: the space on both sides and below each item.
 */
public class SpaceItemDecoration extends SpacesItemDecoration {

    public SpaceItemDecoration(int space) {
        super(space);
    }
}
