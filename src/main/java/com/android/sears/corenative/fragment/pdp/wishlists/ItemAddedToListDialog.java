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

import com.android.sears.activity.BaseActivity;
import com.brivatia.android.R;

/**
 * Confirms that the product was added to a list. "View your lists" opens the manage-lists screen,
 * the cross only closes the dialog. setBaseActivity must be called before the dialog is shown.
 */
public class ItemAddedToListDialog extends DialogFragment implements View.OnClickListener {

    private BaseActivity baseActivity;
    private String listName;

    public static ItemAddedToListDialog newInstance() {
        ItemAddedToListDialog itemAddedToListDialog = new ItemAddedToListDialog();
        itemAddedToListDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ListCustomDialog);
        itemAddedToListDialog.setArguments(new Bundle());
        return itemAddedToListDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.item_added_to_list_dialog, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView message = (TextView) view.findViewById(R.id.tv_item_added_message);
        Button viewLists = (Button) view.findViewById(R.id.btn_view_your_lists);
        TextView cross = (TextView) view.findViewById(R.id.tv_cross);
        message.setText(getString(R.string.str_item_has_been_added_to) + "\n" + (listName != null ? listName : ""));
        viewLists.setOnClickListener(this);
        cross.setOnClickListener(this);
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_view_your_lists:
                dismiss();
                if (baseActivity != null) {
                    ManageListsFragment.showManageListsFragment(baseActivity, null, "PDP Dialog");
                }
                break;
            case R.id.tv_cross:
                dismiss();
                break;
        }
    }
}
