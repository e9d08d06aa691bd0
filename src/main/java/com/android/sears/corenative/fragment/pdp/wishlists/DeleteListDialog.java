package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.brivatia.android.R;

/**
 * DeleteListDialog asks the user to confirm the deletion of a whole wish list. On confirmation
 * the dialogs are closed and the list is deleted through the ListDetailsPresenter.
 **/
public class DeleteListDialog extends DialogFragment implements View.OnClickListener {

    private BaseActivity context;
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

    /**
     * Full-screen white dialog without a title, like the remove-item confirmation.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout mainLayout = new RelativeLayout(getActivity());
        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mainLayout);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.delete_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView cross = (TextView) view.findViewById(R.id.cross);
        TextView message = (TextView) view.findViewById(R.id.delete_list_message);
        Button deleteListButton = (Button) view.findViewById(R.id.list_delete);
        Button deleteListCancelButton = (Button) view.findViewById(R.id.delete_list_cancel);
        if (listName != null) {
            message.setText(getString(R.string.str_delete_list_confirm, listName));
        }
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            deleteListButton.setAllCaps(true);
        }
        cross.setOnClickListener(this);
        deleteListButton.setOnClickListener(this);
        deleteListCancelButton.setOnClickListener(this);
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter) {
        this.listDetailsPresenter = listDetailsPresenter;
    }

    public void setContext(BaseActivity mContext) {
        this.context = mContext;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.list_delete:
                dismiss();
                if (listDetailsPresenter != null) {
                    listDetailsPresenter.removeAllDialogs();
                    listDetailsPresenter.removeList(listName);
                }
                break;
            case R.id.delete_list_cancel:
            case R.id.cross:
                dismiss();
                break;
        }
    }
}
