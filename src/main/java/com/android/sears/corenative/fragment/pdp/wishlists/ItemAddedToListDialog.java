package com.android.sears.corenative.fragment.pdp.wishlists;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.sears.activity.BaseActivity;
import com.brivatia.android.R;

/**
 * Confirms that the product was added to a list. "View your lists" opens the manage-lists screen,
 * the cross only closes the dialog. setBaseActivity must be called before the dialog is shown.
 */
public class ItemAddedToListDialog extends ListMessageDialog {

    private BaseActivity baseActivity;
    private String listName;

    public ItemAddedToListDialog() {
        super(R.layout.item_added_to_list_dialog);
    }

    public static ItemAddedToListDialog newInstance() {
        return styled(new ItemAddedToListDialog());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView message = (TextView) view.findViewById(R.id.tv_item_added_message);
        message.setText(getString(R.string.str_item_has_been_added_to) + "\n" + (listName != null ? listName : ""));
        view.findViewById(R.id.btn_view_your_lists).setOnClickListener(this);
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.btn_view_your_lists && baseActivity != null) {
            ManageListsFragment.showManageListsFragment(baseActivity, null, "PDP Dialog");
        }
    }
}
