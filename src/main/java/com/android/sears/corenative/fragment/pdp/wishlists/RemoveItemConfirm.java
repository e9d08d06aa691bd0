/*
 * Shows a full-screen confirmation dialog for removing one item from a list and routes its
 * buttons. The host creates it with newInstance, must hand it a ListDetailsPresenter through
 * setListDetailsPresenter before the user can confirm, and then shows it. onCreateDialog builds
 * the window, onCreateView supplies the layout, and onViewCreated wires the close icon, delete and
 * cancel buttons to onClick. Confirming passes the removal to the presenter, while cancel or the
 * close icon only dismiss the dialog.
 */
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
 * RemoveItemConfirm is a custom dialog fragment that asks confirmation for removing an item from
 * a wish list
 **/
public class RemoveItemConfirm extends DialogFragment implements View.OnClickListener {

    private BaseActivity context;
    /**
     * Receives the delete action. It stays null until setListDetailsPresenter is called, and
     * onClick uses it without a null check.
     */
    private ListDetailsPresenter listDetailsPresenter;

    /**
     * A helper method to create a new instance of the dialog fragment
     **/
    public static RemoveItemConfirm newInstance() {
        RemoveItemConfirm removeItemConfirm = new RemoveItemConfirm();
        // An empty bundle is attached so getArguments() returns a Bundle rather than null.
        removeItemConfirm.setArguments(new Bundle());
        return removeItemConfirm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Placeholder content sized to fill its parent. DialogFragment later makes the view
        // returned by onCreateView the dialog's content, so this layout only carries the window
        // setup until then.
        RelativeLayout mainLayout = new RelativeLayout(getActivity());
        ViewGroup.LayoutParams mainLayoutParam = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mainLayout.setLayoutParams(mainLayoutParam);

        final Dialog dialog = new Dialog(getActivity());
        // The title bar has to be removed before setContentView, because requestWindowFeature
        // fails once content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(mainLayout);
        // A white background and MATCH_PARENT in both directions make the dialog cover the whole
        // screen instead of taking the default floating size.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.remove_item_confirmation, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView cross = ((TextView) view.findViewById(R.id.cross));
        Button deleteListButton = ((Button) view.findViewById(R.id.list_delete));
        Button deleteListCancelButton = ((Button) view.findViewById(R.id.delete_list_cancel));
        // Only the "brivatia" store name, in any letter case, gets the delete label in capitals.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")){
            deleteListButton.setAllCaps(true);
        }
        cross.setOnClickListener(this);
        deleteListButton.setOnClickListener(this);
        deleteListCancelButton.setOnClickListener(this);
    }

    public void setListDetailsPresenter(ListDetailsPresenter listDetailsPresenter) {
        this.listDetailsPresenter = listDetailsPresenter;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            // Confirm: the presenter closes its dialogs and removes the selected item, passing its
            // removeItemFromList constant. This branch does not call dismiss() itself.
            case R.id.list_delete:
                this.listDetailsPresenter.removeAllDialogs();
                listDetailsPresenter.removeSelectedItem(ListDetailsPresenter.removeItemFromList);
                break;
            // Cancel and the close icon share one branch that only dismisses and leaves the list
            // untouched.
            case R.id.delete_list_cancel:
            case R.id.cross:
                dismiss();
                break;
        }
    }

    public void setContext(BaseActivity mContext) {
        this.context = mContext;
    }
}
