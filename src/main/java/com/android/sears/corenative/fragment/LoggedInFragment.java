/*
 * Shows a vertical list of notifications in a RecyclerView. onCreate fills the data with ten
 * placeholder entries numbered 0 to 9, and onCreateView binds them through
 * LoggedNotificationsAdapter with spacing added between rows.
 */
package com.android.sears.corenative.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.adapters.generic.LoggedNotificationsAdapter;
import com.android.sears.corenative.adapters.generic.SpacesItemDecoration;
import com.android.sears.corenative.modals.login.UserNotificationModel;
import com.brivatia.android.R;

import java.util.ArrayList;

public class LoggedInFragment extends Fragment {

    private Activity mBaseactivity;
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;
    private ArrayList<UserNotificationModel> mDataSet;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();
        mDataSet = new ArrayList<UserNotificationModel>();
        // Only the title is set on each item; index 3, for example, yields "Sample Notification
        // text-->3".
        for (int i = 0; i < 10; i++) {
            UserNotificationModel userNotificationModel = new UserNotificationModel();
            userNotificationModel.title = "Sample Notification text-->" + i;
            mDataSet.add(userNotificationModel);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loggedin_fragment, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.notification_list);
        // Uses the activity captured in onCreate as context, so that must have run first, which
        // the fragment lifecycle ensures.
        mLayoutManager = new LinearLayoutManager(mBaseactivity);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new LoggedNotificationsAdapter(mDataSet);
        mRecyclerView.setAdapter(mAdapter);
        // The spacing of 5 is applied in whatever unit SpacesItemDecoration uses.
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(5));
        return view;
    }

}
