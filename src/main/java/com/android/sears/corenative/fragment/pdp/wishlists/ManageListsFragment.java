/*
 * Shows the user's lists in a RecyclerView and lets them create new lists. Loading, creation and
 * the dialogs are handed to a ManageListsPresenter, which calls back through the IManageListView
 * methods. The static showManageListsFragment reuses or creates the fragment, gives it the Lists
 * through upDatedata, hides the product, account and list-item screens, and commits a back-stack
 * transaction. onCreateView either renders the cached lists or asks the presenter to fetch them.
 * The static ListLoc and the shared AddToListsPdpBuilder.isLoginSuccess flag carry state across
 * instances, and the flag is cleared as soon as it opens the create dialog, so that dialog opens
 * once per login.
 */
package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.adapters.pdp.wishlists.ManageListsAdapter;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.customviews.builders.pdp.AddToListsPdpBuilder;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;

import sears.com.uxlibrary.global.Utils;

/**
 * @brief The Fragment for manage Lists aka User Lists screen.
 */

public class ManageListsFragment extends Fragment implements ListContracts.IManageListView, View.OnClickListener {

    private RecyclerView recyclerView;
    private ProgressDialog pd;
    private BaseActivity mBaseactivity;
    private ManageListsPresenter manageListsPresenter;
    private EditText listnameInput;
    private ManageListsAdapter adapter;
    /**
     * Last Lists handed in by upDatedata. showManageListsFragment can set it before onCreate has
     * built the presenter, so onCreate passes it on then.
     */
    private Lists mlists;
    /**
     * Copy of the entries of mlists, used by onCreateView to render without a fetch. Null means
     * nothing was handed in, so the presenter is asked to load the lists.
     */
    private ArrayList<List> mlistArrayList;
    private static String listNamewithCount;
    /**
     * Set by showManageListsFragment on every show and passed to the adapter in showRecyclerView.
     * Because it is static, one value is shared by every instance.
     */
    public static String ListLoc;
    TextView characterRemaining;

    private TextView moveConfirmAnim;
    private RelativeLayout moveConfirmAnimLayout;
    private TextView actionTextInAnim;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // Requires the host activity to be a BaseActivity; the cast throws a ClassCastException
        // otherwise.
        mBaseactivity = (BaseActivity) getActivity();
        pd = new ProgressDialog(mBaseactivity);
        manageListsPresenter = new ManageListsPresenter(mBaseactivity, this);
        // Data given through upDatedata while the presenter was still null is handed over here, so
        // the presenter and the fragment hold the same Lists.
        if (mlists != null) {
            manageListsPresenter.setmLists(mlists);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.manage_lists_layout, container, false);
        recyclerView = view.findViewById(R.id.list_recycler_view);
        moveConfirmAnim = view.findViewById(R.id.move_confirm_anim);
        moveConfirmAnimLayout = view.findViewById(R.id.move_confirm_anim_layout);
        // A non-empty stored value is taken as a signed-in user; any other value goes straight to
        // an empty list.
        String userLoggedIn = Utils.getSharedPreferenceValue(getContext(), "castgt");
        if (!TextUtils.isEmpty(userLoggedIn)) {
            // The flag is reset before the create dialog opens, so a later recreation of the view
            // does not open the dialog again.
            if (AddToListsPdpBuilder.isLoginSuccess) {
                AddToListsPdpBuilder.isLoginSuccess = false;
                manageListsPresenter.showCreateListDialog();
            }
            // With no cached data the presenter fetches the lists. With cached data the fragment
            // renders at once, and an empty cache renders the same empty adapter as null.
            if (mlistArrayList == null) manageListsPresenter.getAllLists();
            else {
                if (mlistArrayList.size() > 0) showRecyclerView(mlistArrayList);
                else showRecyclerView(null);
            }

        } else showRecyclerView(null);

        characterRemaining = view.findViewById(R.id.characterRemaing_count);
        listnameInput = view.findViewById(R.id.create_list_name);
        listnameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 35 is the length the counter counts down from. For example, typing "Tools" (5
                // characters) shows "Characters Remaining : 30".
                int cnt = 35;
                String charRemaining = s.toString();
                String count = "Characters Remaining : " + (cnt - charRemaining.length());
                characterRemaining.setText(count);

            }
        });

        Button createList = view.findViewById(R.id.create_list);
        createList.setOnClickListener(this);

        // Any touch on the root view fades out the confirmation toast.
        touchListener(view);
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the toast so it is not still showing when the user returns to the screen.
        if (moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
            moveConfirmAnimLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create_list:
                // A signed-in member creates a list from the typed name, and the field is cleared
                // right after the request. Others get a sign-in dialog that is given this screen's
                // presenter.
                if (IRPSessionUtils.isMemberLoggedIn()) {
                    manageListsPresenter.createList(listnameInput.getText().toString());
                    listnameInput.getText().clear();
                } else {
                    final ListSigninDialog listSigninDialog = ListSigninDialog.newInstance();
                    listSigninDialog.setContext(mBaseactivity);
                    listSigninDialog.setManageListsPresenter(manageListsPresenter);
                    listSigninDialog.show(mBaseactivity.getSupportFragmentManager(),
                            ManageListsFragment.class.getSimpleName());
                }
                break;
        }
    }

    /**
     * @function showManageListsFragment
     * @desc function to show manage Lists Fragment
     * Added to Back stack
     * <p>
     * it is going to be an addition or replace to the existing fragment depending on the scenario
     * over here the product detail, user account and list item details fragments may already exist
     * if found then hide or else don't do anything
     */
    public static void showManageListsFragment(BaseActivity mBaseactivity, Lists list, String listLoc) {
        ((MenuDrawerActivity) mBaseactivity).hideAppMessage();
        FragmentManager fragmentManager = mBaseactivity.getSupportFragmentManager();
        Fragment manageListsFragment = fragmentManager.findFragmentByTag(FragmentsTags.MANAGE_LISTS_SCREEN);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Stored before the instance is chosen, so showRecyclerView of a reused instance and of a
        // new one both read the new location.
        ListLoc = listLoc;
        ManageListsFragment fragment;
        // Reuses the instance registered under the manage-lists tag so its cached data and
        // presenter are kept; otherwise a fresh fragment is made.
        if (manageListsFragment != null) {
            fragment = (ManageListsFragment) manageListsFragment;
        } else {
            fragment = new ManageListsFragment();
        }
        // upDatedata ignores null or empty Lists, so in those cases the fragment keeps whatever it
        // showed before.
        fragment.upDatedata(list);
        // If the screen is already on the back stack, the entries above it are popped. Flag 0
        // keeps the named entry itself, so the screen becomes the top again without a duplicate.
        if (mBaseactivity.isfragmentInBackStack(fragmentManager, FragmentsTags.MANAGE_LISTS_SCREEN)) {
            mBaseactivity.getSupportFragmentManager().popBackStackImmediate(FragmentsTags.MANAGE_LISTS_SCREEN, 0);
        }

        // An added fragment is detached and re-attached so that onCreateView runs again with the
        // new data. Otherwise it replaces the container's content under its tag so it can be found
        // again next time.
        if (fragment.isAdded()) {
            ft.detach(manageListsFragment).attach(manageListsFragment);
        } else {
            ft.replace(R.id.container_fragment, fragment, FragmentsTags.MANAGE_LISTS_SCREEN);
        }
        // The product, account and list-item screens may still be in the container. They are
        // hidden rather than removed, so going back shows them unchanged.
        Fragment productDetailFragment = fragmentManager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        if (null != productDetailFragment) {
            ft.hide(productDetailFragment);
        }

        Fragment userAccountFragment = fragmentManager.findFragmentByTag(FragmentsTags.USER_ACCOUNT);
        if (null != userAccountFragment) {
            ft.hide(userAccountFragment);
        }

        Fragment listItemDetailFragment = fragmentManager.findFragmentByTag(FragmentsTags.LIST_ITEM_DETAILS_SCREEN);
        if (null != listItemDetailFragment) {
            ft.hide(listItemDetailFragment);
        }

        // A back-stack entry is added only when this screen is not already on top, which keeps
        // repeated calls from stacking copies of it.
        if (!mBaseactivity.isfragmentAtTopOfBackStack(fragmentManager, FragmentsTags.MANAGE_LISTS_SCREEN)) {
            ft.addToBackStack(FragmentsTags.MANAGE_LISTS_SCREEN);
        }
        // The transaction is committed even after the activity has saved its state. The change can
        // then be lost if that state is restored.
        ft.commitAllowingStateLoss();
        mBaseactivity.showExistingNativeScreen();

    }

    /**
     * update the list of array list for the list of items.
     *
     * @param lists - lists to show.
     */
    private void upDatedata(Lists lists) {
        // Null or empty Lists are ignored. When lists is non-null, its getList() result must not
        // be null.
        if (lists != null && lists.getList().size() > 0) {
            mlists = lists;
            // Shallow copy: the ArrayList is new, but its List entries are the same objects as in
            // lists.
            mlistArrayList = new ArrayList<>(lists.getList());
            // The presenter is null until onCreate runs, and onCreate then passes mlists itself.
            if (manageListsPresenter != null) {
                manageListsPresenter.setmLists(lists);
            }
        }
    }


    /**
     * show recycler view on setting up adapter and layout manager for the available lists item.
     *
     * @param mListArrayList - lists to show, or null for none.
     */
    @Override
    public void showRecyclerView(ArrayList<List> mListArrayList) {
        // Same one-shot login flag as in onCreateView, checked here as well because this method
        // also runs for results from the presenter.
        if (IRPSessionUtils.isMemberLoggedIn() && AddToListsPdpBuilder.isLoginSuccess) {
            AddToListsPdpBuilder.isLoginSuccess = false;
            manageListsPresenter.showCreateListDialog();
        }
        // Null becomes an empty list so the adapter always gets a list. The size check below then
        // skips analytics when there is nothing to show.
        if (mListArrayList == null) mListArrayList = new ArrayList<>();
        if (mListArrayList != null && mListArrayList.size() > 0) {
            String pageData = "";
            // Builds "name|count" pairs joined by commas. For example, "Gifts" with 3 items and
            // "Tools" with 0 give "Gifts|3,Tools|0", which is sent as the page-view data.
            for (int i = 0; mListArrayList.size() > i; i++)
                if (i == mListArrayList.size() - 1) {
                    pageData += mListArrayList.get(i).getListName() + "|" + mListArrayList.get(i).getTotalItemCount();
                } else {
                    pageData += mListArrayList.get(i).getListName() + "|" + mListArrayList.get(i).getTotalItemCount() + ",";
                }
            OmnitureUtils.trackListPageView(OmnitureConstants.OMN_MANAGE_LIST_PAGE, OmnitureConstants.OMN_MANAGE_LIST_CHANNEL, pageData);
        }
        // A new adapter is built on every call and replaces any earlier one.
        adapter = new ManageListsAdapter(mListArrayList, manageListsPresenter, mBaseactivity, FragmentsTags.MANAGE_LISTS_SCREEN, ListLoc);

        // Tells RecyclerView that item ids stay fixed for the same entry.
        adapter.setHasStableIds(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * aid to show the progress dialog when require
     */
    @Override
    public void showProgressDialog() {
        // The check keeps the dialog from being shown twice. It cannot be cancelled by Back or by
        // a tap outside, so it stays until hideProgressDialog runs.
        if (pd != null && !pd.isShowing()) {
            pd.setMessage("Loading");
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();
        }
    }

    /**
     * helper to dismiss the progress dialog.
     */
    @Override
    public void hideProgressDialog() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
    }

    /**
     * show the no lists found screen.
     */
    @Override
    public void showNoListsFoundScreen() {
        showRecyclerView(null);
    }

    /**
     * Notifying the adapter data set changed.
     */
    @Override
    public void notifyDataChanged(Lists lists) {
        // Entries whose name matches save_for_later_BE, ignoring case, get the display name
        // save_for_later_FE. This changes the List objects inside lists themselves.
        for (List list : lists.getList()) {
            if (list.getListName() != null && list.getListName().equalsIgnoreCase(getActivity().getString(R.string.save_for_later_BE))) {
                list.setListName(getActivity().getString(R.string.save_for_later_FE));
            }
        }
        // When no adapter has been set yet, one is built here with a null location instead of
        // ListLoc. In every case the field adapter then gets a fresh copy of the entries.
        if (recyclerView.getAdapter() == null) {
            ArrayList<List> mListArrayList = new ArrayList<>(lists.getList());
            adapter = new ManageListsAdapter(mListArrayList, manageListsPresenter, mBaseactivity, FragmentsTags.MANAGE_LISTS_SCREEN, null);
            adapter.setHasStableIds(true);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setAdapter(adapter);
        }
        adapter.upDateListArray(new ArrayList<>(lists.getList()));
    }

    @Override
    public void onCreateClick() {
        // Signed-in members get the create-list dialog; others get the same sign-in dialog as the
        // create button.
        if (IRPSessionUtils.isMemberLoggedIn())
            manageListsPresenter.showCreateListDialog();
        else {
            final ListSigninDialog listSigninDialog = ListSigninDialog.newInstance();
            listSigninDialog.setContext(mBaseactivity);
            listSigninDialog.setManageListsPresenter(manageListsPresenter);
            listSigninDialog.show
                    (mBaseactivity.getSupportFragmentManager(), ManageListsFragment.class.getSimpleName());
        }
    }

    @Override
    public void onCloseClick() {
        manageListsPresenter.closehowItWorksContainer();
    }

    @Override
    public void onSignInClick() {
        // Does nothing for a signed-in member. Otherwise it sets the static markers
        // LoginActivity.from and isLoginFromNative before asking the MenuDrawerActivity host to
        // run executeProfileClicked with the manage-lists sign-in tag.
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = FragmentsTags.MANAGE_LISTS_SCREEN_SIGN_IN;
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) mBaseactivity).executeProfileClicked(FragmentsTags.MANAGE_LISTS_SCREEN_SIGN_IN, false);
        }
    }

    /**
     * show the create lists dialog
     */
    @Override
    public void showCreateListDialog() {
        CreateListDialog createListDialog = CreateListDialog.newInstance();
        createListDialog.setContext(mBaseactivity);
        createListDialog.setManageListsPresenter(manageListsPresenter);
        // When the presenter holds lists, the dialog gets a copy of their entries; otherwise it
        // gets none.
        if (manageListsPresenter.getmLists() != null) {
            createListDialog.setmListArrayList(new ArrayList<>(manageListsPresenter.getmLists().getList()));
        }
        createListDialog.show(mBaseactivity.getSupportFragmentManager(),
                ManageListsFragment.class.getSimpleName());
    }

    /**
     * show the list created dialog on selection.
     *
     * @param listName - name of the item to be shown in the dialog.
     */
    @Override
    public void showListCreatedDialog(String listName) {
        ListCreatedDialog listCreatedDialog = ListCreatedDialog.newInstance();
        listCreatedDialog.setListName(listName);
        listCreatedDialog.setManageListsPresenter(manageListsPresenter);
        listCreatedDialog.show(mBaseactivity.getSupportFragmentManager(), AddToListsPdpBuilder.class.getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the progress dialog so it does not stay open after the fragment is destroyed.
        hideProgressDialog();
    }

    /**
     * Fades the given view from full opacity to transparent over 500 ms after a 10 ms offset. When
     * the fade ends, the toast layout is set to GONE. Nothing happens unless that layout is
     * visible.
     */
    private void fadeOutAndHideImage(final View img) {
        if (moveConfirmAnimLayout != null && moveConfirmAnimLayout.getVisibility() == View.VISIBLE) {
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setStartOffset(10);
            fadeOut.setDuration(500);

            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation animation) {
                    moveConfirmAnimLayout.setVisibility(View.GONE);
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationStart(Animation animation) {
                }
            });
            img.startAnimation(fadeOut);
        }
    }

    /**
     * set text for the confirmation toast.
     *
     * @param listName name of the list.
     */
    @Override
    public void setTextForToast(String listName) {
        // The text goes through Html.fromHtml, so HTML markup in the resource string or in the
        // list name is rendered rather than shown as text.
        String createdList = mBaseactivity.getResources().getString(R.string.str_you_have_created_a_list) + " " + listName;
        moveConfirmAnim.setText(Html.fromHtml(createdList));
    }

    @Override
    public void showItemMovedAnimation() {
        // Slides the toast layout up and makes it visible. It stays visible until a touch on the
        // screen fades it or onPause hides it.
        Animation bottomTop = AnimationUtils.loadAnimation(getContext(), R.anim.bottom_up);
        moveConfirmAnimLayout.startAnimation(bottomTop);
        moveConfirmAnimLayout.setVisibility(View.VISIBLE);
        bottomTop.setAnimationListener(new Animation.AnimationListener() {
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
    public void onTouchListener() {
        fadeOutAndHideImage(moveConfirmAnimLayout);
    }

    private void touchListener(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fadeOutAndHideImage(moveConfirmAnimLayout);
                // Returning true consumes every touch that reaches the root view.
                return true;
            }
        });
    }
}
