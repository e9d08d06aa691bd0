/*
 * Asks a guest to sign in before using lists. Login closes the dialog and passes the stored
 * context to a presenter's showLoginScreen; the list presenter is tried first, then the
 * manage-lists presenter. Cancel and the close icon only dismiss. Both presenters and the context
 * come from setters, so the caller sets them before showing the dialog.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.ButtonSansBold;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.brivatia.android.R;

public class ListSigninDialog extends DialogFragment implements View.OnClickListener {
    private ListPresenter listPresenter;
    private BaseActivity context;
    private ManageListsPresenter manageListsPresenter;


    public static ListSigninDialog newInstance() {
        ListSigninDialog  listSigninDialog = new ListSigninDialog();
        Bundle bundle = new Bundle();
        listSigninDialog.setArguments(bundle);
        return  listSigninDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Full width with height wrapping the content, unlike the full-screen list dialogs.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout root's own params are dropped, and the size comes from
        // onStart.
        return inflater.inflate(R.layout.lists_guest_dialog, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButtonSansBold login = (ButtonSansBold) view.findViewById(R.id.list_quest_login);
        ButtonSansBold cancel = (ButtonSansBold) view.findViewById(R.id.list_quest_cancel);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_close);
        login.setOnClickListener(this);
        cancel.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.list_quest_login:
                dismiss();
                // listPresenter wins when both are set; with neither set, Login only dismisses.
                if (listPresenter!=null) {

                    listPresenter.showLoginScreen(context);
               }
                else if (manageListsPresenter != null)
                manageListsPresenter.showLoginScreen(context);
                break;
            case R.id.list_quest_cancel:
                dismiss();
        }
    }

    /**
     * Passed to showLoginScreen as it is, and null if never set.
     */
    public void setContext(BaseActivity context) {
        this.context=  context;
    }

    public void setListPresenter(ListPresenter presenter) {
        this.listPresenter = presenter;
    }
    public void setManageListsPresenter(ManageListsPresenter managePresenter){
        this.manageListsPresenter=managePresenter;
    }
}
