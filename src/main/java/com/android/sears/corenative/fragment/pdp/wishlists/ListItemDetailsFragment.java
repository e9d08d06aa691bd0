/*
 * Shows the items of one saved list, the user's other saved lists, and an edit mode for selecting
 * items to share or move. The static showListDetailsFragment reuses or creates the instance,
 * stores the list name and lists through updateData, and places it in the container. onCreate then
 * builds the two presenters, and onCreateView wires the views and fills the other-lists section.
 * Presenters report back through the view callbacks here, such as the two showRecyclerView
 * overloads, notifyDataChanged, setTextForToast and showEditListMode. The action picked in the
 * options popup is kept in editMode, which the select-all, checkbox and next handlers read.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.adapters.pdp.wishlists.ListItemDetailsAdapter;
import com.android.sears.corenative.adapters.pdp.wishlists.ListsAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.helpers.NavigationHelper;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListDetailsPresenter;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.ListItems;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.list.modal.Products;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as the view for both a list-details presenter and a manage-lists presenter, as the
 * options-menu listener of the activity, and as the checkbox listener of the item adapter.
 */
public class ListItemDetailsFragment extends Fragment
        implements View.OnClickListener, ListContracts.IListDetailsView, InitialOfferActivity.IOptionsMenuListener,
        ListItemDetailsAdapter.ICheckboxListener, ListContracts.IManageListView {

    private final String TAG = ListItemDetailsFragment.class.getSimpleName(); //$NON-NLS$

    private RecyclerView recyclerView;
    private RecyclerView listsRecyclerView;
    private LinearLayout layout;
    private ListsAdapter listsAdapter;
    private ListItemDetailsAdapter listItemDetailsAdapter;
    private NestedScrollView nestedScroll;

    private TextView otherSavedLists, tvRemoveList;
    private LinearLayout otherSavedListsLayout;
    private BaseActivity mBaseActivity;
    private ProgressDialog pd;
    /**
     * URL to return to when the user leaves with onBackPressed; it is set by updateData and
     * cleared in onDestroyView once it has been used.
     */
    String isFromHybridUrl;
    /**
     * Set only by onBackPressed and read in onDestroyView to decide whether to redirect to
     * isFromHybridUrl.
     */
    boolean backPressed;
    private LinearLayout moveConfirmAnimLayout;
    private TextView moveConfirmAnim;
    /**
     * Target list of the last move, set by setTextForToast and read by the banner's action link in
     * onClick. The link resets it to "" so that a second tap does nothing.
     */
    private String itemMovedListName = "";
    public static final String ACTION_MOVE_ITEMS_TO_CART = "move_items_to_cart"; //$NON-NLS$
    private TextView actionTextInAnim;
    private ListDetailsPresenter listDetailsPresenter;
    private RelativeLayout rlSelectionContainer = null;
    private TextView tvSelectAll = null, tvClearAll = null, tvSelectItems = null, tvNext = null;
    private TextView tvOptions = null, tvClose = null;
    /**
     * Label of the menu action chosen in onMenuItemClicked. It is null until then and is reset to
     * null by refreshfragment.
     */
    private String editMode = null;
    private CheckBox cbSelectAll = null;
    private boolean isSelectAll = false;

    private TextView list_name, listHeader;
    /**
     * Name of the list being shown, set by updateData, updateListName or refreshfragment.
     */
    private String mListName;
    /**
     * While this is null, onCreateView asks the presenter to load the list's items.
     */
    private ListItems mListItems;
    /**
     * Every list the user has, including the current one; the other-lists section shows a filtered
     * copy of it.
     */
    private ArrayList<List> mlistArrayList;
    private ManageListsPresenter manageListsPresenter;
    private PopupMenu popup;

    @Override
    public void updateProductsForPrice(Products products) {
        // Price data can arrive before the items do, and in that case there is no adapter yet and
        // the update is dropped. Otherwise every row is redrawn, because prices may change
        // anywhere in the list.
        if (listItemDetailsAdapter != null) {
            listItemDetailsAdapter.updateProductsForPrice(products);
            listItemDetailsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cast to BaseActivity, so this fragment can only be hosted by a
        // BaseActivity.
        mBaseActivity = (BaseActivity) getActivity();
        pd = new ProgressDialog(mBaseActivity);
        // On a new instance, updateData ran before this presenter existed, so the name and lists
        // it stored are handed to the presenter here.
        listDetailsPresenter = new ListDetailsPresenter(mBaseActivity, this);
        listDetailsPresenter.setCurrentListName(mListName);
        listDetailsPresenter.setmListArrayList(mlistArrayList);
        // This instance may later be replaced through setManageListPresenter.
        manageListsPresenter = new ManageListsPresenter(mBaseActivity, this);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.list_item_details_layout, container, false);
        // Loading is asynchronous, and the items come back through
        // showRecyclerView(ArrayList<Item>, Products).
        if (mListItems == null) {
            listDetailsPresenter.getAllItemsFromList(mListName);
        }
        list_name = (TextView) view.findViewById(R.id.list_name_item_details);
        layout = (LinearLayout) view.findViewById(R.id.complete_list_layout);
        TextView editList = (TextView) view.findViewById(R.id.edit_list);
        listHeader = (TextView) view.findViewById(R.id.list_details_header);
        recyclerView = (RecyclerView) view.findViewById(R.id.list_item_recycler_view);

        // With no item animator, adapter changes such as price refreshes redraw rows without any
        // change animation.
        recyclerView.setItemAnimator(null);

        listsRecyclerView = (RecyclerView) view.findViewById(R.id.lists_recycler_view);
        otherSavedLists = (TextView) view.findViewById(R.id.other_saved_lists);
        otherSavedListsLayout = (LinearLayout) view.findViewById(R.id.other_saved_list_container);
        moveConfirmAnim = (TextView) view.findViewById(R.id.move_confirm_anim);
        moveConfirmAnimLayout = (LinearLayout) view.findViewById(R.id.move_confirm_anim_layout);
        actionTextInAnim = (TextView) view.findViewById(R.id.actionable_text_in_anim);
        // Every clickable view in this layout shares the single onClick handler, which dispatches
        // on the view id.
        actionTextInAnim.setOnClickListener(this);

        rlSelectionContainer = (RelativeLayout) view.findViewById(R.id.rl_selection_container);
        tvSelectAll = (TextView) view.findViewById(R.id.tv_select_all);
        tvSelectAll.setOnClickListener(this);
        tvClearAll = (TextView) view.findViewById(R.id.tv_clear_all);
        tvClearAll.setOnClickListener(this);
        tvSelectItems = (TextView) view.findViewById(R.id.tv_select_items);
        tvNext = (TextView) view.findViewById(R.id.tv_next);
        tvNext.setOnClickListener(this);
        tvOptions = (TextView) view.findViewById(R.id.tv_options);
        tvOptions.setOnClickListener(this);
        tvClose = (TextView) view.findViewById(R.id.tv_close);
        tvClose.setOnClickListener(this);

        tvRemoveList = (TextView) view.findViewById(R.id.tv_remove_list);
        tvRemoveList.setOnClickListener(this);

        cbSelectAll = (CheckBox) view.findViewById(R.id.cb_select_all);
        cbSelectAll.setOnClickListener(this);

        Typeface typeface;
        // Brivatia builds use a Helvetica face in bold for the action labels. Other stores use
        // OpenSans regular.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            typeface = Typeface.createFromAsset(mBaseActivity.getAssets(), "fonts/helvetica-normal.ttf");
            tvOptions.setTypeface(typeface, Typeface.BOLD);
            tvRemoveList.setTypeface(typeface, Typeface.BOLD);
            tvNext.setTypeface(typeface, Typeface.BOLD);
        } else {
            typeface = Typeface.createFromAsset(mBaseActivity.getAssets(), "fonts/OpenSans-Regular.ttf");
            tvOptions.setTypeface(typeface);
            tvRemoveList.setTypeface(typeface);
            tvNext.setTypeface(typeface);
        }

        // These four labels take the chosen face at its default style in both branches.
        tvSelectAll.setTypeface(typeface);
        tvClearAll.setTypeface(typeface);
        tvSelectItems.setTypeface(typeface);
        listHeader.setTypeface(typeface);

        list_name.setText(mListName);
        editList.setOnClickListener(this);
        // The lists are copied so that the field itself is never passed to removeCurrentList.
        ArrayList<List> lists1 = new ArrayList<>();
        if (mlistArrayList != null) {
            lists1.addAll(mlistArrayList);
            lists1 = listDetailsPresenter.removeCurrentList(mListName, lists1);
        }
        // If the user has no other lists on hand, the section is hidden and all lists are fetched.
        // They arrive through showRecyclerView(ArrayList<List>), which appends them and rebuilds
        // this section.
        if (lists1.size() > 0) {
            listsAdapter = new ListsAdapter(lists1, listDetailsPresenter, mBaseActivity,
                    FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
            otherSavedListsLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                    false);
            listsRecyclerView.setLayoutManager(linearLayoutManager);
            // Nested scrolling is turned off and auto-measure is on, so the inner list measures to
            // its full content and scrolls with the outer scroll view.
            listsRecyclerView.setNestedScrollingEnabled(false);
            listsRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
            listsRecyclerView.setHasFixedSize(false);
            listsRecyclerView.setAdapter(listsAdapter);
        } else {
            otherSavedListsLayout.setVisibility(View.GONE);
            if (manageListsPresenter == null) {
                manageListsPresenter = new ManageListsPresenter(mBaseActivity, this);
            }
            manageListsPresenter.getAllLists();
        }
        // An analytics page view is recorded each time the view is created, including every detach
        // and attach rebuild.
        OmnitureUtils.trackBasicPageView(OmnitureConstants.OMN_MANAGE_LIST_DETAIL_PAGE,
                OmnitureConstants.OMN_MANAGE_LIST_CHANNEL);
        // Any touch on the main layout fades out the move-confirmation banner.
        touchListener(layout);

        nestedScroll = (NestedScrollView) view.findViewById(R.id.list_scrollview);
        // The fragment registers again on each view creation, so menu callbacks reach the instance
        // that is currently shown.
        mBaseActivity.setOptionsMenuListener(this);
        return view;
    }

    public void backPress() {
        // Items are reloaded only when the shown name matches either save-for-later string,
        // ignoring case. For any other list a back press leaves the items as they are.
        if (list_name != null && list_name.getText() != null &&
                (list_name.getText().toString().equalsIgnoreCase(getActivity().getString(R.string.save_for_later_BE))
                        || list_name.getText().toString().equalsIgnoreCase(getActivity().getString(R.string.save_for_later_FE)))) {
            listDetailsPresenter.getAllItemsFromList(mListName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the confirmation banner so it is no longer showing when the screen resumes.
        if (moveConfirmAnimLayout != null) {
            if (moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
                moveConfirmAnimLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Options are hidden whenever the view is torn down, and showRecyclerView or
        // showNoItemsView show them again.
        hideOptionsMenu();

        // The redirect happens only when the fragment was opened from a web URL and left through
        // onBackPressed. The URL is then cleared so that a later teardown does not redirect again.
        // This path casts the activity to MenuDrawerActivity.
        if (!TextUtils.isEmpty(isFromHybridUrl)) {
            if (backPressed) {
                NavigationHelper.addWebViewbackStackRecord(isFromHybridUrl);
                ((MenuDrawerActivity) getActivity()).webRedirectFromLogin(isFromHybridUrl);
                isFromHybridUrl = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.actionable_text_in_anim:
                // The banner link acts on the last move target: a cart move opens the cart page, a
                // layaway move goes on to layaway, and any other target fades the banner and
                // reloads the fragment for that list.
                if (itemMovedListName != null && !itemMovedListName.isEmpty()) {
                    if (itemMovedListName.equalsIgnoreCase("cart")) {
                        moveConfirmAnimLayout.setVisibility(View.GONE);
                        mBaseActivity.loadWebView(FetchRoute.getCart());
                    } else if (itemMovedListName.equalsIgnoreCase("layaway")) {
                        moveConfirmAnimLayout.setVisibility(View.GONE);
                        listDetailsPresenter.proceedToLayway();
                    } else {
                        fadeOutAndHideImage(moveConfirmAnimLayout);
                        listDetailsPresenter.refreshFragment(itemMovedListName);
                    }
                    itemMovedListName = "";
                }
                break;
            case R.id.edit_list:
                OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MANAGE);
                showEditTextDialog(mListName);
                break;
            case R.id.tv_options:
                showPopup(tvOptions);
                break;
            case R.id.tv_close:
                hideEditListMode();
                break;
            case R.id.tv_next:
                // Requires at least one selected item, and with zero selected it only shows a
                // toast. The part numbers of the selected items go to the presenter together with
                // editMode and the select-all state, and edit mode is then closed.
                if (listItemDetailsAdapter != null) {
                    if (listItemDetailsAdapter.getSelectedCount() > 0) {
                        ArrayList<Item> listItems = listItemDetailsAdapter.getItemArrayList();
                        ArrayList<String> selectedPartNumbers = listDetailsPresenter.stripPartNumbersOfSelectedItems(listItems);
                        listDetailsPresenter.performNext(selectedPartNumbers, listDetailsPresenter.getMultipleSelectedItems(), editMode, cbSelectAll.isChecked());
                        hideEditListMode();
                    } else {
                        Toast.makeText(mBaseActivity, "Please select an item to proceed", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_select_all:
                // setChecked does not fire the click listener, so the checkbox branch is called
                // directly to run the same label and adapter updates.
                cbSelectAll.setChecked(true);
                onClick(cbSelectAll);
                break;
            case R.id.tv_clear_all:
                cbSelectAll.setChecked(false);
                onClick(cbSelectAll);
                break;
            case R.id.tv_remove_list:
                // Asks the presenter to confirm deleting this list and to leave edit mode.
                listDetailsPresenter.showDeleteList(mListName);
                listDetailsPresenter.hideEditListMode();
                break;
            case R.id.cb_select_all:
                // The checkbox state here is the state after the tap. Checked selects everything
                // and sets the button to the share or move label according to editMode. Unchecked
                // clears the selection and restores the default labels.
                if (cbSelectAll.isChecked()) {
                    isSelectAll = false;
                    tvClearAll.setVisibility(View.VISIBLE);
                    tvSelectAll.setVisibility(View.GONE);
                    if (editMode.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_share_items))) {
                        tvNext.setText(mBaseActivity.getResources().getString(R.string.list_share));
                    } else {
                        tvNext.setText(mBaseActivity.getResources().getString(R.string.list_move));
                    }
                    listItemDetailsAdapter.selectAll();
                } else {
                    tvClearAll.setVisibility(View.GONE);
                    tvSelectAll.setVisibility(View.VISIBLE);
                    tvSelectItems.setText(mBaseActivity.getResources().getString(R.string.str_select_items));
                    tvNext.setText(mBaseActivity.getResources().getString(R.string.list_next));
                    listItemDetailsAdapter.clearAll();
                }
                break;
        }
    }


    /**
     * The dialog gets the presenter and the presenter's current lists, and is shown under this
     * class's simple name as its tag.
     */
    private void showEditTextDialog(String listName) {
        EditListDialog editListDialog = EditListDialog.newInstance();
        editListDialog.setListName(listName);
        editListDialog.setListDetailsPresenter(listDetailsPresenter);
        editListDialog.setmListArrayList(listDetailsPresenter.getmListArrayList());
        editListDialog.setBaseActivity(mBaseActivity);
        editListDialog.show(mBaseActivity.getSupportFragmentManager(), ListItemDetailsFragment.class.getSimpleName());
    }


    @Override
    public void showRecyclerView(ArrayList<Item> items, Products products) {
        // setting the lists
        if (items != null && items.size() > 0) {
            listItemDetailsAdapter = new ListItemDetailsAdapter(items, products, mBaseActivity, listDetailsPresenter, this);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                    false);
            recyclerView.setLayoutManager(linearLayoutManager);
            RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
            if (animator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
            }
            // Stable ids are set before setAdapter, because RecyclerView rejects that call once
            // the adapter has observers.
            listItemDetailsAdapter.setHasStableIds(true);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.getLayoutManager().setAutoMeasureEnabled(true);
            recyclerView.setHasFixedSize(false);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(listItemDetailsAdapter);
            showOptionsMenu();
        } else {
            // For an empty list, the save-for-later and "wish list" names, compared ignoring case,
            // hide both the header and the remove link, and do not show options. For example,
            // "Wish List" matches and shows neither. Any other name shows the empty message, the
            // remove link and options.
            listHeader.setText(getActivity().getString(R.string.str_looks_like_list_is_empty));
            listHeader.setVisibility(View.VISIBLE);
            if (mListName.equalsIgnoreCase(getActivity().getString(R.string.save_for_later_FE)) || mListName.equalsIgnoreCase("wish list")) {
                tvRemoveList.setVisibility(View.GONE);
                listHeader.setVisibility(View.GONE);
            } else {
                tvRemoveList.setVisibility(View.VISIBLE);
                listHeader.setVisibility(View.VISIBLE);
            }
            if (!mListName.equalsIgnoreCase(getActivity().getString(R.string.save_for_later_FE)) && !mListName.equalsIgnoreCase("wish list")) {
                showOptionsMenu();
            }
        }
    }

    public static void showListDetailsFragment(BaseActivity baseActivity, String list_name, Lists listArrayList) {
        // Same as the four-argument form with no return URL.
        showListDetailsFragment(baseActivity, list_name, listArrayList, null);
    }

    public static void showListDetailsFragment(BaseActivity baseActivity, String list_name, Lists listArrayList,
                                               String isFromHybridUrl) {
        ((MenuDrawerActivity) baseActivity).hideAppMessage();
        FragmentManager fragmentManager = baseActivity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();

        // An existing instance is found by tag and reused, so its presenters stay the same while
        // updateData swaps in the new list.
        Fragment listDetailsFragment = fragmentManager
                .findFragmentByTag(FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
        ListItemDetailsFragment listDetailsFragmentInstance;
        if (listDetailsFragment != null) {
            listDetailsFragmentInstance = (ListItemDetailsFragment) listDetailsFragment;
        } else {
            listDetailsFragmentInstance = new ListItemDetailsFragment();
        }

        listDetailsFragmentInstance.updateData(list_name, listArrayList, isFromHybridUrl);

        // Pops back to the existing details entry, with flag 0 keeping that entry itself, so
        // repeated opens do not stack copies.
        if (baseActivity.isfragmentInBackStack(fragmentManager, FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
            baseActivity.getSupportFragmentManager().popBackStackImmediate(FragmentsTags.LIST_ITEM_DETAILS_SCREEN,
                    0);
        }
        // An instance that is already added is detached and attached, which rebuilds its view
        // through onCreateView with the new data. Otherwise it replaces the container content
        // under the details tag.
        if (listDetailsFragmentInstance.isAdded()) {
            ft.detach(listDetailsFragment).attach(listDetailsFragment);
        } else {
            ft.replace(R.id.container_fragment, listDetailsFragmentInstance, FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
        }
        // The manage-lists screen is hidden rather than removed, so it keeps its state beneath
        // this screen.
        Fragment manageListsIsExist = fragmentManager.findFragmentByTag(FragmentsTags.MANAGE_LISTS_SCREEN);
        if (manageListsIsExist != null) {
            ft.hide(manageListsIsExist);
        }
        // Adds a back-stack entry only when the details screen is not already on top, so one back
        // press leaves it.
        if (!baseActivity.isfragmentAtTopOfBackStack(fragmentManager,
                FragmentsTags.LIST_ITEM_DETAILS_SCREEN)) {
            ft.addToBackStack(FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
        }
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state.
        ft.commitAllowingStateLoss();
    }

    private void updateData(String list_name, Lists listArrayList, String isFromHybridUrl) {
        this.mListName = list_name;
        // Null or empty input becomes a new empty list, so mlistArrayList is non-null after this
        // call.
        if (listArrayList != null && listArrayList.getList().size() > 0) {
            mlistArrayList = new ArrayList<>(listArrayList.getList());
        } else {
            mlistArrayList = new ArrayList<>();
        }
        // The presenter is null on a fresh instance, and onCreate forwards these values later. On
        // a reused instance they are pushed directly.
        if (listDetailsPresenter != null) {
            listDetailsPresenter.setCurrentListName(mListName);
            listDetailsPresenter.setmListArrayList(mlistArrayList);
        }
        this.isFromHybridUrl = isFromHybridUrl;
    }

    @Override
    public void showRecyclerView(ArrayList<List> listArrayList) {
        // Drops the first entry whose trimmed name equals the trimmed current name, then appends
        // the rest. For example, with "Gifts" and "Wish List " and a current name of "Wish List",
        // only "Gifts" is appended.
        for (int i = 0; i < listArrayList.size(); i++) {
            if (listArrayList.get(i).getListName() != null && mListName != null) {
                if (listArrayList.get(i).getListName().trim().equals(mListName.trim())) {
                    listArrayList.remove(i);
                    break;
                }
            }
        }
        if (listArrayList != null) {
            mlistArrayList.addAll(listArrayList);
        }
        // The copy is filtered again so the section excludes the current list even if
        // mlistArrayList already held it.
        ArrayList<List> lists1 = new ArrayList<>();
        if (mlistArrayList != null) {
            lists1.addAll(mlistArrayList);
            lists1 = listDetailsPresenter.removeCurrentList(mListName, lists1);
        }

        if (lists1.size() > 0) {
            otherSavedListsLayout.setVisibility(View.VISIBLE);
            listsAdapter = new ListsAdapter(lists1, listDetailsPresenter, mBaseActivity,
                    FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
            otherSavedListsLayout.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                    false);
            listsRecyclerView.setLayoutManager(linearLayoutManager);
            listsRecyclerView.setNestedScrollingEnabled(false);
            listsRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
            listsRecyclerView.setHasFixedSize(false);
            listsRecyclerView.setAdapter(listsAdapter);
        } else {
            otherSavedListsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgressDialog() {
        // The dialog cannot be dismissed by the user, and it is shown only if it is not already on
        // screen.
        if (pd != null && !pd.isShowing()) {
            pd.setMessage("Loading");
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();
        }
    }

    @Override
    public void hideProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses and drops the dialog, so later show and hide calls have no effect once it is
        // null.
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    @Override
    public void notifyDataChanged(ArrayList<List> listArrayList) {
        // Notifying other lists adapter
        mlistArrayList = listArrayList;

        ArrayList<List> lists1 = new ArrayList<>(listArrayList);
        lists1 = listDetailsPresenter.removeCurrentList(mListName, lists1);
        // The adapter is built the first time lists arrive. After that the existing adapter only
        // gets new data, and the section's visibility is left unchanged.
        if (listsRecyclerView.getAdapter() == null) {
            if (lists1 != null && lists1.size() > 0) {
                listsAdapter = new ListsAdapter(lists1, listDetailsPresenter, mBaseActivity,
                        FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                        false);
                otherSavedListsLayout.setVisibility(View.VISIBLE);
                listsRecyclerView.setLayoutManager(linearLayoutManager);
                listsRecyclerView.setNestedScrollingEnabled(false);
                listsRecyclerView.getLayoutManager().setAutoMeasureEnabled(true);
                listsRecyclerView.setHasFixedSize(false);
                listsRecyclerView.setAdapter(listsAdapter);
            } else {
                otherSavedListsLayout.setVisibility(View.GONE);
            }
        } else {
            listsAdapter.upDateListArray(lists1);
        }
    }

    @Override
    public void updateListName(String listName) {
        // Called after a rename; it updates both the stored name and the title.
        this.mListName = listName;
        list_name.setText(listName);
    }

    @Override
    public void showMoveDialog(Item listItems) {
        // The dialog receives the presenter's lists, the current name and editMode, so it knows
        // which action triggered the move.
        MoveItemToListDialog moveToListDialog = MoveItemToListDialog.newInstance(listDetailsPresenter.getmLists(),
                listDetailsPresenter.getCurrentListName(), editMode);
        moveToListDialog.setContext(mBaseActivity);
        moveToListDialog.setListDetailsPresenter(listDetailsPresenter);
        moveToListDialog.setSelectedItems(listItems);
        moveToListDialog.show(mBaseActivity.getSupportFragmentManager(), ListItemDetailsFragment.class.getSimpleName());
    }


    private void fadeOutAndHideImage(final View img) {
        // Runs only while the banner is visible. It waits 10 ms, fades over 500 ms, and then sets
        // the banner to GONE. The animation plays on the view passed in, but the listener always
        // hides the banner.
        if (moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
            Animation fadeOut = new AlphaAnimation(1.0f, 0f);
            fadeOut.setStartOffset(10);
            fadeOut.setDuration(500);
            fadeOut.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    moveConfirmAnimLayout.setVisibility(View.GONE);
                }
            });
            img.startAnimation(fadeOut);
        }
    }

    @Override
    public void setTextForToast(String listName, String actionName) {
        String str;

        // Uses the plural message when the presenter holds more than one selected item. For
        // example, two moved items give the multiple-item text.
        String toastMsg = (listDetailsPresenter.getMultipleSelectedItems().size() > 1) ? getResources().getString(R.string.move_multiple_confirm_text) : getResources().getString(R.string.move_confirm_text);

        // A removal hides the action link and does not record a target. Any other action shows the
        // link and stores listName for onClick.
        if (actionName.equalsIgnoreCase("removed")) {
            str = "Your Item has been removed from:" + "<br>" + listName.toLowerCase();
            actionTextInAnim.setVisibility(View.GONE);
        } else {
            actionTextInAnim.setVisibility(View.VISIBLE);
            // This check is case-sensitive, whereas onClick compares the stored name to "layaway"
            // ignoring case.
            if (listName.equals("Layaway")) {
                actionTextInAnim.setText("view layaway ");
            } else {
                actionTextInAnim.setText("view your lists ");
            }
            itemMovedListName = listName;
            // The message is formatted with "moved", followed by a line break and the target. For
            // example, "cart" with one item becomes the single-item text, then a line break, then
            // "Cart".
            str = String.format(toastMsg, "moved") + "<br>" + (listName.equalsIgnoreCase("cart") ? "Cart" : listName);
        }

        // The text is parsed as HTML so that the break tags render as line breaks.
        moveConfirmAnim.setText(Html.fromHtml(str));
    }

    @Override
    public void showItemMovedAnimation() {
        // The banner slides up and stays visible until the user touches the layout, taps its link,
        // or the fragment pauses.
        Animation animSlideUp = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
        moveConfirmAnimLayout.startAnimation(animSlideUp);
        moveConfirmAnimLayout.setVisibility(View.VISIBLE);
        animSlideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void showManageListsFragment() {
        // Pops this screen first, then opens the manage-lists screen with the "remove list"
        // argument.
        mBaseActivity.getSupportFragmentManager().popBackStackImmediate();
        ManageListsFragment.showManageListsFragment(mBaseActivity, null, "remove list");
    }

    @Override
    public void showCreateListDialog() {
        CreateListDialog createListDialog = CreateListDialog.newInstance();
        // Here the context is cast to BaseActivity and the dialog is shown on the activity's
        // fragment manager.
        createListDialog.setContext((BaseActivity) getContext());
        createListDialog.setListDetailsPresenter(listDetailsPresenter);
        createListDialog.setmListArrayList(listDetailsPresenter.getmListArrayList());
        createListDialog.show(getActivity().getSupportFragmentManager(), ListItemDetailsFragment.class.getSimpleName());
    }

    @Override
    public void dismissDialog() {
        // Closes every dialog in this fragment's fragment manager.
        Util.dismissAllDialogs(getFragmentManager());
    }

    @Override
    public void showRemoveConfirmDialog() {
        RemoveItemConfirm removeItemConfirm = RemoveItemConfirm.newInstance();
        removeItemConfirm.setContext(mBaseActivity);
        removeItemConfirm.setListDetailsPresenter(listDetailsPresenter);
        removeItemConfirm.show(getActivity().getSupportFragmentManager(), ListItemDetailsFragment.class.getSimpleName());
    }

    @Override
    public void showListCreatedDialog(String listName) {

    }

    @Override
    public void showNoListsFoundScreen() {

    }

    @Override
    public void removeAllDialogs() {
        Util.dismissAllDialogs(getFragmentManager());
    }

    @Override
    public void onTouchListener() {
        // Called from outside this class on a touch, and fades the confirmation banner the same
        // way the layout touch does.
        fadeOutAndHideImage(moveConfirmAnimLayout);
    }

    @Override
    public void removeItem(Item item) {
        // Delegates to the adapter, which exists only once items have been loaded.
        listItemDetailsAdapter.removeItem(item);
    }


    @Override
    public void removeMultipleItem(ArrayList<Item> items) {
        listItemDetailsAdapter.removeMultipleItem(items);
    }

    @Override
    public void refreshfragment(ArrayList<List> listArrayList, String list_name) {
        // Takes the list array from the presenter and switches to the target list name.
        mlistArrayList = listDetailsPresenter.getmListArrayList();
        mListName = list_name;
        if (mListItems != null) {
            mListItems.getItems().clear();
        }

        // Clearing editMode and cached items before the detach and attach means the rebuilt view
        // starts outside edit mode.
        editMode = null;

        final FragmentTransaction ft;
        FragmentManager fm = mBaseActivity.getSupportFragmentManager();
        Fragment listDetailsFragment = fm.findFragmentByTag(FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
        ft = mBaseActivity.getSupportFragmentManager().beginTransaction();
        // Detaching and attaching the tagged instance recreates its view through onCreateView,
        // using the new name.
        ft.detach(listDetailsFragment);
        ft.attach(listDetailsFragment);
        ft.commit();
    }

    @Override
    public void showSelectCount(int itemsSelected, int itemsTotal) {
        // Zero shows the default prompt, 1 gives "1 item selected", and 3 gives "3 items
        // selected".
        if (itemsSelected == 0) {
            tvSelectItems.setText(mBaseActivity.getResources().getString(R.string.str_select_items));
        } else if (itemsSelected == 1) {
            tvSelectItems.setText(String.valueOf(itemsSelected) + " item selected");
        } else {
            tvSelectItems.setText(String.valueOf(itemsSelected) + " items selected");
        }

        // Select-all is checked only when every item is selected, for example 5 of 5 but not 3 of
        // 5. With 0 of 0 the two counts are equal, so it is checked as well.
        if (itemsSelected == itemsTotal) {
            cbSelectAll.setChecked(true);
            tvSelectAll.setVisibility(View.GONE);
            tvClearAll.setVisibility(View.VISIBLE);
        } else {
            cbSelectAll.setChecked(false);
            tvSelectAll.setVisibility(View.VISIBLE);
            tvClearAll.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoItemsView() {
        // Skipped when the activity is gone or finishing, because the string lookups below need
        // it.
        if (getActivity() != null && !getActivity().isFinishing()) {
            listHeader.setText(getActivity().getString(R.string.str_looks_like_list_is_empty));
            listHeader.setVisibility(View.VISIBLE);
            if (mListName.equalsIgnoreCase(getActivity().getString(R.string.save_for_later_FE)) || mListName.equalsIgnoreCase("wish list")) {
                tvRemoveList.setVisibility(View.GONE);
                listHeader.setVisibility(View.GONE);
            } else {
                tvRemoveList.setVisibility(View.VISIBLE);
                listHeader.setVisibility(View.VISIBLE);
            }
            recyclerView.setVisibility(View.GONE);
            // Options stay hidden for the save-for-later and "wish list" names, matching the empty
            // case in showRecyclerView.
            if (!(mListName.equalsIgnoreCase(getActivity().getString(R.string.save_for_later_FE)) || mListName.equalsIgnoreCase("wish list"))) {
                showOptionsMenu();
            }
        }
    }

    private void touchListener(View view) {
        // The listener returns true, so it consumes the touch events on this layout.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fadeOutAndHideImage(moveConfirmAnimLayout);
                return true;
            }
        });
    }

    private void showOptionsMenu() {
        tvOptions.setVisibility(View.VISIBLE);
    }

    private void hideOptionsMenu() {
        tvOptions.setVisibility(View.GONE);
    }

    @Override
    public void removeFragment() {
        mBaseActivity.getSupportFragmentManager().popBackStackImmediate();
    }

    public void showPopup(View view) {
        // Menu clicks go to the activity, not to this fragment.
        popup = new PopupMenu(mBaseActivity, view);
        popup.setOnMenuItemClickListener(mBaseActivity);
        popup.getMenuInflater().inflate(R.menu.wishlist_options_menu, popup.getMenu());
        Menu m = popup.getMenu();
        // The two default lists can be neither renamed nor removed.
        if (mListName.equalsIgnoreCase(getActivity().getString(R.string.save_for_later_FE)) || mListName.equalsIgnoreCase("wish list")) {
            m.findItem(R.id.menu_rename_list).setEnabled(false).setVisible(false);
            m.findItem(R.id.menu_remove_list).setEnabled(false).setVisible(false);
        }
        // Share and move entries are hidden when there are no items: no adapter, an adapter with
        // zero rows, or the empty-list header shown while the recycler is hidden.
        if (listItemDetailsAdapter == null) {
            hideMenuItems(m);
        } else if (listItemDetailsAdapter.getItemCount() == 0) {
            hideMenuItems(m);
        } else if (listHeader.getText().toString().equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.empty_list)) && recyclerView.getVisibility() == View.GONE) {
            hideMenuItems(m);
        }
        popup.show();
    }

    private void hideMenuItems(Menu m) {
        m.findItem(R.id.menu_share_items).setEnabled(false).setVisible(false);
        m.findItem(R.id.menu_move_items_to_another_list).setEnabled(false).setVisible(false);
        m.findItem(R.id.menu_move_items_to_layaway).setEnabled(false).setVisible(false);
    }

    @Override
    public void onMenuItemClicked(String string) {
        editMode = null;
        // Every menu choice is stored in editMode before the branches run, including rename and
        // remove.
        editMode = string;
        if (string.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_share_items))) {
            // Share and move clear previous selections before entering edit mode. Only the layaway
            // move also marks the adapter as a layaway selection.
            listItemDetailsAdapter.resetFlags();
            listDetailsPresenter.showEditListMode(string);
        } else if (string.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_move_items_to_another_list))) {
            listItemDetailsAdapter.resetFlags();
            listDetailsPresenter.showEditListMode(string);
        } else if (string.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_move_items_to_layaway))) {
            listItemDetailsAdapter.resetFlags();
            listItemDetailsAdapter.setIsLayaway(true);
            listDetailsPresenter.showEditListMode(string);
        } else if (string.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_rename_list))) {
            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MANAGE);
            showEditTextDialog(mListName);
            listDetailsPresenter.hideEditListMode();
        } else if (string.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_remove_list))) {
            listDetailsPresenter.showDeleteList(mListName);
            listDetailsPresenter.hideEditListMode();
        } else {
            listDetailsPresenter.hideEditListMode();
        }
    }

    /**
     * Restores the normal view: selections are cleared, the other-lists section is shown when it
     * has lists, options are shown, and the selection bar is hidden.
     */
    @Override
    public void hideEditListMode() {
        // The adapter may be null if items never loaded, so only the layout is reset in that case.
        if (listItemDetailsAdapter != null) {
            listItemDetailsAdapter.resetFlags();
            listItemDetailsAdapter.setEditModeOff();
        }
        // Visibility comes from the adapter's row count, so the section stays hidden when there
        // are no other lists.
        otherSavedListsLayout.setVisibility(listsRecyclerView.getAdapter() != null
                && listsRecyclerView.getAdapter().getItemCount() > 0 ? View.VISIBLE : View.GONE);
        tvOptions.setVisibility(View.VISIBLE);
        tvClose.setVisibility(View.GONE);
        hideSelectionBottomContainer();
    }

    @Override
    public HashMap<String, String> getPrice(String id) {
        // Delegates to the adapter, which must exist before prices are requested.
        return listItemDetailsAdapter.getPrice(id);
    }

    /**
     * Returns the bar's labels to their defaults before hiding it, so the next edit session starts
     * clean.
     */
    private void hideSelectionBottomContainer() {
        tvSelectAll.setVisibility(View.VISIBLE);
        tvClearAll.setVisibility(View.GONE);
        tvSelectItems.setText(mBaseActivity.getResources().getString(R.string.str_select_items));
        rlSelectionContainer.setVisibility(View.GONE);
    }

    @Override
    public void showEditListMode(String menuItem) {
        // Other lists are hidden while selecting, and a checked select-all from an earlier session
        // is cleared.
        listItemDetailsAdapter.setEditModeOn();
        otherSavedListsLayout.setVisibility(View.GONE);
        if(cbSelectAll.isChecked()){
            cbSelectAll.setChecked(false);
        }
        tvOptions.setVisibility(View.GONE);
        tvClose.setVisibility(View.VISIBLE);
        showSelectionBottomContainer(menuItem);
    }

    public void showSelectionBottomContainer(String menuItem) {
        tvSelectAll.setVisibility(View.VISIBLE);
        tvClearAll.setVisibility(View.GONE);

        tvSelectItems.setText(mBaseActivity.getResources().getString(R.string.str_select_items));

        // The button text follows the menu action: share gives the share label, either move action
        // gives the move label, and anything else gives the next label.
        if (menuItem.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_share_items))) {
            tvNext.setText(mBaseActivity.getResources().getString(R.string.list_share));
        } else if (menuItem.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_move_items_to_another_list)) ||
                menuItem.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_move_items_to_layaway))) {
            tvNext.setText(mBaseActivity.getResources().getString(R.string.list_move));
        } else {
            tvNext.setText(mBaseActivity.getResources().getString(R.string.list_next));
        }

        rlSelectionContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void checkboxClicked(boolean isChecked) {
        // Only a check changes the label, to share or move according to editMode. An uncheck
        // leaves it as it is.
        if (isChecked) {
            if (editMode.equalsIgnoreCase(mBaseActivity.getResources().getString(R.string.wishlist_share_items))) {
                tvNext.setText(mBaseActivity.getResources().getString(R.string.list_share));
            } else {
                tvNext.setText(mBaseActivity.getResources().getString(R.string.list_move));
            }
        }
    }

    public void setManageListPresenter(ManageListsPresenter manageListsPresenter) {
        // Replaces the presenter created in onCreate, and onCreateView uses it when fetching all
        // lists.
        this.manageListsPresenter = manageListsPresenter;
    }

    public void onBackPressed() {
        // The flag must be set before the pop, because the pop tears down the view and
        // onDestroyView reads it.
        backPressed = true;
        getFragmentManager().popBackStack();
    }

    @Override
    public void notifyDataChanged(Lists lists) {

    }

    @Override
    public void onCloseClick() {

    }

    @Override
    public void onCreateClick() {

    }

    @Override
    public void onSignInClick() {

    }

    @Override
    public void setTextForToast(String listName) {

    }
}
