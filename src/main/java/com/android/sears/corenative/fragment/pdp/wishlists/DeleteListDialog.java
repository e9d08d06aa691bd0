package com.android.sears.corenative.fragment.pdp.wishlists;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.sears.corenative.list.ListDetailsPresenter;
import com.brivatia.android.R;

/**
 * DeleteListDialog asks the user to confirm the deletion of a whole wish list: the remove-item
 * confirmation's full-screen dialog and buttons, with the list's name in its message. On
 * confirmation the dialogs are closed and the list is deleted through the ListDetailsPresenter.
 **/
public class DeleteListDialog extends RemoveItemConfirm {

    private ListDetailsPresenter listDetailsPresenter;
    private String listName;

    /**
     * A helper method to create a new instance of the dialog fragment
     **/
    public static DeleteListDialog newInstance() {
        DeleteListDialog deleteListDialog = new DeleteListDialog();
        deleteListDialog.setArguments(new Bundle());
        return deleteListDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.delete_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView message = (TextView) view.findViewById(R.id.delete_list_message);
        if (listName != null) {
            message.setText(getString(R.string.str_delete_list_confirm, listName));
        }
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    @Override
    public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter) {
        super.setListDetailsPresenter(listDetailsPresenter);
        this.listDetailsPresenter = listDetailsPresenter;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.list_delete) {
            super.onClick(view);
            return;
        }
        dismiss();
        if (listDetailsPresenter != null) {
            listDetailsPresenter.removeAllDialogs();
            listDetailsPresenter.removeList(listName);
        }
    }
}
