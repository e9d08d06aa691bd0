package com.android.sears.corenative.Profile;

import com.brivatia.android.R;

/**
 * State picker for a saved address; the values are the state codes.
 */
public class StateProvDialogFragment extends ProfileListPickerDialogFragment {

    @Override
    protected int valuesArray() {
        return R.array.states_list;
    }

    @Override
    protected String resultExtra() {
        return "state";
    }

    @Override
    protected int requestCode() {
        return 101;
    }
}
