/*
 * Shows a vertical list of profile menu titles read from a string-array resource and rendered by
 * AccountListAdapter. Like the other fragments here, it adds a back-stack record under
 * USER_ACCOUNT in onCreate and removes it in onDestroy.
 */
package com.android.sears.corenative.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.adapters.generic.AccountListAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public class UserAccountFragment extends Fragment {

    private Context mBaseactivity;
    private RecyclerView mAccountList;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseactivity = getActivity();
        // Paired with the pop in onDestroy, so the navigation record matches this instance's
        // lifetime.
        NavigationHelper.addbackStackRecord(FragmentsTags.USER_ACCOUNT);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NavigationHelper.popFromBackStack(FragmentsTags.USER_ACCOUNT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View childView = inflater.inflate(R.layout.fragment_account, container, false);
        mAccountList = (RecyclerView) childView.findViewById(R.id.account_list);
        String[] menuTitles = getResources().getStringArray(R.array.my_profile_menu_values);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list backed by the
        // array. The adapter receives a resizable list instead.
        final ArrayList<String> accountList = new ArrayList<>(Arrays.asList(menuTitles));

        LinearLayoutManager llm = new LinearLayoutManager(mBaseactivity);
        llm.setOrientation(RecyclerView.VERTICAL);
        mAccountList.setLayoutManager(llm);
        // Gets the activity directly, while the layout manager above uses the Context captured in
        // onCreate; both are the same host activity.
        AccountListAdapter listAdapter = new AccountListAdapter(accountList, getActivity());
        mAccountList.setAdapter(listAdapter);

        return childView;
    }
}
