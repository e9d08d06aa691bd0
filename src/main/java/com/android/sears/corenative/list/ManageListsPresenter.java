/*
 * Drives the manage-lists screen: it fetches the user's lists through ListNetworkOpsImpl, passes
 * them through the Util filters, and hands them to the view, showing and hiding the view's
 * progress dialog around each request. If a fetch finds no save for later list, or returns 404, a
 * default list is created, and a successful default create fetches the lists again. The
 * defaultList flag is the state shared between these callbacks: it tells a create callback whether
 * the request was that automatic default or one the user made. User-made lists refresh through
 * getAllListsAndNotifyAdapter, which updates the shown data in place instead of rebuilding it.
 */
package com.android.sears.corenative.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.receivers.NetworkChangeReceiver;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ManageListsPresenter {

    /**
     * Activity used for the progress bar, string resources, shared preferences, toasts and the
     * alert dialog.
     */
    private BaseActivity context;
    /**
     * Last lists kept from either fetch after the Util filters; null until the first 200 response.
     * The single-List branch of getAllListsAndNotifyAdapter writes into it, so that branch needs
     * an earlier full fetch.
     */
    private Lists mLists;
    /**
     * This becomes false in createDefaultList and while the save for later list is looked for. It
     * returns to true once the default list create completes or a save for later list is found.
     * While it is false, createList treats the request as the automatic default list: success
     * refetches the lists, and failure shows no alert.
     */
    private boolean defaultList = true;
    private ListContracts.IManageListView view;
    /**
     * Replaced with a fresh ListNetworkOpsImpl by each no-argument fetch; the overloads that take
     * a retriever or creator use their parameter, which shadows this field.
     */
    private ListContracts.IRetrieveAllLists iRetrieveAllLists;
    private ListContracts.ICreateList iCreateList;

    public Lists getmLists() {
        return mLists;
    }

    public void setmLists(Lists lists) {
        this.mLists = lists;
    }

    public ManageListsPresenter(BaseActivity context, ListContracts.IManageListView view) {
        this.context = context;
        iRetrieveAllLists = new ListNetworkOpsImpl();
        iCreateList = new ListNetworkOpsImpl();
        this.view = view;
    }

    /**
     * Checks connectivity first; when offline the activity shows its network error, and no request
     * or progress indicator starts.
     */
    public void getAllLists() {
        if (!NetworkChangeReceiver.isConnected()) {
            context.showNetworkError();
            return;
        }
        iRetrieveAllLists = new ListNetworkOpsImpl();
        getAllLists(iRetrieveAllLists);
    }

    /**
     * Unlike getAllListsAndNotifyAdapter, this shows the activity progress bar as well as the
     * dialog, and on success it rebuilds the view through setRecyclerView rather than notifying
     * the adapter.
     */
    public void getAllLists(ListContracts.IRetrieveAllLists iRetrieveAllLists) {
        iRetrieveAllLists.retrieveAllLists(new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
                view.showProgressDialog();
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                context.hideProgressBar();
                view.hideProgressDialog();
                if (responseModel.getResponseCode() == 200) {
                    // A 200 response is cast straight to Lists, then replaced by what the Util
                    // intercept and the lay-away filter return.
                    mLists = (Lists) responseModel;

                    mLists = Util.interceptgetAllListsData(context,mLists);

                    // This method will remove lay-aways list
                    mLists = Util.removeLayawayFromListsData(mLists);

                    // When the filters return null nothing is shown, and the check after this
                    // block sees the flag as it was before this response.
                    if (mLists != null) {
                        // The preference is stored as a string: a missing value, or anything other
                        // than "false" in any letter case, keeps save for later on. For example,
                        // "FALSE" turns the search off, while "no" keeps it on.
                        String isSaveForLaterOn = Util.getStringSharedPreference(context, AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON);

                        // unless save for later is switched off, the lists are shown only once the save for later list is found
                        if ((isSaveForLaterOn == null) || (!(isSaveForLaterOn.equalsIgnoreCase("false")))) {
                            // look for the save for later list
                            defaultList = false;
                            for (int i = 0; i < mLists.getList().size(); i++) {
                                // A list matches if its name equals either the BE or the FE string
                                // resource, and it is renamed to the FE form. Only the first match
                                // counts, and the lists are shown only then, in a new ArrayList.
                                if(mLists.getList().get(i).getListName().equals(context.getString(R.string.save_for_later_BE))
                                        || mLists.getList().get(i).getListName().equals(context.getString(R.string.save_for_later_FE))){
                                    // this will replace the save for later BE with FE
                                    mLists.getList().get(i).setListName(context.getString(R.string.save_for_later_FE));
                                    defaultList = true;
                                    setRecyclerView(new ArrayList<List>(mLists.getList()));
                                    break;
                                }
                            }
                        } else {
                            // With save for later off, the flag is reset and every list is shown
                            // without a search.
                            defaultList = true;
                            setRecyclerView(new ArrayList<List>(mLists.getList()));
                        }
                    }
                    // This is reached only if the save for later list was not found.
                    if (defaultList == false) {
                        createDefaultList();
                    }
                } else if (responseModel.getResponseCode() == 404) {
                    // 404 means the user has no lists: the default create starts and the empty
                    // screen shows at once, and the create's success later fetches the lists
                    // again.
                    createDefaultList();
                    view.showNoListsFoundScreen();
                } else {
                    // Any other code only shows a toast; mLists keeps its previous value.
                    Toast.makeText(context, "We are Sorry, unable to display your lists at this moment. Please Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The flag is cleared before the request so that its callback takes the silent default path.
     * The create also sends the Omniture list-create click.
     */
    private void createDefaultList() {
        defaultList = false;
        createList(Util.getDefaultBEListName(context));
    }

    public void showCreateListDialog() {
        view.showCreateListDialog();
    }

    /**
     * Runs after a user create succeeds: it passes the name on for the toast text, plays the moved
     * animation, and refreshes through getAllListsAndNotifyAdapter.
     */
    private void showListCreatedDialog(String listName) {
        view.setTextForToast(listName);
        view.showItemMovedAnimation();
        getAllListsAndNotifyAdapter();
    }

    /**
     * Does nothing for a logged-in member. Otherwise it sets the static login origin and the
     * native-login flag before opening the profile. The passed context, not the field, must be a
     * MenuDrawerActivity for the cast to work.
     */
    public void showLoginScreen(BaseActivity context) {
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = FragmentsTags.MANAGE_LISTS_SCREEN;
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) context).executeProfileClicked(false);
        }
    }

    /**
     * An empty list shows nothing and leaves the view as it was.
     */
    private void setRecyclerView(ArrayList<List> lists) {
        if (lists.size() > 0) {
            view.showRecyclerView(lists);
        }
    }

    /**
     * The details fragment receives the current mLists, which is the result of the last successful
     * fetch.
     */
    public void showListsDetailsScreen(String listID) {
        ListItemDetailsFragment.showListDetailsFragment(context, listID, mLists);
    }

    public void onHeaderCreateClick() {
        view.onCreateClick();
    }

    public void onFooterCloseClick() {
        view.onCloseClick();
    }

    /**
     * Used for both user and default creates, each time with a fresh ListNetworkOpsImpl. The
     * Omniture click is tracked once the request is handed off, whatever its result.
     */
    public void createList(final String listName) {
        iCreateList = new ListNetworkOpsImpl();
        createList(listName, iCreateList);
        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_CREATE_NEW);
    }

    /**
     * Only 201 counts as success. The flag is shared state, so any create that completes while it
     * is false takes the default path: a refetch on success, and only a flag reset on failure.
     */
    public void createList(final String listName, ListContracts.ICreateList iCreateList) {
        iCreateList.createList(listName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                view.showProgressDialog();
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel.getResponseCode() == 201) {
                    if (defaultList) {
                        showListCreatedDialog(listName);
                    } else {
                        defaultList = true;
                        // getAllLists checks connectivity again and searches again for the save
                        // for later list.
                        getAllLists();
                    }
                } else {
                    if (defaultList) {
                        // A failed user create gets an alert whose button text is the eula_ok
                        // string.
                        displayAlert(context.getString(R.string.eula_ok));
                    } else {
                        defaultList = true;
                    }
                }
            }
        });
    }

    /**
     * Builds a modal alert with the please_try_again message and a fixed title; its only button
     * cancels it.
     */
    private void displayAlert(String buttonName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(context.getString(R.string.please_try_again)).setTitle("Invalid List Name");
        builder.setPositiveButton(buttonName, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void getAllListsAndNotifyAdapter() {
        iRetrieveAllLists = new ListNetworkOpsImpl();
        getAllListsAndNotifyAdapter(iRetrieveAllLists);
    }

    /**
     * Refresh path after a user create. It checks for a null response, shows only the view's
     * dialog, and calls notifyDataChanged instead of rebuilding; the save for later rename is not
     * applied here.
     */
    public void getAllListsAndNotifyAdapter(ListContracts.IRetrieveAllLists iRetrieveAllLists) {
        iRetrieveAllLists.retrieveAllLists(new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
               view.showProgressDialog();
            }

            @Override
            public void onCompletion(SALResponseModel responseModel) {
                view.hideProgressDialog();
                if (responseModel != null && responseModel.getResponseCode() == 200) {
                    // A Lists response gets the same Util filtering as getAllLists. A single List
                    // instead replaces the contents of the existing mLists with a one-element
                    // list.
                    if (Lists.class.isInstance(responseModel)) {
                        mLists = (Lists) responseModel;
                        mLists = Util.interceptgetAllListsData(context,mLists);
                        mLists = Util.removeLayawayFromListsData(mLists);
                    } else if (List.class.isInstance(responseModel)) {
                        List list = (List) responseModel;
                        ArrayList<List> lists = new ArrayList<>();
                        lists.add(list);
                        mLists.setList(lists);
                    }
                    // Runs for every 200 response, so a model of neither type notifies the view
                    // with mLists unchanged.
                    view.notifyDataChanged(mLists);
                } else {
                    Toast.makeText(context, "We are Sorry, unable to display your lists at this moment. Please Try Again", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The key is the stored userId plus a fixed suffix, and the value is the userId itself. With
     * userId "u1" it writes "u1How it Works Container" = "u1". A null userId gives the key prefix
     * "null" through string concatenation.
     */
    public void closehowItWorksContainer() {
        String userId = Util.getStringSharedPreference(context, "userId");
        Util.setStringSharedPreference(context, userId + "How it Works Container", userId);
    }

    /**
     * Returns true only after closehowItWorksContainer has stored a non-empty value under this
     * user's key; an empty userId stores an empty value, which still returns false.
     */
    public boolean displayHowItWorksContainer() {
        String userId = Util.getStringSharedPreference(context, "userId");
        String userIDPreference = Util.getStringSharedPreference(context, userId + "How it Works Container");
        if (userIDPreference == null || TextUtils.isEmpty(userIDPreference)) {
            return false;
        } else {
            return true;
        }
    }

    public void onSignInClick() {
        view.onSignInClick();
    }

    public void touchEvent() {
        view.onTouchListener();
    }

    /**
     * Each run of ASCII letters gets an upper-case first letter and lower-case rest, and
     * appendReplacement and appendTail copy all other characters unchanged. For example, "my
     * WISH-list 2" becomes "My Wish-List 2". str must not be null.
     */
    public String capitalize(String str) {
        StringBuffer resultRespBuf = new StringBuffer();

        Pattern regexp = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = regexp.matcher(str);
        while (matcher.find()) {
            matcher.appendReplacement(resultRespBuf, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());
        }
        return matcher.appendTail(resultRespBuf).toString();
    }

    public void getSaveForLaterListItemDataFromBOF() {
    }
}
