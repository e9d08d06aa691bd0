/*
 * Adds a list name and a ManageListsPresenter to the lists' message dialog, held in fields that
 * only their setters fill, so both must be set before the view is created. onViewCreated builds
 * the message from the name and sends the view-list button to the shared onClick, which dismisses
 * first and then navigates.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.sears.corenative.list.ManageListsPresenter;
import com.brivatia.android.R;

/**
 * Tells the user that a new list was created. "View list" opens the new list's details through
 * the ManageListsPresenter; the cross only closes the dialog.
 */
public class ListCreatedDialog extends ListMessageDialog {

    private ManageListsPresenter manageListsPresenter;
    private String listName;

    public ListCreatedDialog() {
        super(R.layout.list_created_dialog);
    }

    public static ListCreatedDialog newInstance() {
        return styled(new ListCreatedDialog());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView message = (TextView) view.findViewById(R.id.tv_list_created_message);
        // A null name leaves the message as the string resource followed by a trailing space.
        message.setText(getString(R.string.str_you_have_created_a_list) + " " + (listName != null ? listName : ""));
        view.findViewById(R.id.btn_view_list).setOnClickListener(this);
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setManageListsPresenter(ManageListsPresenter manageListsPresenter) {
        this.manageListsPresenter = manageListsPresenter;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        // The presenter and the name must both be set; otherwise this button only closes the
        // dialog, like the cross.
        if (v.getId() == R.id.btn_view_list && manageListsPresenter != null && listName != null) {
            manageListsPresenter.showListsDetailsScreen(listName);
        }
    }
}
