/*
 * Builds the product page's "add to list" button and its "view all lists" link, and acts as the
 * view side of a list presenter. Taps either open a sign-in dialog or ask the presenter to fetch
 * the user's lists. The presenter then calls back through the IListView methods to show progress
 * and the add-item, create-list or item-added dialogs. The product part number and quantity are
 * pushed into the presenter by the setters before a tap matters. The static isLoginSuccess flag
 * carries a completed sign-in across to the next setAddtoListsData call.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.fragment.pdp.wishlists.AddItemToListDialog;
import com.android.sears.corenative.fragment.pdp.wishlists.CreateListDialog;
import com.android.sears.corenative.fragment.pdp.wishlists.ItemAddedToListDialog;
import com.android.sears.corenative.fragment.pdp.wishlists.ListSigninDialog;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListPresenter;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;

public class AddToListsPdpBuilder implements View.OnClickListener,ListContracts.IListView {
    private BaseActivity mContext;
    private View addToListView;
    private int item_quantity = 1;
    private ProgressDialog pd;
    /**
     * Static, so the flag survives across builder instances. setAddtoListsData clears it before
     * reopening the add-to-list dialog, so one sign-in triggers the dialog only once.
     */
    public static boolean isLoginSuccess;
    private ListPresenter listPresenter;
    private TextView viewAllLists;
    private String mPartNumber;

    /**
     * Inflated with a null parent, so the caller must attach getAddToListView's result to a
     * container. Lists are prefetched only for a logged-in member.
     */
    AddToListsPdpBuilder(BaseActivity context){
        this.mContext = context;
        LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addToListView = factory.inflate(R.layout.add_to_list_button_layout, null);
        LinearLayout addToListButton = (LinearLayout) addToListView.findViewById(R.id.addToListBtn);
        viewAllLists = (TextView) addToListView.findViewById(R.id.view_all_lists);

        addToListButton.setOnClickListener(this);
        viewAllLists.setOnClickListener(this);

        pd = new ProgressDialog(mContext);
        listPresenter = new ListPresenter(mContext, this);

        if(IRPSessionUtils.isMemberLoggedIn()) {
            listPresenter.getAllLists();
        }
    }

    View getAddToListView(){
        return addToListView;
    }

    void setAddtoListsData(String partNumber, SofthardProductdetail mSoftHardProductdetail) {
        this.mPartNumber = partNumber;
        listPresenter.setmProductDetail(mSoftHardProductdetail, partNumber);
        // Clearing the flag before the fetch keeps a repeated data refresh from showing the dialog
        // again.
        if (isLoginSuccess) {
            isLoginSuccess = false;
            listPresenter.getAllListsAndShowDialog(item_quantity);
        }
    }

    /**
     * Bundle-product variant of the method above, with the same one-shot sign-in resume.
     */
    void setAddtoListsData(String partNumber, CollectionProductDetail collectionProductDetail) {
        this.mPartNumber = partNumber;
        listPresenter.setBundleProductDetail(collectionProductDetail, partNumber);
        if (isLoginSuccess) {
            isLoginSuccess = false;
            listPresenter.getAllListsAndShowDialog(item_quantity);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.addToListBtn:
                // Called before the login check, so it runs on both the signed-out and the
                // signed-in path.
                listPresenter.setAddItemToListRequest();
                if (!IRPSessionUtils.isMemberLoggedIn()) {
                    // Any carousel video is paused or resumed before a dialog covers the page.
                    if (PdpViewBuilder.getInstance() != null)
                        PdpViewBuilder.getInstance().playPauseCarousalVideo();
                    ListSigninDialog listSigninDialog = ListSigninDialog.newInstance();
                    listSigninDialog.setContext(mContext);
                    listSigninDialog.setListPresenter(listPresenter);
                    listSigninDialog.show(mContext.getSupportFragmentManager(), AddToListsPdpBuilder.class.getSimpleName());
                } else {
                    listPresenter.getAllListsAndShowDialog(item_quantity);
                    OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_PDP_ATL);
                }
                break;
            case R.id.view_all_lists:
                if (PdpViewBuilder.getInstance() != null) {
                    PdpViewBuilder.getInstance().playPauseCarousalVideo();
                }
                listPresenter.showManageListsScreen();
                break;
        }
    }

    /**
     * Keeps the local quantity and the presenter's quantity in step. The add-to-list dialog reads
     * the local copy.
     */
    void setItem_quantity(int item_quantity){
        this.item_quantity = item_quantity;
        listPresenter.setmQuantity(item_quantity);
    }

    @Override
    public void showProgressDialog() {
        // No dialog is shown on a destroyed activity. A dialog that is already showing is left
        // alone rather than shown twice.
        if (mContext.isDestroyed)
            return;
        if (pd != null && !pd.isShowing()) {
            pd.setMessage("Loading");
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        // Skipped while the activity is finishing, so a dismissed or finishing activity's dialog
        // is not touched.
        if (pd != null && pd.isShowing() && !mContext.isFinishing()){
            pd.dismiss();
        }
    }

    @Override
    public void hideViewAllLists() {
        viewAllLists.setVisibility(View.GONE);
    }
    @Override
    public void showItemAddedtoListDialog(String listName) {
        ItemAddedToListDialog itemAddedToListDialog = ItemAddedToListDialog.newInstance();
        itemAddedToListDialog.setListName(listName);
        itemAddedToListDialog.setBaseActivity(mContext);
        itemAddedToListDialog.show(mContext.getSupportFragmentManager(), AddToListsPdpBuilder.class.getSimpleName());
    }

    @Override
    public void showAddItemToListDialog(int quantity) {
        // The dialog gets the presenter's currently loaded lists and the quantity last set through
        // setItem_quantity.
        AddItemToListDialog addItemToListDialog = AddItemToListDialog.newInstance(listPresenter.getmLists(), item_quantity);
        addItemToListDialog.setContext(mContext);
        addItemToListDialog.addListPresenter(listPresenter);
        addItemToListDialog.show(mContext.getSupportFragmentManager(), AddToListsPdpBuilder.class.getSimpleName());

    }

    @Override
    public void showCreateListDialog() {
        CreateListDialog createListDialog = CreateListDialog.newInstance();
        createListDialog.setContext(mContext);
        createListDialog.setListPresenter(listPresenter);
        // Existing lists are copied into a new ArrayList only when at least one exists. With none,
        // the create-list dialog gets no list set.
        if (listPresenter.getmLists() != null && listPresenter.getmLists().getList().size() > 0) {
            createListDialog.setmListArrayList(new ArrayList<>(listPresenter.getmLists().getList()));
        }
        createListDialog.show(mContext.getSupportFragmentManager(), AddItemToListDialog.class.getSimpleName());
    }

    public void setAddtoListCallBack(BasePDPViewBuilder basePDPViewBuilder) {
        listPresenter.setAddTolistCallback(basePDPViewBuilder);
    }

    @Override
    public void dismissAllDialogs() {
        // Delegates to a utility that closes dialogs through the activity's support fragment
        // manager, which covers the ones shown above.
        Util.dismissAllDialogs(mContext.getSupportFragmentManager());
    }
}
