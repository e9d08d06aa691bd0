/*
 * Coordinates adding a product to a shopper's saved lists: it fetches the lists through
 * ListContracts network interfaces, creates a default list for logged-in members when no list name
 * contains the default name, and sends the product, quantity and zip code to the selected or newly
 * created list. Network listener callbacks drive each step, toggling the activity's progress bar
 * and branching on the response code. Callers set shared fields such as product detail, selected
 * list, quantity and the add-to-list callback before triggering an add. For the save-for-later
 * list a stored cart id is required, so cart lookup, cart creation and authentication tasks run
 * first and then retry the add.
 */
package com.android.sears.corenative.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.modals.cart.CartModel;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.pdp.CollectionProductDetail;
import com.android.sears.corenative.modals.pdp.ColorSwatch;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.modals.requests.AddItemToListRequest;
import com.android.sears.corenative.tasks.sal.cart.AuthenticateTask;
import com.android.sears.corenative.tasks.sal.cart.CurrentCartTask;
import com.android.sears.corenative.tasks.sal.cart.GetCartIdTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.webinterface.MainWebInterface;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListPresenter {
    private Context ctx;
    /**
     * Fulfillment JSON from the callback; while it is null, each add request first calls
     * setAddItemToListRequest, which also fills offerId, variantDetails and productOptionList.
     */
    private JSONObject fulfillmentDetails;
    private IAddToListsCallback addTolistCallback;
    private SofthardProductdetail mProductDetail;
    private CollectionProductDetail mCollectionProductDetail;
    private String partNumber;
    private String offerId;
    /**
     * One-element JSON array holding the part number, rebuilt by every call to
     * setAddItemToListRequest.
     */
    private JSONArray productOptionList;

    public List getmSelectedList() {
        return mSelectedList;
    }

    /**
     * List picked in the dialog through setSelectedList; when it is null and mCreateList is false,
     * addItemToSelectedList(int) sends nothing.
     */
    private List mSelectedList;
    private static final String TAG = "AddToListsBuilder";

    private BaseActivity context;
    /**
     * Becomes true when no fetched list name contains the default list name; createDefaultList
     * clears it once it starts creating a list.
     */
    private boolean defaultWishList;
    private int mQuantity;
    private AddItemToListRequest addItemRequest;
    /**
     * True when the create-list row was picked; the next addItemToSelectedList(int) clears it and
     * opens the create dialog instead of adding.
     */
    private Boolean mCreateList = false;
    private Lists mLists;

    /**
     * Name given to the trailing row that addCreateListToRecyclerView appends.
     */
    private static String createListString = "A New List";
    private ListContracts.IListView iListView;
    private ListContracts.IRetrieveAllLists retrieveAllLists;
    private ListContracts.IaddItemToLists addItemToLists;
    /**
     * When true, getAllLists and addItemCreatedList use the injected network implementations
     * instead of constructing ListNetworkOpsImpl.
     */
    private Boolean unitTests = false;
    private ListContracts.ICreateList iCreateList;
    private JSONObject variantDetails;

    public ListPresenter(BaseActivity context, ListContracts.IListView iListView) {
        this.context = context;
        this.iListView = iListView;
        addItemRequest = new AddItemToListRequest();
    }

    /**
     * In test mode the implementation injected by setRetrieveAllLists is used; otherwise a new
     * ListNetworkOpsImpl replaces the field before fetching.
     */
    public void getAllLists() {
        if (unitTests) {
            getAllLists(retrieveAllLists);
        } else
        {
            retrieveAllLists = new ListNetworkOpsImpl();
            getAllLists(retrieveAllLists);
        }
    }

    /**
     * Fetches the lists and decides on a default list: 200 scans the names, 403 runs
     * createDefaultList with the flag's previous value, then sets the flag and re-authenticates,
     * which refetches. A 404 does nothing, and any other code sets the flag and tries to create
     * the list.
     */
    public void getAllLists(ListContracts.IRetrieveAllLists retrieveAllLists) {
        retrieveAllLists.retrieveAllLists( new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                context.hideProgressBar();
                if (result.getResponseCode() == 200) {
                    mLists = (Lists) result;
                    // The result is passed through Util.interceptgetAllListsData and mLists keeps
                    // what it returns.
                    mLists = Util.interceptgetAllListsData(context, mLists);
                    // The flag ends false as soon as one name contains the default name
                    // (case-sensitive substring), otherwise true; e.g. for names [A, B] where only
                    // B contains it, the flag is set true at A, then false at B and the loop
                    // stops. An empty list skips the loop and keeps the prior value.
                    for (int i = 0; i < mLists.getList().size(); i++) {

                        String defaultListName = Util.getDefaultListName(context);
                        if (mLists.getList().get(i).getListName().contains(defaultListName)) {
                            defaultWishList = false;
                            break;
                        } else {
                            defaultWishList = true;
                        }
                    }
                    createDefaultList();
                } else if (result.getResponseCode() == 403) {
                    createDefaultList();
                    defaultWishList = true;
                    fireAuthenticateAPItask();
                } else if (result.getResponseCode() != 404) {
                    defaultWishList = true;
                    createDefaultList();
                }
            }
        });
    }

    /**
     * Only a logged-in member gets a default list, created under Util.getDefaultBEListName while
     * the scan matches Util.getDefaultListName. Clearing the flag first keeps a second call before
     * the next scan from starting another creation.
     */
    private void createDefaultList() {
        if (defaultWishList) {
            if (IRPSessionUtils.isMemberLoggedIn())
            {
                //Create default wishlist
                defaultWishList = false;
                createList(Util.getDefaultBEListName(context));
            }
        }
    }

    /**
     * Refreshes the session through ListNetworkOpsImpl.authenticate and, on 200, fetches all lists
     * again; other codes end without action and a null result is only logged.
     */
    private void fireAuthenticateAPItask() {
        ListNetworkOpsImpl impl = new ListNetworkOpsImpl();
        impl.authenticate(new ListContracts.NetworkListener() {

            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                context.hideProgressBar();
                if (null != result) {
                    if (result.getResponseCode() == 200) {
                        SignInModel signInResultModel = (SignInModel) result;
                        getAllLists();
                        Log.e(TAG, "sessionId refreshed");
                        return;
                    }
                } else {
                    Log.e(TAG, "Result is null");
                }
            }
        });
    }

    private void showAddItemToListDialog(BaseActivity mContext, int quantity) {
        // Only the quantity is passed on to the view's dialog.
        iListView.showAddItemToListDialog(quantity);
    }

    /**
     * Stores the dialog choice for the next addItemToSelectedList(int); createList true means the
     * create-list row was chosen.
     */
    public void setSelectedList(List list, Boolean createList) {
        mSelectedList = list;
        mCreateList = createList;
    }

    /**
     * Wraps the data with an empty List at index 0 and a "A New List" row at the end, e.g. [X, Y]
     * becomes [empty, X, Y, new-list row]. A non-empty input is changed in place and returned; a
     * null or empty input yields a fresh two-element list.
     */
    public ArrayList<List> addCreateListToRecyclerView(ArrayList<List> data) {
        List itemHeader = new List();
        List item = new List();
        item.setListName(createListString);

        if (data != null && data.size() > 0) {
            data.add(0, itemHeader);
            data.add(data.size(), item);
        } else {
            data = new ArrayList<>();
            data.add(0, itemHeader);
            data.add(1, item);
        }
        return data;
    }

    /**
     * Runs after the user confirms in the dialog: it either opens the create-list dialog or builds
     * the display name and sends the add. For the save-for-later list it needs a logged-in member
     * and a stored cart id; with an empty id it fetches one first, and that path calls this method
     * again.
     */
    public void addItemToSelectedList(int quantity) {
        String cartid = Util.getStringSharedPreference(context, "cartid");
        mQuantity = quantity;

        if (mCreateList) {
            mCreateList = false;
            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_SUBMIT_CREATE);
            showCreateListDialog();
        } else if (mSelectedList != null) {
            String selectedlistName = mSelectedList.getListName();
            OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_SUBMIT_SELECTED);

            // mProductDetail must already be set through setmProductDetail or
            // setBundleProductDetail; a null description becomes "" before getDisplayName.
            String displayName = getDisplayName(mProductDetail.getDescriptionName() != null ? mProductDetail.getDescriptionName() : "", mProductDetail.getBrandName());

            if (selectedlistName != null &&
                    ((selectedlistName.equalsIgnoreCase(context.getString(R.string.save_for_later_FE)) ||
                            selectedlistName.equalsIgnoreCase(context.getString(R.string.save_for_later_FE)))))
            {
                // For a member who is not logged in, nothing is sent for the save-for-later list
                // and no message is shown.
                if (IRPSessionUtils.isMemberLoggedIn())
                {
                    if (!cartid.isEmpty()) {
                        addItemToLists = new ListNetworkOpsImpl();
                        addItemToSelectedList(addItemToLists, Util.getZipCode(context), mQuantity, selectedlistName, displayName);
                    } else if (cartid.isEmpty()) {
                        // On success the cart lookup stores the id and re-enters
                        // addItemToSelectedList(mQuantity), which is why mQuantity was saved
                        // above.
                        getCurrentCartId(MainWebInterface.sessionId);
                    }
                }
            } else {
                addItemToLists = new ListNetworkOpsImpl();
                addItemToSelectedList(addItemToLists, Util.getZipCode(context), mQuantity, selectedlistName, displayName);
            }
        }

    }

    /**
     * Looks up the current cart with the session id and an empty second argument. A 200 or 409
     * CartModel result stores the cart id in default shared preferences and retries the add; any
     * other result clears the stored id, and any other or null result falls back to
     * fireGetCartIdAPI.
     */
    private void getCurrentCartId(String sessionId) {

        new CurrentCartTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                context.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                context.hideProgressBar();

                if (null != salResponseModel)
                {
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    if ((salResponseModel.getResponseCode() == 200 || salResponseModel.getResponseCode() == 409) &&
                            salResponseModel instanceof CartModel)
                    {
                        CartModel cartItemModel= (CartModel) salResponseModel;
                        editor.putString("cartid", cartItemModel.getCartId());
                        editor.apply();

                        addItemToSelectedList(mQuantity);
                    }
                    else
                    {
                        // Clearing the id means the next check takes the empty-id path again.
                        editor.putString("cartid", "").apply();
                        fireGetCartIdAPI();
                    }
                }
                else
                {
                    fireGetCartIdAPI();
                }

            }
        }.execute(new String[]{sessionId,
        ""});

    }

    /**
     * Requests a cart id with no arguments: 200 or 201 stores it and re-enters
     * addItemToSelectedList(mQuantity), 403 authenticates and then repeats this request, 500 shows
     * a service-failure toast, and other codes or null end silently.
     */
    private void fireGetCartIdAPI() {

        new GetCartIdTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                context.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                context.hideProgressBar();

                if (null != result)
                {
                    if (result.getResponseCode() == 200 || result.getResponseCode() == 201)
                    {
                        CartModel cartItemModel= (CartModel) result;
                        String guestCartIdString = cartItemModel.getCartId();
                        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
                        editor.putString("cartid", guestCartIdString);
                        editor.apply();
                        addItemToSelectedList(mQuantity);
                        return;
                    }
                    else if (result.getResponseCode() == 403)
                    {
                        //Need to authenticate
                        fireAuthenticateAPI();
                    }
                    else if (result.getResponseCode() == 500)
                    {
                        Toast.makeText(context, context.getResources().getString(R.string.service_failure),
                                Toast.LENGTH_LONG).show();
                    }
                }
            }
        }.execute(new String[0]);

    }

    /**
     * Authenticates through AuthenticateTask and, on 200, repeats the cart-id request; other codes
     * are logged with error code and message, a 500 also shows a toast, and null is only logged.
     */
    private void fireAuthenticateAPI() {
        new AuthenticateTask(){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                context.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                context.hideProgressBar();
                if (null != result) {
                    if (result.getResponseCode() == 200) {
                        SignInModel signInResultModel = (SignInModel) result;
                        //Make the cartId API call again
                        fireGetCartIdAPI();
                        return;
                    }
                    else
                    {
                        Log.e("AddToListsBuilder", "error code : " + result.getErrorCode() + " msg=" + result.getErrorMessage());
                        if (result.getResponseCode() == 500)
                            Toast.makeText(context, context.getResources().getString(R.string.service_failure),
                                    Toast.LENGTH_LONG).show();
                    }

                } else {
                    Log.e("AddToListsBuilder", "Result is null");
                }
            }
        }.execute();
    }

    /**
     * Sends the add request through the given implementation, so tests can pass their own. If
     * fulfillmentDetails is still null, setAddItemToListRequest fills the request fields first,
     * which needs addTolistCallback to be set. A 200 shows the confirmation bar; a null or other
     * result shows a toast.
     */
    public void addItemToSelectedList(ListContracts.IaddItemToLists addItemToLists, String zipCode, int quantity, String selectedlistName, String displayName)
    {
        if(fulfillmentDetails == null)
        {
            setAddItemToListRequest();
        }
        addItemToLists.addItemToLists(offerId, selectedlistName, displayName, quantity, zipCode, mProductDetail,
                fulfillmentDetails, variantDetails,
                productOptionList, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.hideProgressBar();
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                context.hideProgressBar();
                if (result != null && result.getResponseCode() == 200) {
                    showItemAddedtoListDialog(selectedlistName);
                } else {
                    Toast.makeText(context, "Sorry, We are unable to add your Item to List, Please Try Again", Toast.LENGTH_LONG).show();

                }
            }
        });

    }

    /**
     * With the brandName app flag "true" the description is used alone, and desc must not be null
     * there. Otherwise the brand is prefixed unless the description already starts with it: desc
     * "Cordless Drill", brand "Bx" gives "Bx Cordless Drill", while "Bx Drill" stays as is. With
     * one side empty the other is returned; with both empty the result is "".
     */
    public String getDisplayName(String desc, String brandName) {
        String displayName = "";
        if (AppFlagModel.getFlag("brandName").equalsIgnoreCase("true"))
        {
            displayName = desc.isEmpty() ? "" : desc;
        }
        else
        {
            if (!TextUtils.isEmpty(desc) && !TextUtils.isEmpty(brandName)) {
                displayName = (desc.startsWith(brandName)) ? desc : brandName + " " + desc;
            } else if (!TextUtils.isEmpty(brandName)) {
                displayName = brandName;
            } else if (!TextUtils.isEmpty(desc)) {
                displayName = desc;
            }
        }
        return displayName;

    }

    public void showCreateListDialog() {
        iListView.showCreateListDialog();
    }

    /**
     * Shows the confirmation as a bottom bar on the fragment found under the product detail tag,
     * with a link to the manage-lists screen; if no such fragment exists, only a log entry is
     * written. The found fragment must be a ProductDetailFragment for the cast.
     */
    public void showItemAddedtoListDialog(String listName) {

        FragmentManager manager = context.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentByTag(FragmentsTags.PRODUCT_DETAIL_SCREEN);
        manager.beginTransaction();
        ProductDetailFragment productDetailFragment = null;
        if (fragment != null) {
            productDetailFragment = (ProductDetailFragment) fragment;
        }
        if (productDetailFragment != null) {
            productDetailFragment.showBottomBar(context.getResources().getString(R.string.str_item_has_been_added_to) + "\n" + listName,
                    context.getResources().getString(R.string.str_view_your_lists), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The source label "PDP Dialog" sets this path apart from the "PDP"
                            // label used by showManageListsScreen.
                            ManageListsFragment.showManageListsFragment(context, null, "PDP Dialog");
                        }
                    });
        } else {
            Log.e(TAG, "Failed to show price changed bar, productDetailFragment is not available");
        }

    }

    public void showManageListsScreen() {
        ManageListsFragment.showManageListsFragment(context, null, "PDP");
    }

    /**
     * Creates a list through the given implementation. On 201 it closes dialogs, adds the current
     * product unless the name is "wish list" or either save-for-later string (case-insensitive),
     * and refetches all lists. 406 shows the invalid-name alert, 401 and 403 do nothing, and other
     * codes show the same alert except for the exact save-for-later back-end name.
     */
    public void createList(final String listName, ListContracts.ICreateList iCreateList) {
        iCreateList.createList(listName, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                context.hideProgressBar();
                if (result.getResponseCode() == 201) {
                    iListView.dismissAllDialogs();
                    if (listName.equalsIgnoreCase("wish list") || listName.equalsIgnoreCase(context.getString(R.string.save_for_later_FE)) ||
                            listName.equalsIgnoreCase(context.getString(R.string.save_for_later_BE))) {
                    } else {
                        addItemCreatedList(listName);
                    }
                    getAllLists();
                } else if (result.getResponseCode() == 406) {
                    displayAlert(context.getString(R.string.invalid_listname_error_message));
                } else if (result.getResponseCode() != 401 && result.getResponseCode() != 403) {
                    if (listName.equals(context.getString(R.string.save_for_later_BE))) {
                        //Clicked on the save for later and need to authenticate
                    } else {
                        displayAlert(context.getString(R.string.invalid_listname_error_message));
                    }
                }
            }
        });
    }

    /**
     * Shows the message as the dialog title with a single OK button that cancels the dialog.
     */
    private void displayAlert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(message);
        builder.setPositiveButton(context.getString(R.string.eula_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Always uses a new ListNetworkOpsImpl and records the create-new click after starting the
     * request; createDefaultList also comes through here, so default-list creation is tracked too.
     */
    public void createList(final String listName) {
        iCreateList = new ListNetworkOpsImpl();
        createList(listName, iCreateList);
        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_CREATE_NEW);
    }

    /**
     * Only for guests: static flags mark the login as started from the add-to-lists flow before
     * the drawer activity opens the profile flow; the activity must be a MenuDrawerActivity for
     * the cast.
     */
    public void showLoginScreen(BaseActivity activity) {
        if (!IRPSessionUtils.isMemberLoggedIn()) {
            LoginActivity.from = FragmentsTags.ADD_TO_LISTS;
            AndroidConstants.isLoginFromNative = true;
            ((MenuDrawerActivity) activity).executeProfileClicked(FragmentsTags.ADD_TO_LISTS, false);
        }
    }

    /**
     * Same request as the five-argument addItemToSelectedList, but for a list just created, with
     * the product detail passed in and its own failure toast.
     */
    private void addItemCreatedList(final String listName, String displayName, int quantity, String zipCode, SofthardProductdetail mProductDetail, ListContracts.IaddItemToLists addItemToLists) {
        if(fulfillmentDetails == null)
        {
            setAddItemToListRequest();
        }
        addItemToLists.addItemToLists(offerId, listName, displayName, quantity, zipCode, mProductDetail,
                fulfillmentDetails, variantDetails,
                productOptionList, new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                context.hideProgressBar();
                if (result.getResponseCode() == 200) {
                    showItemAddedtoListDialog(listName);
                } else {
                    Toast.makeText(context, "We are Sorry, unable to add your Item to the list at this moment. Please try again later", Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Adds the current product to a list just created, and does nothing when no product detail is
     * set. In test mode it uses the injected addItemToLists with the name "TestName" and quantity
     * 1.
     */
    private void addItemCreatedList(String listName) {
        if (mProductDetail == null)
            return;

        if (unitTests)
            addItemCreatedList(listName, "TestName", 1, Util.getZipCode(context), mProductDetail, addItemToLists);
        else
        {
            addItemToLists = new ListNetworkOpsImpl();
            String descriptionName = mProductDetail.getDescriptionName() != null ? mProductDetail.getDescriptionName() : "";
            String brandName = mProductDetail.getBrandName();
            String displayName = getDisplayName(descriptionName, brandName);
            addItemCreatedList(listName, displayName, mQuantity, Util.getZipCode(context), mProductDetail, addItemToLists);
        }
    }


    /**
     * Both values feed setAddItemToListRequest: the part number goes into productOptionList, and
     * the detail's own part number is the fallback offer id.
     */
    public void setmProductDetail(SofthardProductdetail productDetail, String partNumber) {
        mProductDetail = productDetail;
        this.partNumber = partNumber;
    }

    /**
     * Builds a minimal SofthardProductdetail holding only the part number, main image, description
     * and brand of the collection, so the list flows handle a bundle like a single product.
     */
    public void setBundleProductDetail(CollectionProductDetail productDetail, String partNumber) {
        SofthardProductdetail tempProdDetail = new SofthardProductdetail();
        tempProdDetail.setPartNum(partNumber);
        tempProdDetail.setMainImageURL(productDetail.getMainImageURL());
        tempProdDetail.setDescriptionName(productDetail.getDescriptionName());
        tempProdDetail.setBrandName(productDetail.getBrandName());
        mProductDetail = tempProdDetail;
    }


    /**
     * Needs mProductDetail set. For a soft/hard-line product whose callback reports unselected
     * variants (isAllVariantSelected returns non-null), the callback shows them and no fetch is
     * made.
     */
    public void getAllListsAndShowDialog(int quantity) {
        // If product detail is softhardline and any variant is not selected, show the unselected variant callout
        if (mProductDetail.isSoftHardlineProduct()) {
            if (addTolistCallback != null && addTolistCallback.isAllVariantSelected() != null) {
                addTolistCallback.showUnSelectedVariants("list");
                return;
            }
        }

        retrieveAllLists = new ListNetworkOpsImpl();
        getAllListsAndShowDialog(quantity, retrieveAllLists);
    }

    /**
     * On 200 the lists are stored and the dialog shown; 404 clears mLists and still shows the
     * dialog with no lists; other codes show a toast.
     */
    public void getAllListsAndShowDialog(int quantity, ListContracts.IRetrieveAllLists retrieveAllLists) {
        retrieveAllLists.retrieveAllLists(new ListContracts.NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel result) {
                context.hideProgressBar();

                if (result.getResponseCode() == 200) {

                    mLists = (Lists) result;
                    mLists = Util.interceptgetAllListsData(context, mLists);
                    showAddItemToListDialog(context, quantity);
                }
                else if (result.getResponseCode() == 404)
                {
                    // Need to show the callout for send item to list with items list empty
                    mLists = null;
                    showAddItemToListDialog(context, quantity);
                }
                else {
                    Toast.makeText(context, "We are Sorry , unable to get your lists at this moment. Please try again later", Toast.LENGTH_LONG).show();
                }

            }

        });

    }

    /**
     * Quantity reused by the cart retry path and by addItemCreatedList.
     */
    public void setmQuantity(int mQuantity) {
        this.mQuantity = mQuantity;
    }

    public void setiAddView(ListContracts.IAddItemtoListDialogView iAddItemtoListDialogView) {
    }


    /**
     * getAllLists uses this injected implementation only when unitTests is true.
     */
    public void setRetrieveAllLists(ListContracts.IRetrieveAllLists retrieveAllLists) {
        this.retrieveAllLists = retrieveAllLists;
    }

    /**
     * Read by addItemCreatedList in test mode; addItemToSelectedList(int) replaces it with a new
     * ListNetworkOpsImpl.
     */
    public void setAddItemToLists(ListContracts.IaddItemToLists addItemToLists) {
        this.addItemToLists = addItemToLists;
    }

    public Lists getmLists() {
        return mLists;
    }

    public void setUnitTests(Boolean unitTests) {
        this.unitTests = unitTests;
    }

    /**
     * Returns at most one URL, preferring the collection detail over the product detail, and an
     * empty list when neither is set; the product image may already be switched to a color swatch
     * by setAddItemToListRequest.
     */
    public ArrayList<String> getImageUrl() {
        ArrayList<String> images = new ArrayList<>();
        if (mCollectionProductDetail != null)
        {
            images.add(mCollectionProductDetail.getMainImageURL());
        }
        else if (mProductDetail != null)
        {
            images.add(mProductDetail.getMainImageURL());
        }
        return images;

    }

    /**
     * Collects the request details from addTolistCallback, which must be set first: fulfillment,
     * variant options, a one-item part number array, and the offer id, which is the variant's
     * offer id when present, else the product's part number.
     */
    public void setAddItemToListRequest() {
        fulfillmentDetails = addTolistCallback.getSelectedFullfilment();

        variantDetails = addTolistCallback.getSoftHardLineVariantOptionalParams();
        productOptionList = new JSONArray();
        JSONObject partNumObj = new JSONObject();
        try {
            partNumObj.put("partNum", partNumber);
            productOptionList.put(partNumObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if ((addTolistCallback.getVariantUid() != null) && (addTolistCallback.getVariantUid().getOfferId() != null)) {

            offerId = addTolistCallback.getVariantUid().getOfferId();
        } else {
            offerId = mProductDetail.getPartNum();
        }

        // When a Color option is chosen, the main image becomes the image of the swatch whose name
        // matches case-insensitively; if several match, the last one wins, e.g. "red" with
        // swatches Blue, Red takes Red's image.
        if (variantDetails != null && variantDetails.has("Color")) {
            try {
                String selectedColor = variantDetails.getString("Color");
                if (mProductDetail.getColorSwatches() != null) {
                    java.util.List<ColorSwatch> colorSwatchList = mProductDetail.getColorSwatches();
                    for (int i = 0; i < colorSwatchList.size(); i++) {
                        if (colorSwatchList.get(i).getColorName().equalsIgnoreCase(selectedColor)) {
                            mProductDetail.setMainImageURL(colorSwatchList.get(i).getMainImageUrl());
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Must be set before any add request or variant check, since setAddItemToListRequest calls
     * this callback without a null check.
     */
    public void setAddTolistCallback(IAddToListsCallback addTolistCallback) {
        this.addTolistCallback = addTolistCallback;
    }

    /**
     * Supplies the variant and fulfillment choices behind each add request; a non-null
     * isAllVariantSelected blocks the list dialog.
     */
    public interface IAddToListsCallback {
        UId getVariantUid();

        /*return null If every variant is selected*/
        String isAllVariantSelected();

        void showUnSelectedVariants(String msg);

        JSONObject getSelectedFullfilment();

        JSONObject getSoftHardLineVariantOptionalParams();
    }

    public String getOfferId() {
        return this.offerId;
    }
    /**
     * setAddItemToListRequest overwrites this value each time it rebuilds the request.
     */
    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }
    /**
     * Title-cases each run of ASCII letters and keeps every other character, e.g. "hELLO
     * wORLD-x2y" becomes "Hello World-X2Y"; an empty string stays empty.
     */
    public String capitalize(String str) {
        StringBuffer res = new StringBuffer();
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(str);
        while (matcher.find())
            matcher.appendReplacement(res, matcher.group(1).toUpperCase() + matcher.group(2).toLowerCase());

        // appendTail copies whatever follows the last letter run.
        return matcher.appendTail(res).toString();
    }
}
