package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.corenative.list.ManageListsPresenter;
import com.brivatia.android.R;

/**
 * Tells the user that a new list was created. "View list" opens the new list's details through
 * the ManageListsPresenter; the cross only closes the dialog.
 */
public class ListCreatedDialog extends DialogFragment implements View.OnClickListener {

    private ManageListsPresenter manageListsPresenter;
    private String listName;

    public static ListCreatedDialog newInstance() {
        ListCreatedDialog listCreatedDialog = new ListCreatedDialog();
        listCreatedDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ListCustomDialog);
        listCreatedDialog.setArguments(new Bundle());
        return listCreatedDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_created_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView message = (TextView) view.findViewById(R.id.tv_list_created_message);
        Button viewList = (Button) view.findViewById(R.id.btn_view_list);
        TextView cross = (TextView) view.findViewById(R.id.tv_cross);
        message.setText(getString(R.string.str_you_have_created_a_list) + " " + (listName != null ? listName : ""));
        viewList.setOnClickListener(this);
        cross.setOnClickListener(this);
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setManageListsPresenter(ManageListsPresenter manageListsPresenter) {
        this.manageListsPresenter = manageListsPresenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_view_list:
                dismiss();
                if (manageListsPresenter != null && listName != null) {
                    manageListsPresenter.showListsDetailsScreen(listName);
                }
                break;
            case R.id.tv_cross:
                dismiss();
                break;
        }
    }
}
