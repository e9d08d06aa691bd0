/*
 * Response model that holds the list of Store objects in one field, stored and returned by
 * reference through its getter and setter, on top of the shared response base.
 */
package com.android.sears.corenative.modals.ivpu;

import com.android.sears.basemodule.models.SALResponseModel;

import java.util.ArrayList;

public class StoreList extends SALResponseModel{

    private ArrayList<Store> mStoreList;

    public ArrayList<Store> getmStoreList() {
        return mStoreList;
    }

    public void setmStoreList(ArrayList<Store> mStoreList) {
        this.mStoreList = mStoreList;
    }
}
