/*
 * Shows the user's lists in a full-screen dialog so the current product can be added to one of
 * them. newInstance packs the lists and quantity into the arguments. setContext and
 * addListPresenter must be called before the dialog is created, because onCreate casts the context
 * and registers this dialog with the presenter. onCreate filters the lists through
 * Util.removeLayawayFromListsData, and onViewCreated hands them to an adapter, which turns Submit
 * on or off through enableSubmit. On Submit, the selected list is checked for the presenter's
 * offer id before the presenter adds the item with the stored quantity.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.pdp.wishlists.AddItemToListAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.brivatia.android.R;
import com.sears.android.enterprisepattern.TextViews.EnterpriseButton;

import java.util.ArrayList;

public class AddItemToListDialog extends DialogFragment implements View.OnClickListener, ListContracts.IAddItemtoListDialogView, ListContracts.enableSubmitButton {

    private RecyclerView recyclerView;

    /**
     * Lists shown in the recycler. It stays empty when the user is logged out, when no lists were
     * passed, or when the filter returns null.
     */
    private ArrayList<List> allList = new ArrayList<List>();
    /**
     * Host activity. onCreate casts it to MenuDrawerActivity when the user is logged out, so it
     * must be one in that case.
     */
    private BaseActivity context;

    private EnterpriseButton submit;
    private ListPresenter listPresenter;
    /**
     * Read from the arguments in onCreate and passed unchanged to addItemToSelectedList.
     */
    private int quantity;


    /**
     * Uses the keys "quantity" and "AllLists", which onCreate reads back. A null Lists is allowed
     * and leaves the dialog with no lists.
     */
    public static AddItemToListDialog newInstance(Lists itemsFromList, int quantity) {
        AddItemToListDialog addItemToListDialog = new AddItemToListDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("quantity", quantity);
        bundle.putSerializable("AllLists", itemsFromList);
        addItemToListDialog.setArguments(bundle);
        return addItemToListDialog;
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Placeholder content only; DialogFragment later sets the view from onCreateView as the
        // dialog's content.
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog builder = new Dialog(getActivity());
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setContentView(root);
        builder.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        builder.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return builder;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When logged out, the login statics are set and the activity's profile action runs, but
        // creation still continues below with allList empty.
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = FragmentsTags.MANAGE_LISTS_SCREEN;
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) context).executeProfileClicked(false);
        }
        else if (getArguments().getSerializable("AllLists") != null) {
            // A null filter result keeps the empty default; otherwise the entries are copied into
            // a new ArrayList, so later changes to allList leave the Lists object alone.
            Lists lists = Util.removeLayawayFromListsData((Lists) getArguments().getSerializable("AllLists"));
            if (lists != null)
            this.allList = new ArrayList<>(lists.getList());
        }
        // Runs in both branches, so the presenter must already be set through addListPresenter, or
        // this throws a NullPointerException.
        this.listPresenter.setiAddView(this);
        this.quantity = getArguments().getInt("quantity");

    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Runs after the content view is attached and again on every start, keeping the window
            // full screen.
            if (window != null)
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment attaches the view to the dialog itself.
        return inflater.inflate(R.layout.add_to_list_layout, container, false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listPresenter.getImageUrl();
        submit = view.findViewById(R.id.add_to_list_dialog_submit);
        // Submit starts dimmed and unclickable; only enableSubmit(true), which this dialog exposes
        // to its adapter, makes it usable.
        submit.setAlpha(0.5f);
        // Button text is upper-cased for one store name only.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            submit.setAllCaps(true);
        }

        TextView cross = (TextView) view.findViewById(R.id.cross);
        submit.setOnClickListener(this);
        submit.setClickable(false);
        cross.setOnClickListener(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Must come after recyclerView is found, since showRecyclerView sets its adapter.
        showRecyclerView(allList);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.cross:
                dismiss();
                break;

            case R.id.add_to_list_dialog_submit: {
                // Clickability and alpha are set together, so both hold only after
                // enableSubmit(true).
                if (submit.isClickable() && submit.getAlpha() == 1.0f) {
                    Boolean isPresent = false;
                    // A list with no items cannot hold the product, so the item is added straight
                    // away.
                    if (listPresenter.getmSelectedList().getItems() != null) {
                        // Exact match first. The loop below also catches item strings that merely
                        // contain the offer id; for example, offer id 123 marks an item 123XYZ as
                        // present.
                        if (listPresenter.getmSelectedList().getItems().contains(listPresenter.getOfferId())) {
                            isPresent = true;

                        }
                        for (String items : listPresenter.getmSelectedList().getItems()) {
                            if (listPresenter.getOfferId() != null && items.contains(listPresenter.getOfferId())) {
                                isPresent = true;

                            }
                        }
                        // When the item is present, a warning replaces the add, and the warning's
                        // Yes button closes this dialog without adding anything.
                        if (isPresent) {
                            AlertDialog.Builder builder;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                // Uses the Material alert theme on API 21 and above, and the
                                // default theme below that.
                                builder = new AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert);
                            } else {
                                builder = new AlertDialog.Builder(context);
                            }

                            // The layaway wording is chosen when the selected list's name equals
                            // layaway ignoring case, such as Layaway; a null or any other name
                            // gets the generic wording.
                            builder.setTitle(listPresenter.getmSelectedList().getListName() != null && listPresenter.getmSelectedList().getListName().equalsIgnoreCase("layaway") ? "You’ve already added this item to your layaway" : "You’ve already added this item to your list")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dismiss();
                                        }
                                    })
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show();

                        } else {


                            // The dialog closes before the presenter adds the item with the
                            // quantity from the arguments.
                            dismiss();
                            listPresenter.addItemToSelectedList(quantity);
                        }
                    } else {
                        dismiss();
                        listPresenter.addItemToSelectedList(quantity);
                    }
                }
            }

            break;

        }
    }


    /**
     * Kept only in a field, not in the arguments, so it must be set on each new instance before
     * onCreate.
     */
    public void setContext(BaseActivity context) {
        this.context = context;

    }

    /**
     * The same rule as setContext applies: onCreate, onViewCreated and onClick all use this
     * presenter.
     */
    public void addListPresenter(ListPresenter presenter) {
        this.listPresenter = presenter;
    }


    /**
     * The listNames parameter is not read. The stored allList goes through
     * addCreateListToRecyclerView, and the result replaces it.
     */
    @Override
    public void showRecyclerView(ArrayList<List> listNames) {
        allList = listPresenter.addCreateListToRecyclerView(allList);
        // The adapter gets its own copy of allList, plus this dialog so it can call enableSubmit.
        AddItemToListAdapter addItemToListAdapter = new AddItemToListAdapter(new ArrayList<>(allList), listPresenter, FragmentsTags.PRODUCT_DETAIL_SCREEN, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setScrollContainer(true);
        recyclerView.setAdapter(addItemToListAdapter);
    }

    /**
     * Lets the presenter close the dialog through the IAddItemtoListDialogView contract.
     */
    @Override
    public void dismissDialog() {
        dismiss();
    }

    /**
     * Keeps the pair that onClick checks in step: true gives clickable at alpha 1.0, false gives
     * unclickable at 0.5.
     */
    @Override
    public void enableSubmit(boolean enableSubmit) {
        submit.setClickable(enableSubmit);
        submit.setAlpha(enableSubmit ? 1.0f : 0.5f);
    }
}
