/*
 * Presenter for a screen that shows the items of one saved list and acts on them. It loads the
 * items and then their prices, moves items to another list, the cart or a special list (creating
 * that list if the server lacks it), deletes items and lists, renames a list and shares items.
 * Each network call goes through a NetworkListener whose onStart shows the activity's progress bar
 * and whose onCompletion hides it, then branches on the response code. Calls pass context to later
 * calls through shared fields: currentListName, selectedItem, mSelectedList and the flags
 * mCreateList, isFromCreate, isFromCreateLayway and isMovingMultipleItem. These must be set before
 * moveItemToSelectedList runs.
 */
package com.android.sears.corenative.list;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.FragmentsTags;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.CreateListDialog;
import com.android.sears.corenative.fragment.pdp.wishlists.DeleteListDialog;
import com.android.sears.corenative.fragment.pdp.wishlists.ListItemDetailsFragment;
import com.android.sears.corenative.fragment.pdp.wishlists.ProductNotFoundDialog;
import com.android.sears.corenative.list.ListContracts.ICreateList;
import com.android.sears.corenative.list.ListContracts.IDeleteList;
import com.android.sears.corenative.list.ListContracts.IListDetailsView;
import com.android.sears.corenative.list.ListContracts.IMoveItemListDialogView;
import com.android.sears.corenative.list.ListContracts.IRenameList;
import com.android.sears.corenative.list.ListContracts.IRetrieveAllLists;
import com.android.sears.corenative.list.ListContracts.IaddFromSaveForLater;
import com.android.sears.corenative.list.ListContracts.IdeleteItemFromList;
import com.android.sears.corenative.list.ListContracts.IgetAllItemsFromList;
import com.android.sears.corenative.list.ListContracts.IgetPriceForListitem;
import com.android.sears.corenative.list.ListContracts.ImoveItemsBetweenLists;
import com.android.sears.corenative.list.ListContracts.NetworkListener;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.ItemDetails;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.ListItems;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.list.modal.Product;
import com.android.sears.corenative.list.modal.Product_;
import com.android.sears.corenative.list.modal.Products;
import com.android.sears.corenative.list.modal.RetrieveSaveForList;
import com.android.sears.corenative.list.modal.RetrieveSaveForListItem;
import com.android.sears.corenative.tasks.sal.pdp.ProductDetailTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Fields are protected and several have setters, so a test or subclass can inject network
 * operations and inspect state between calls.
 */
public class ListDetailsPresenter {
    private static final String TAG = FragmentsTags.LIST_ITEM_DETAILS_SCREEN;
    protected  BaseActivity context;
    protected  IListDetailsView view;
    protected  IgetAllItemsFromList igetAllItemsFromList;
    /**
     * Holds the last list contents fetched with code 200. fallbackForItemWithNoPrice and
     * extractPartNumsForFailedItem read this field rather than a parameter.
     */
    protected  ListItems listItems;
    protected  Products products;
    /**
     * When true, a successful item fetch does not request prices, and moveItemToSelectedList moves
     * with fixed literal names through the injected iMoveItems instead of a new one.
     */
    protected boolean unittests = false;
	protected  IDeleteList iDeleteList;
    protected  IdeleteItemFromList ideleteItem;
    protected  ImoveItemsBetweenLists iMoveItems;
    protected  IRetrieveAllLists iRetrieveAllLists;
    protected  IMoveItemListDialogView moveDialogView;
    protected  IRenameList iRenameList;
    protected  IaddFromSaveForLater iaddFromSaveForLater;
    protected RetrieveSaveForList retrieveSaveForList;
    /**
     * Lists shown in the view's adapter. A list created during a move is appended here and sent
     * back to the view once that move succeeds.
     */
    protected  ArrayList<List> mListArrayList;
    /**
     * mLists is the lists result with any list named layaway filtered out, used by the move
     * dialog. mAllLists keeps layaway and is used to find the server's copy of a special list.
     */
    protected Lists mLists, mAllLists;
	/**
	 * Item that remove, move and cart operations act on. Success handlers remove this object from
	 * the view, whatever name was sent to the server.
	 */
	protected  Item selectedItem;
    protected  List mSelectedList;
    protected  String currentListName;
	/**
	 * When true, the next moveItemToSelectedList opens the create-list dialog instead of moving.
	 * The dialog branch clears it again.
	 */
	protected  boolean mCreateList = false;
    /**
     * Set just before moveItemToSelectedList is re-entered with a special list that is already
     * resolved, so the layaway and saved-for-later names fall through to a plain move instead of
     * starting the list lookup again. The plain-move branch clears it.
     */
    protected boolean isFromCreateLayway = false;
    /**
     * Marks a move that follows createList, so a successful move also appends mSelectedList to
     * mListArrayList and the flag is reset.
     */
    protected boolean isFromCreate = false;
    /**
     * Makes a successful move remove every item in multipleSelectedItems from the view instead of
     * only selectedItem. Both the success path and the generic failure path reset it.
     */
    protected boolean isMovingMultipleItem = false;
	/**
	 * Items picked in edit mode. stripPartNumbersOfSelectedItems rebuilds it, and
	 * getMultipleSelectedItems fills it with selectedItem when it is still null.
	 */
	protected ArrayList<Item> multipleSelectedItems;

    /**
     * Mode code 0 for removeSelectedItem: a success shows the "removed" message. It is public
     * static and mutable, so removeSelectedItem compares against its current value.
     */
    public static int removeItemFromList = 0;
    /**
     * If the selected list's name matches this text, ignoring case, moveItemToSelectedList deletes
     * the item from the current list instead of moving it.
     */
    protected static String removeListString = "Remove Item ";

    /**
     * Name given to the trailing entry that addRemoveListToRecyclerView appends for creating a new
     * list.
     */
    protected static String createListString = "A New List";

    /**
     * Mode code 1 for removeSelectedItem: a success shows a "Successfully Moved" toast instead of
     * the removed message.
     */
    public int moveItemToCartFromList = 1;
    public Item getSelectedItem() {
        return selectedItem;
    }


    /**
     * Only these three operations get default implementations here. The others are created inside
     * the methods that use them.
     */
    public ListDetailsPresenter(BaseActivity context, IListDetailsView view) {
        this.context = context;
        this.view = view;
        igetAllItemsFromList = new ListNetworkOpsImpl();
        iRetrieveAllLists = new ListNetworkOpsImpl();
        iMoveItems = new ListNetworkOpsImpl();
    }

	
    /**
     * Takes the operations as a parameter so a test can pass its own. On code 200 the items are
     * stored and the price request follows. The view gets the items only after that request
     * completes, not straight away.
     */
    public void getAllItemsFromList(String listName,IgetAllItemsFromList igetAllItemsFromList) {
        igetAllItemsFromList.getAllItemsFromList(listName, new NetworkListener() {
            @Override
            public void onStart() {
               context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {
                context.hideProgressBar();
                // Code 404 is treated as an empty list and shows the no-items view. Any other code
                // only shows a toast and leaves the screen as it was.
                if(netResponseModel.getResponseCode() == 200){

                     listItems = (ListItems) netResponseModel;
                     if(!unittests)
                     getPriceForListItems(listItems);
                }else if(netResponseModel.getResponseCode() == 404 ){

                        showNoItemsView();

                }else {

                    Toast.makeText(context, "Sorry , Unable to fetch all Products from your List at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }


    /**
     * Creates a fresh implementation on every call, replacing whatever the field held.
     */
    public void getAllItemsFromList(String listName) {
        igetAllItemsFromList = new ListNetworkOpsImpl();
        getAllItemsFromList(listName, igetAllItemsFromList);
    }



    public void showNoItemsView(){
        view.showNoItemsView();
    }


	
    /**
     * Splits the items' part numbers into keyed groups and asks for prices at the user's zip code.
     * With code 200 the products are stored, missing prices get a second request, and items and
     * prices go to the view. Any other response, or null, shows the items with null products.
     */
    private void getPriceForListItems(ListItems listItems) {

        Map<String , ArrayList<String>> variantPartNums = extractvariantPartNumFromListitem(listItems);
        String zipCode = Util.getZipCode(context);
        IgetPriceForListitem iGetPriceForListItem = new ListNetworkOpsImpl();

        // The extractor always returns a map with three keys, so this check passes even when every
        // group is empty, and the request is still sent.
        if(variantPartNums !=null && variantPartNums.size()>0 )
            iGetPriceForListItem.getPriceForList(variantPartNums,zipCode, new NetworkListener() {
                @Override
                public void onStart() {
                    context.showProgressBar();
                }

                @Override
                public void onCompletion(SALResponseModel netResponseModel) {
                    context.hideProgressBar();
                    if(netResponseModel!=null && netResponseModel.getResponseCode() == 200){

                        products = (Products) netResponseModel;
                        // The fallback request is sent here, but its reply arrives later. The view
                        // is therefore first shown with the first prices and then patched through
                        // updateProductsForPrice.
                        fallbackForItemWithNoPrice(products);
                        showRecyclerView(listItems,products);
                    }else {
                        showRecyclerView(listItems,null);
                    }

                }
            });
    }

    /**
     * An item is queued for a second price lookup when no product's part number matches its own
     * (ignoring case), or when the matching product has a sale price but no regular price.
     * Example: items A and B, and the products hold only A with a regular price; B alone is
     * retried.
     */
    private void fallbackForItemWithNoPrice(Products products) {
        //Trying Fallback Mechanism for Items with No Price
        boolean priceFound = false;
        ArrayList<Item> failedListItem = new ArrayList<>();
        for(Item listItem : listItems.getItems()){
             // Reset for each item, so one item's match cannot carry over to the next.
             priceFound = false;
             String listPartNum = listItem.getItemDetails().getPartNum();

            for(Product product: products.getProducts()){
                Product_ productInfo = product.getProduct();
                if(productInfo.getPartNumber().equalsIgnoreCase(listPartNum)){

                   // Only the first matching product is checked, because of the break below.
                   if(productInfo.getRegularPrice()==null && productInfo.getSalePrice()!=null)
                        failedListItem.add(listItem);

                    priceFound = true;
                    break;
                }
            }
            if(!priceFound)
                failedListItem.add(listItem);
        }
            // When every item has a usable price, no second request is sent.
            if(failedListItem.size()>0){

                // This extractor groups part numbers differently from the first request, using the
                // "partNumbers" and "nonVariationPartNum" keys.
                Map<String , ArrayList<String>> variantPartNums = extractPartNumsForFailedItem(failedListItem);
                String zipCode = Util.getZipCode(context);
                IgetPriceForListitem iGetPriceForListItem = new ListNetworkOpsImpl();

                if(variantPartNums !=null && variantPartNums.size()>0 )
                    iGetPriceForListItem.getPriceForList(variantPartNums,zipCode, new NetworkListener() {
                        @Override
                        public void onStart() {
                            context.showProgressBar();
                        }

                        @Override
                        public void onCompletion(SALResponseModel netResponseModel) {
                            context.hideProgressBar();
                            // A failed second request changes nothing, and the screen keeps the
                            // prices from the first response.
                            if(netResponseModel!=null && netResponseModel.getResponseCode() == 200){
                                //Asynchronously updating Products list
                                updateProductsForPrice((Products)netResponseModel);
                            }

                        }
                    });

            }

        }


    private void updateProductsForPrice(final Products productsResponse) {
          view.updateProductsForPrice(productsResponse);
    }


    /**
     * Items without product options go under "partNumbers" with their own part number. So do items
     * whose first option part number is empty, the text "null", or equal to the item's part
     * number. Otherwise the option's part number goes under "nonVariationPartNum". Example: item
     * "X1" with option "X1V" adds "X1V" there. "variationPartNum" is always empty.
     */
    private Map<String, ArrayList<String>> extractPartNumsForFailedItem(ArrayList<Item> failedListItem) {
        Map<String, ArrayList<String>> partNums = new HashMap<>();
        ArrayList<String> partNumList = new ArrayList<>();

        ArrayList<String> variationPartNumList = new ArrayList<>();
        ArrayList<String> nonVariationPartNumList = new ArrayList<>();

        // If listItems has not been loaded, all three groups come back empty.
        if(listItems!=null && failedListItem !=null ){

            for(Item item : failedListItem){
                if(item.getProductOptionsList()!=null && item.getProductOptionsList().size()>0){
                    String variantPartNum = item.getProductOptionsList().get(0).getPartNum();
                    if(TextUtils.isEmpty(variantPartNum) || "null".equalsIgnoreCase(variantPartNum)){

                        partNumList.add(item.getItemDetails().getPartNum());
                    } else if (variantPartNum.equalsIgnoreCase(item.getItemDetails().getPartNum()))
                        partNumList.add(variantPartNum);
                    else
                        nonVariationPartNumList.add(variantPartNum);

                }else {
                    partNumList.add(item.getItemDetails().getPartNum());
                }
            }
        }
        // All three keys are always present, even when their lists are empty.
        partNums.put("variationPartNum",variationPartNumList);
        partNums.put("nonVariationPartNum",nonVariationPartNumList);
        partNums.put("partNumbers",partNumList);

        return partNums;
    }

    /**
     * Every item gets the same value, since getFulfillentType does not depend on the item. Any
     * exception, such as an item without details, is caught and ignored, and items after it are
     * left unchanged.
     */
    private void setFulfillmentData() {
            try{

                if (listItems.getItems() != null) {

                    for (Item item : listItems.getItems()) {

                                String fulfilllemntType =  getFulfillentType();
                                item.getItemDetails().setFulfillment(fulfilllemntType);

                    }
                }
            }catch (Exception e){

            }
    }

    /**
     * Walks the saved-for-later items and reads each one's first inventory mode. A "DELIVERY" mode
     * (ignoring case) yields the mode text; any other mode yields the first location's ffmType, if
     * there is one. A later item overwrites an earlier result only when it yields a value. Returns
     * null when retrieveSaveForList or its items are null.
     */
    private String getFulfillentType() {

        String fulfillmentType = null;

        if (retrieveSaveForList != null && retrieveSaveForList.getItems() != null) {
                for (RetrieveSaveForListItem itme : retrieveSaveForList.getItems()) {



                        // Each item's inventory info is dereferenced without a null check, so it
                        // must be present.
                        if(itme.getInventoryInfo().getModes() != null && itme.getInventoryInfo().getModes().size() > 0){

                            if(itme.getInventoryInfo().getModes().get(0).getMode() != null
                                    && itme.getInventoryInfo().getModes().get(0).getMode().equalsIgnoreCase("DELIVERY")) {

                                fulfillmentType = itme.getInventoryInfo().getModes().get(0).getMode();

                            } else {

                                if(itme.getInventoryInfo().getModes().get(0).getLocationInfo() != null
                                        && itme.getInventoryInfo().getModes().get(0).getLocationInfo().size() > 0) {
                                    fulfillmentType = itme.getInventoryInfo().getModes().get(0).getLocationInfo().get(0).getFfmType();
                                }

                            }
                        }






                }


        }

        return fulfillmentType;
    }


    /**
     * Every item contributes its own part number. It goes to "variationPartNum" when the first
     * option's part number is empty or the text "null". It goes to "nonVariationPartNum" when that
     * option has a real part number. An item without options goes to "variationPartNum" if its
     * variant options print longer than two characters, and otherwise to "nonVariationPartNum".
     * "partNumbers" stays empty.
     */
    private Map<String, ArrayList<String>> extractvariantPartNumFromListitem(ListItems listItems) {
	    /*
	    Partnumber for variable items are in productOptionList like this
	    {"productOptionID":"VR0600002899",
                "partNum":"17K2400000P"
	     */
        Map<String, ArrayList<String>> partNums = new HashMap<>();
        ArrayList<String> partNumList = new ArrayList<>();

        ArrayList<String> variationPartNumList = new ArrayList<>();
        ArrayList<String> nonVariationPartNumList = new ArrayList<>();

        if(listItems!=null){

            // The cast requires getItems to return an ArrayList. Any other List implementation
            // throws ClassCastException.
            ArrayList<Item> listItems1 = (ArrayList<Item>) listItems.getItems();


            if(listItems1 !=null ){
                for(Item item : listItems1){
                    if(item.getProductOptionsList()!=null && item.getProductOptionsList().size()>0){
                        String variantPartNum = item.getProductOptionsList().get(0).getPartNum();
                        if(TextUtils.isEmpty(variantPartNum) || "null".equalsIgnoreCase(variantPartNum)){

                            variationPartNumList.add(item.getItemDetails().getPartNum());
                         } else
                            nonVariationPartNumList.add(item.getItemDetails().getPartNum());
                    }else if(item.getVariantOptions()!=null && item.getVariantOptions().toString().length() > 2){
                        variationPartNumList.add(item.getItemDetails().getPartNum());
                    }else {
                        nonVariationPartNumList.add(item.getItemDetails().getPartNum());
                    }
				}
                }
        }
        partNums.put("variationPartNum",variationPartNumList);
        partNums.put("nonVariationPartNum",nonVariationPartNumList);
        partNums.put("partNumbers",partNumList);

        return partNums;
    }
	
    /**
     * The view gets a new ArrayList copy of the items. products may be null when the price request
     * failed.
     */
    private void showRecyclerView(ListItems listItems, Products products) {
        view.showRecyclerView(new ArrayList(listItems.getItems()),products);
    }

    /**
     * createList true makes the next moveItemToSelectedList open the create-list dialog instead of
     * moving.
     */
    public  void setSelectedList( List list , Boolean createList)
    {
        this.mSelectedList = list;
        // createList is unboxed here, so a null Boolean throws NullPointerException.
        mCreateList = createList;

    }

	/*
        This method is Used to get All List before moving List items
     */
    public void getAllLists(IRetrieveAllLists iRetrieveAllLists) {
        // On code 200 the lists pass through Util.interceptgetAllListsData and any list named
        // layaway (ignoring case) is dropped. Example: Wishlist, Layaway, Gifts become Wishlist,
        // Gifts. The move dialog is shown either way. Other codes only show a toast.
        iRetrieveAllLists.retrieveAllLists(new NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {
                context.hideProgressBar();
                if(netResponseModel.getResponseCode() == 200){

                    mLists = (Lists) netResponseModel;

                    mLists = Util.interceptgetAllListsData(context,mLists);

                    // The intercept may return null. Filtering is then skipped, and showMoveDialog
                    // still runs with null.
                    if (mLists != null) {
                        Lists filteredLists = new Lists();
                        ArrayList<List> list = new ArrayList<>();

                        if (mLists != null && mLists.getList() != null) {
                            for (List lis : mLists.getList()) {
                                if(lis.getListName()!= null
                                        && lis.getListName().equalsIgnoreCase("layaway")) {
                                    //do nothing
                                } else {
                                    list.add(lis);
                                }
                            }
                            filteredLists.setList(list);
                            mLists = filteredLists;
                        }
                    }

                    showMoveDialog(mLists);

                }else {


                    Toast.makeText(context, "Sorry , Unable to fetch all Lists at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    /**
     * Fetches every list including layaway and swaps the selected display-only list for the
     * server's copy. "Layaway" maps to "layaway", "Saved for later" to "Save For Later Cart", and
     * the store-specific saved-for-later name to itself. Found lists are moved into with
     * isFromCreateLayway set. Missing ones are created first by createLayawayList.
     */
    private void getAllLists(IRetrieveAllLists iRetrieveAllLists, Boolean create) {


        iRetrieveAllLists.retrieveAllListsincludingLayaway(create,new NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {
                context.hideProgressBar();
                if(netResponseModel.getResponseCode() == 200){

                    mAllLists = (Lists) netResponseModel;

                    mAllLists = Util.interceptgetAllListsData(context,mAllLists);

                    Boolean isLaywayList = false;
                    Boolean isSavedForLaterList = false;
                    Boolean isBrivatiaList = false;

                    // mSelectedList and every returned list name must be non-null, since both are
                    // dereferenced without checks.
                    for(List list : mAllLists.getList() ){

                        if(list.getListName().equalsIgnoreCase("layaway")){

                            if(mSelectedList.getListName().equalsIgnoreCase("Layaway")){
                                isLaywayList = true;
                                setSelectedList(list,false);
                            }
                        }

                        if(list.getListName().equalsIgnoreCase("Save For Later Cart")){

                            if(mSelectedList.getListName().equalsIgnoreCase("Saved for later")){
                                isSavedForLaterList = true;
                                setSelectedList(list,false);
                            }
                        }

                        if(list.getListName().equalsIgnoreCase("Brivatia Saved for Later")){

                            if(mSelectedList.getListName().equalsIgnoreCase("Brivatia Saved for later")){
                                isBrivatiaList = true;
                                setSelectedList(list,false);
                            }

                        }

                    }
                        // The three checks are independent and read mSelectedList after any swap
                        // above. Once "Saved for later" is replaced by the server's "Save For
                        // Later Cart", the create branch below no longer matches.
                        if(isLaywayList) {
                            //Move Item to layaway
                            moveToSelectedLaywayyList();

                        }else if(mSelectedList.getListName().equalsIgnoreCase("Layaway")){
                            //if Layaway is missing create it
                            createLayawayList("Layaway");

                        }

                    // The found list is already selected, so the flag makes moveItemToSelectedList
                    // do a plain move instead of another lookup.
                    if(isSavedForLaterList) {

                        isFromCreateLayway = true;
                        moveItemToSelectedList();

                    }else if(mSelectedList.getListName().equalsIgnoreCase("Saved for later")) {
                        createLayawayList("Save For Later Cart");
                    }

                    // The same pattern as for saved-for-later: move into the found list, or create
                    // it when the selected name has no server match.
                    if(isBrivatiaList){
                        isFromCreateLayway = true;
                        moveItemToSelectedList();

                        }else if(mSelectedList.getListName().equalsIgnoreCase("Brivatia Saved for later")){

                           createLayawayList("Brivatia Saved for later");
                    }
                }else {

                    Toast.makeText(context, "Sorry , Unable to fetch all Lists at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }

            }

        });
    }

    /**
     * Sets the flag before moving so that the name "Layaway" does not send moveItemToSelectedList
     * back into the lookup.
     */
    private void moveToSelectedLaywayyList() {
        isFromCreateLayway = true;
        moveItemToSelectedList();
    }

    /**
     * On code 201 the new list becomes the selection, the dialog is dismissed and the move goes
     * ahead with isFromCreateLayway set. Codes 400, 401 and 403 end silently. Any other code shows
     * the invalid-name alert.
     */
    private void createLayawayList(String listName) {

        new ListNetworkOpsImpl().createListWishListFalse(false, listName,new NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {
                context.hideProgressBar();
                if(netResponseModel.getResponseCode() == 201){

                    List list = (List) netResponseModel;

                    // Passes the current mCreateList value through unchanged. If it were true, the
                    // move below would open the create dialog instead.
                    setSelectedList(list,mCreateList);

                    view.dismissDialog();

                    isFromCreateLayway = true;
                    moveItemToSelectedList();
                } else if(netResponseModel.getResponseCode() == 400 ||
                        netResponseModel.getResponseCode() == 401 ||
                        netResponseModel.getResponseCode() == 403) {

                    //Do nothing


                }else {

                    // Used only as the alert's button label.
                    displayAlert(context.getString(R.string.eula_ok));
                }

            }


        });
    }

    /*
        This method is Used to get All List before moving List items
     */
    private void getAllLists() {
        // Replaces any injected iRetrieveAllLists with a new implementation, so
        // setiRetrieveAllLists only affects the public overload that takes it as a parameter.
        iRetrieveAllLists = new ListNetworkOpsImpl();
        getAllLists(iRetrieveAllLists);
    }


    /**
     * Stores the lists before asking the view to show the dialog for the current selectedItem.
     */
    private void showMoveDialog(Lists mLists) {
        this.mLists = mLists;
        view.showMoveDialog(selectedItem);
    }

    /*
        This method is Used to show the Move dialog after fetching all lists
     */

    public void showMoveItemToListDialog(Item selectedItem) {
        // Stored before the fetch, because the completion callback opens the dialog for this
        // field.
        this.selectedItem = selectedItem;
        getAllLists();

        // Records an analytics click for starting a move.
        OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MOVE_ITEM);
    }

    /**
     * On code 201 the new list becomes the selection and isFromCreate is set. The dialog is
     * dismissed and the pending item is moved into the new list, which joins the adapter once the
     * move succeeds. Codes 400, 401 and 403 end silently; other codes show the invalid-name alert.
     */
    public void createList(String listName,ICreateList iCreateList) {

        iCreateList.createList(listName, new NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();

            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {
                context.hideProgressBar();

                if(netResponseModel.getResponseCode() == 201){

                    List list = (List) netResponseModel;

                    setSelectedList(list,mCreateList);
                    isFromCreate = true;

                    view.dismissDialog();

                    moveItemToSelectedList();

                }  else if(netResponseModel.getResponseCode() == 400 ||
                        netResponseModel.getResponseCode() == 401 ||
                        netResponseModel.getResponseCode() == 403) {

                    //Do nothing


                }else {

                    displayAlert(context.getString(R.string.eula_ok));

                }

            }


        });

    }

    /**
     * Shared by list creation and rename failures. The title is always "Invalid List Name" and the
     * message comes from R.string.please_try_again; the button only cancels the dialog.
     */
    private void displayAlert(String buttonName) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        alertDialogBuilder.setMessage(context.getString(R.string.please_try_again));
        alertDialogBuilder.setTitle("Invalid List Name");
        alertDialogBuilder.setPositiveButton(buttonName,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Creates a new network implementation for each call.
     */
    public void createList(String newListName) {
        createList(newListName, new ListNetworkOpsImpl());
    }



    /**
     * Creates the backing list on first use, then hands the whole list to the view so the adapter
     * can redraw.
     */
    private void addNewListAndUpdateAdapter(List list) {
        if(mListArrayList!=null){
            mListArrayList.add(list);
        }else{
            mListArrayList= new ArrayList<>();
            mListArrayList.add(list);
        }
        view.notifyDataChanged(mListArrayList);
    }

    /**
     * Sends currentListName and selectedItem's name, so both must be set first. Any injected
     * ideleteItem is replaced here.
     */
    public void removeSelectedItem(int removeItemFromList) {
        ideleteItem = new ListNetworkOpsImpl();
        removeSelectedItem(removeItemFromList,currentListName,selectedItem.getItemName(),ideleteItem);
    }

    /*
            This method is used to remove the Item selected from the list only by waiting for response SUCCESS then only
            remove the List item from list.
     */
    public void removeSelectedItem( int removeItemFromList, String currentListName,String selectedItemName,IdeleteItemFromList ideleteItem) {
        ideleteItem.removeItemFromList(currentListName, selectedItemName, new NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {
                context.hideProgressBar();

                // Only code 200 removes the item from the view. Any other code leaves it and shows
                // a toast.
                if(netResponseModel.getResponseCode() == 200){
					/*
                            When Remove Item is Success show toast then  notify the adapter to Update.
					*/

                    if(removeItemFromList == ListDetailsPresenter.removeItemFromList){
                        // Modes other than the two known codes show no message, but the item is
                        // still removed below.
                        setTextforToast(currentListName, "removed");
                    }
                   else if (removeItemFromList == ListDetailsPresenter.this.moveItemToCartFromList){
                        Toast.makeText(context,"Successfully Moved",Toast.LENGTH_SHORT).show();
                   }
                    // Removes the selectedItem field from the view, not an item looked up by the
                    // name argument.
                    view.removeItem(selectedItem);
                }else {

                    Toast.makeText(context, "Sorry , We are Unable to delete the List item at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }

    /**
     * Forwards the list name and verb ("removed" or "moved") to the view, which builds the
     * message.
     */
    private void setTextforToast(String currentListName, String removed) {
        view.setTextForToast(currentListName,removed);
    }

    /*
    Show animation when removing item from list.
     */
    public void showItemRemovedAnimation(){
        // Uses the same view animation as a completed move.
        view.showItemMovedAnimation();
    }

	/*
        This method is used to remove the Item selected from the list only by waiting for response SUCCESS then only
        remove the List item from list.
    */
    public void deleteItemFromList(String listName, String itemName, IdeleteItemFromList  iDeleteItemFromListNetWorkOps, String from) {
        // A null argument means the default implementation. The cart path relies on this when it
        // passes null.
        if(iDeleteItemFromListNetWorkOps == null)
            iDeleteItemFromListNetWorkOps = new ListNetworkOpsImpl();

        // On code 200 the view drops selectedItem, not an item matched by itemName, so the caller
        // must keep selectedItem in step with the name it sends.
        iDeleteItemFromListNetWorkOps.removeItemFromList(listName, itemName, new NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {
                context.hideProgressBar();

                // Any from value other than REMOVE_CART_ITEM (ignoring case) removes selectedItem
                // from the view. moveItemToSelectedList relies on this with the value it passes.
                if(netResponseModel.getResponseCode() == 200){
	            /*
                 After a move to cart the item has already been removed from the view
	            */
                    if (!AndroidConstants.REMOVE_CART_ITEM.equalsIgnoreCase(from))
                        view.removeItem(selectedItem);

                }else {

                    Toast.makeText(context, "Sorry , We are Unable to remove item from the List at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }


            }
        });
    }



    /**
     * On code 200 the moved items leave the view, the message and animation play and the move
     * dialog closes. A 404 for a list named layaway (ignoring case) falls back to looking up or
     * creating the list and retrying. Other codes clear the multi-move flag and show a toast.
     */
    public void moveItemToOtherList(String currentListName, String selectedListName, String selectedItemName, ImoveItemsBetweenLists iMoveItems) {
        iMoveItems.moveItemsBetweenLists(currentListName, selectedListName, selectedItemName, new NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {
                context.hideProgressBar();
                if(netResponseModel.getResponseCode() == 200){
				/*
                    On Response Success dismiss the dialog
				*/
                    if (isMovingMultipleItem) {
                        // Cleared first, so a later single-item move takes the other branch.
                        isMovingMultipleItem = false;
                        setTextforToast(selectedListName, "moved");
                        // multipleSelectedItems must already be filled, normally by
                        // stripPartNumbersOfSelectedItems.
                        view.removeMultipleItem(multipleSelectedItems);
                        view.showItemMovedAnimation();
                        if (moveDialogView != null) {
                            moveDialogView.dismissDialog();
                        }
                        if (isFromCreate) {
                            // The new list joins the adapter only after the first move into it
                            // succeeds.
                            addNewListAndUpdateAdapter(mSelectedList);
                            isFromCreate = false;
                        }
                    } else {
                    // Unlike the multi-item branch, moveDialogView is called without a check here,
                    // so setMoveDialogView must have been called before a single-item move
                    // completes.
                    moveDialogView.dismissDialog();
                    setTextforToast(selectedListName, "moved");
                    view.removeItem(selectedItem);
                    view.showItemMovedAnimation();
                    if (isFromCreate) {
                        addNewListAndUpdateAdapter(mSelectedList);
                        isFromCreate = false;
                    }  }


                }else if(netResponseModel.getResponseCode() == 404 && selectedListName.equalsIgnoreCase("layaway")){
                    /*
                    Layaway list is missing, fetch all lists and create it if needed
                     */
                    moveItemToLayaway();

                }else {

                    // Only the generic failure path clears this flag. A 404 retry keeps it for the
                    // move that follows.
                    isMovingMultipleItem = false;
                    Toast.makeText(context, "Sorry , We are Unable to move the Item at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }
    /*
    Handles creating the list on the same screen as Move Item.
     */
    public  void moveItemToSelectedList(){

            // Branches are tried in order: remove sentinel, create dialog, cart, then the three
            // special lists while isFromCreateLayway is false, and finally a plain move. Example:
            // "Layaway" first goes to the lookup. The lookup selects the server's "layaway", sets
            // the flag and calls back in, and that call reaches the plain move, which clears the
            // flag.
            if(mSelectedList.getListName().equalsIgnoreCase(removeListString)){
				/*
					  Considering that we are removing the item from the current List
				*/
                ideleteItem = new ListNetworkOpsImpl();
                // The item leaves the current list, and the view drops it once the server replies
                // with 200.
                deleteItemFromList(currentListName,selectedItem.getItemName(),ideleteItem, "");
            }else if(mCreateList){

                // Cleared before the dialog opens, so the move after the list is created does not
                // open the dialog again.
                mCreateList = false;
                CreateListDialog createListDialog = CreateListDialog.newInstance();
                createListDialog.setContext(context);
                createListDialog.setListDetailsPresenter(this);
                // The dialog gets the same adapter lists, so it can check the name against
                // existing ones.
                createListDialog.setmListArrayList(mListArrayList);
                createListDialog.show(context.getSupportFragmentManager(), ListItemDetailsFragment.class.getSimpleName());

            }else if(mSelectedList.getListName().equalsIgnoreCase("cart")){

                // Records an analytics click for moving an item to the cart.
                OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MTM_CART);
                moveItemFromListToCart();

            } else if((!isFromCreateLayway) && (mSelectedList.getListName().equalsIgnoreCase("Layaway"))){

                OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_MTM_LAYAWAY);
                // Records an analytics click, then resolves or creates the server's layaway list
                // before moving.
                moveItemToLayaway();

            } else if((!isFromCreateLayway) && (mSelectedList.getListName().equalsIgnoreCase("Saved for Later"))){

                // equalsIgnoreCase lets the display name "Saved for later" match here.
                moveItemToLayaway();

            }else if((!isFromCreateLayway) && (mSelectedList.getListName().equalsIgnoreCase("Brivatia Saved for Later"))){

                moveItemToLayaway();

            }else {
                // Cleared here so the next move starts with the special-list lookup again.
                isFromCreateLayway = false;
                if(!unittests) {
                    iMoveItems = new ListNetworkOpsImpl();
                    moveItemToOtherList(currentListName,mSelectedList.getListName(),selectedItem.getItemName(),iMoveItems);
                }else {
                    // Test mode sends fixed literal names through whatever iMoveItems was
                    // injected.
                    moveItemToOtherList("currentListName","selectedListName", "selectedItemName" ,iMoveItems);
                }
            }

    }

    /**
     * Serves all three special lists, not only layaway. It fetches every list with create set to
     * false, and the callback picks the list by the selected name.
     */
    private void moveItemToLayaway() {
        getAllLists(new ListNetworkOpsImpl(),false);
    }

    /**
     * The cart id comes from the default shared preferences under "cartid". It is an empty string
     * when the key is absent.
     */
    private void moveItemFromListToCart() {

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String cartId = preferences.getString("cartid", "");
        String zipCode = Util.getZipCode(context);
        firemoveItemFromListToCart(cartId,zipCode);
    }

    /**
     * On code 200 or 201 the stored cart count goes up by one and the drawer activity is told the
     * new count. The dialog closes, the message shows and the item leaves the view. It is then
     * deleted from its source list without a second view removal. Code 409 and other failures show
     * a message chosen from the response text.
     */
    private void firemoveItemFromListToCart(String cartId, String zipCode) {

        iaddFromSaveForLater = new ListNetworkOpsImpl();

        iaddFromSaveForLater.addFromSaveForLater(zipCode, currentListName, cartId, selectedItem, new NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {
                context.hideProgressBar();

                if (netResponseModel.getResponseCode() == 201 || netResponseModel.getResponseCode() == 200) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    // The count is stored as text. Example: "3" becomes "4"; a value that does not
                    // parse is logged and counted as 0, giving "1".
                    String storedCartCount = preferences.getString("cartCount", "0");
                    int cartCount = 0;
                    try {
                        cartCount = Integer.parseInt(storedCartCount);
                    }catch (NumberFormatException e){
                        Log.e("CartCount","Cart count integer is not in valid format");
                        e.printStackTrace();
                    }
                    cartCount = cartCount +1;
                    preferences.edit().putString("cartCount",String.valueOf(cartCount)).apply();
                    // Only a MenuDrawerActivity host is told the new count. Any other host only
                    // gets the preference update.
                    if(context instanceof MenuDrawerActivity) {
                        ((MenuDrawerActivity) context).cartCountReceived(cartCount + "");
                    }
                    moveDialogView.dismissDialog();
                    setTextforToast(getmSelectedList().getListName(), "moved");
                    view.removeItem(selectedItem);
                    // Deletes from the item's own list name rather than currentListName. The
                    // REMOVE_CART_ITEM marker stops a second view removal, since the item was
                    // already removed above.
                    deleteItemFromList(selectedItem.getListName(),selectedItem.getItemName(),null, AndroidConstants.REMOVE_CART_ITEM);

                }else if(netResponseModel.getResponseCode() == 409){
                    // The lower-cased response text is searched in a fixed order. Any 409 without
                    // a known code still shows the "no longer available" message.
                    if (netResponseModel.getResponseString()!=null
                            && netResponseModel.getResponseString().toLowerCase().contains("item.notavailable.error")){
                        Toast.makeText(context,"Sorry, this item is no longer available",Toast.LENGTH_LONG).show();
                    }else if(netResponseModel.getResponseString()!=null && netResponseModel.getResponseString().toLowerCase().contains("cart.item.notonlineeligible")){
                        Toast.makeText(context,"Sorry, this item is only available in store ",Toast.LENGTH_LONG).show();
                    }else if(netResponseModel.getResponseString()!=null && netResponseModel.getResponseString().toLowerCase().contains("cart.item.notshipeligible")){
                        Toast.makeText(context,"Sorry, this item is no longer available to ship",Toast.LENGTH_LONG).show();
                    }else{
                        Toast.makeText(context,"Sorry, this item is no longer available",Toast.LENGTH_LONG).show();
                    }
                }else {
                    // Other failure codes use the same checks but fall back to a generic "unable
                    // to move" message.
                    if (netResponseModel.getResponseString()!=null && netResponseModel.getResponseString().toLowerCase().contains("item.notavailable.error")){
                        Toast.makeText(context,"Sorry, this item is no longer available",Toast.LENGTH_LONG).show();
                    }else if(netResponseModel.getResponseString()!=null && netResponseModel.getResponseString().toLowerCase().contains("cart.item.notonlineeligible")){
                        Toast.makeText(context,"Sorry, this item is only available in store ",Toast.LENGTH_LONG).show();
                    }else if(netResponseModel.getResponseString()!=null && netResponseModel.getResponseString().toLowerCase().contains("cart.item.notshipeligible")){
                        Toast.makeText(context,"Sorry, this item is no longer available to ship",Toast.LENGTH_LONG).show();
                    }else {
                        Toast.makeText(context,"Sorry,Unable to move at this moment",Toast.LENGTH_LONG).show();
                    }

                }


            }


        });

    }



    /**
     * Adds a blank List at the front for the remove action and the create entry at the end.
     * Example: [A, B] becomes [remove, A, B, create]; null or empty input becomes [remove,
     * create]. A non-empty argument is changed in place and returned.
     */
    public ArrayList<List> addRemoveListToRecyclerView(ArrayList<List> list , String listName) {

        List removeList = new List();

        List createList = new List();
        createList.setListName(createListString);
        if(list!=null && list.size()>0 ){

            list.add(0,removeList);
            list.add(list.size(),createList);
        }else {
            list = new ArrayList<>();
            list.add(0, removeList);
            list.add(1,createList);
        }
        return list;
    }


    /**
     * Creates a new delete-list implementation for each call, replacing any injected one.
     */
    public void removeList( String listName){
        iDeleteList = new ListNetworkOpsImpl();
        removeList(listName,iDeleteList);
    }

    /**
     * On code 200 the view returns to the manage-lists screen. Any other code only shows a toast,
     * and the list stays.
     */
    public void removeList( String listName, IDeleteList iDeleteList) {

            iDeleteList.deleteList(listName, new NetworkListener() {
                @Override
                public void onStart() {
                    context.showProgressBar();
                }

                @Override
                public void onCompletion(SALResponseModel netResponseModel) {
                    context.hideProgressBar();

                    if(netResponseModel.getResponseCode() == 200){
					/*
                            On Response Success show the manage lists screen
					*/
                    view.showManageListsFragment();
                    } else {

                        Toast.makeText(context, "Sorry ,We are unable to delete the List at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                    }

                }
            });
    }



    public ArrayList<List> getmListArrayList() {
        return mListArrayList;
    }

    public void setmListArrayList(ArrayList<List> mListArrayList) {
        this.mListArrayList = mListArrayList;
    }



    public void setCurrentListName(String listName) {
            this.currentListName = listName;
    }

    public String getCurrentListName() {
        return currentListName;
    }

    /**
     * Updates currentListName before the view rebuilds, so later item operations target the new
     * list.
     */
    public void refreshFragment( String listName) {

        this.currentListName = listName;
        view.refreshfragment(mListArrayList,listName);
    }

    /**
     * The dialog gets this presenter and the list name, so its confirmation can call back into
     * removeList.
     */
    public void showDeleteList(String listName) {

                DeleteListDialog deleteListDialog = DeleteListDialog.newInstance();
                deleteListDialog.setListName(listName);
				deleteListDialog.setListDetailsPresenter(this);
				deleteListDialog.setContext(context);

                deleteListDialog.show(context.getSupportFragmentManager(), ListItemDetailsFragment.class.getSimpleName());

    }


    /**
     * Removes entries whose name equals listName exactly (case-sensitive). When nothing is left, a
     * new empty list is returned instead of the argument.
     */
    public ArrayList<List> removeCurrentList(String listName , ArrayList<List> list) {

        for(int i= 0 ; i< list.size(); i++){

			if(list.get(i).getListName().equals(listName))
                list.remove(list.get(i));

        }

        if(list.size() < 1){
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Looks up the product before opening its detail screen. The flag sent is "Y" only when the
     * "MaxFree Active User" preference is "YES" (ignoring case), and "N" otherwise. On code 200
     * the detail fragment opens. On 404 a not-found dialog appears; a null response or any other
     * code only hides the progress bar.
     */
    public void checkItemAvailability(final String itemPartNumber) {


        String store = context.getResources().getString(R.string.store);
        String maxFreeFlagStatus = "N";
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String maxfreeStatus = preferences.getString("MaxFree Active User", "");
        if(maxfreeStatus.equalsIgnoreCase("YES"))
            maxFreeFlagStatus = "Y";

        new ProductDetailTask(true){
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ListDetailsPresenter.this.context.showProgressBar();



            }

            @Override
            protected void onPostExecute(SALResponseModel netResponseModel) {
                super.onPostExecute(netResponseModel);
                ListDetailsPresenter.this.context.hideProgressBar();

                if(netResponseModel!=null && netResponseModel.getResponseCode() == 200){

                    // This static field is set before showFragment, so the detail screen opens
                    // with ADD_TO_LISTS as its origin.
                    ProductDetailFragment.From = FragmentsTags.ADD_TO_LISTS;
                    ProductDetailFragment.showFragment(ListDetailsPresenter.this.context,itemPartNumber,false,false,"",false,false);

                } else if(netResponseModel!=null && netResponseModel.getResponseCode() == 404){

                    ProductNotFoundDialog dialog = ProductNotFoundDialog.newInstance();
                    dialog.show(ListDetailsPresenter.this.context.getSupportFragmentManager(),ProductDetailFragment.class.getName());

                }
            }
        }.execute(itemPartNumber,"",store,Util.getZipCode(ListDetailsPresenter.this.context),maxFreeFlagStatus);
    }

    /**
     * On code 200 a toast confirms and the new name is applied locally. Any other code shows the
     * invalid-name alert, and the old name stays.
     */
    public void renameListName(String listName,final String newListName) {
        iRenameList = new ListNetworkOpsImpl();

        iRenameList.renameList(listName, newListName, new NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();
            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {
                context.hideProgressBar();

                if(netResponseModel.getResponseCode() == 200){

                    Toast.makeText(context, "List Name Successfully Updated", Toast.LENGTH_LONG).show();
                    updateListName(newListName);

                }  else {

                    displayAlert(context.getString(R.string.eula_ok));
                }


            }


        });

    }

    /**
     * Stores the new name before re-fetching, so later item operations use the renamed list.
     */
    private void updateListName( String listName) {
        currentListName = listName;
        view.updateListName(listName);
        getAllListsandUpdateUI();
    }

    /**
     * Refreshes mLists and mListArrayList after a rename. Unlike the move-dialog fetch, it keeps
     * layaway and shows no dialog. The cast requires getList to return an ArrayList.
     */
    private void getAllListsandUpdateUI() {
        iRetrieveAllLists = new ListNetworkOpsImpl();

        iRetrieveAllLists.retrieveAllLists(new NetworkListener() {
            @Override
            public void onStart() {
                context.showProgressBar();

            }

            @Override
            public void onCompletion(SALResponseModel netResponseModel) {

                context.hideProgressBar();
                if(netResponseModel.getResponseCode() == 200){

                    mLists = (Lists) netResponseModel;

                    mLists = Util.interceptgetAllListsData(context,mLists);
                    mListArrayList = (ArrayList<List>) mLists.getList();

                }else {

                    Toast.makeText(context, "Sorry , Unable to fetch all Lists at this moment, Please Try again later", Toast.LENGTH_SHORT).show();
                }

            }

        });
    }


    /**
     * Unboxed on assignment, so null throws NullPointerException.
     */
    public void setUnittests(Boolean unittests) {
        this.unittests = unittests;
    }

    public Lists getmLists() {
        return mLists;
    }


    /**
     * Only the public overload that takes the operation as a parameter uses the injected value.
     * The no-argument removeList creates its own.
     */
    public void  setiDeleteList(IDeleteList iDeleteList) {
        this.iDeleteList = iDeleteList;
    }

    /**
     * removeSelectedItem(int) and moveItemToSelectedList overwrite this field before use, so an
     * injected value only reaches the overload that takes it as a parameter.
     */
    public void setIdeleteItem(IdeleteItemFromList ideleteItem) {
        this.ideleteItem = ideleteItem;
    }

    /**
     * moveItemToSelectedList replaces this field unless unittests is true, so an injected value
     * only reaches the test path or direct callers.
     */
    public void setiMoveItems(ImoveItemsBetweenLists iMoveItems) {
        this.iMoveItems = iMoveItems;
    }

    /**
     * The private getAllLists overwrites this field, so injection only reaches the public
     * getAllLists(IRetrieveAllLists).
     */
    public void setiRetrieveAllLists(IRetrieveAllLists iRetrieveAllLists) {
        this.iRetrieveAllLists = iRetrieveAllLists;
    }

    /**
     * Returns one image URL per selected item, in the same order. When nothing was picked in edit
     * mode, getMultipleSelectedItems falls back to selectedItem alone.
     */
    public ArrayList<String> getImageUrl() {

        ArrayList<String> imageUrls = new ArrayList<>();
        ArrayList<Item> listItems = getMultipleSelectedItems();

            if(listItems!=null){
                for(int i=0; i<listItems.size(); i++){
                    imageUrls.add(i,listItems.get(i).getItemDetails().getImageUrl());
                }
            }
        return imageUrls;
        }

    public void showCreateListDialog() {
        view.showCreateListDialog();
    }

    public void showRemoveConfirmDialog(){
        view.showRemoveConfirmDialog();
    }

    public void removeAllDialogs(){
        view.removeAllDialogs();
    }



    /**
     * selectedItem must be set, since its item type is read without a null check.
     */
    public boolean isBundleItem(){
        return Util.isBundle(selectedItem.getItemType());
    }


    public IMoveItemListDialogView getMoveDialogView() {
        return moveDialogView;
    }

    public void setMoveDialogView(IMoveItemListDialogView moveDialogView) {
        this.moveDialogView = moveDialogView;
    }

    public void touchEvent() {
        view.onTouchListener();
        }

    /**
     * The try block means a failure while building the URL or loading the page is only printed,
     * and the screen stays as it is.
     */
    public void proceedToLayway(){
        try {
            // Builds, for example, INDEX + VIEW_CART + "?addToCartClicked=true&param=lw".
            String layawayUrl = RoutingConstants.INDEX + SALServiceEndpoints.VIEW_CART;
            String data = layawayUrl + "?addToCartClicked=true";
            String strCartOpenedFrom = "param=lw";
            String finalUrl = data + "&" + strCartOpenedFrom;
            context.loadWebView(finalUrl);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showSelectCount(int count, int total){
        view.showSelectCount(count, total);
    }

    public void showEditListMode(String listName){
        view.showEditListMode(listName);
    }

    public void hideEditListMode(){
        view.hideEditListMode();
    }

    /**
     * Rebuilds multipleSelectedItems on each call. It returns the item names, not the detail part
     * numbers, of selected non-null items. The two lists keep the same order, so index i of one
     * matches index i of the other.
     */
    public ArrayList<String> stripPartNumbersOfSelectedItems(ArrayList<Item> items) {
        multipleSelectedItems = new ArrayList<>();
        ArrayList<String> partNums = new ArrayList<>();

        for(Item item : items){
            if (item!=null && item.isSelected()) {
                partNums.add(item.getItemName());
                multipleSelectedItems.add(item);
            }
        }
        return partNums;
    }

    /**
     * The action is chosen by comparing text, ignoring case, with three string resources. Text
     * that matches none of them does nothing. Both move actions record a "move entire list"
     * analytics event when everything was selected, and a "move multiple items" event otherwise.
     */
    public void performNext(ArrayList<String> partNums, ArrayList<Item> items, String text, boolean isSelectALL) {

        if(text.equalsIgnoreCase(context.getResources().getString(R.string.wishlist_share_items))){
            shareItems(partNums, items, isSelectALL);
        }else if(text.equalsIgnoreCase(context.getResources().getString(R.string.wishlist_move_items_to_another_list))){
            moveMultipleItemToLayaway(partNums, items, "otherLists");
            if(isSelectALL){
                OmnitureUtils.trackMoveEntireListAction("MML", "List");
            }else {
                OmnitureUtils.trackMoveMultipleItemsAction("MML", "List");
            }
        }else if(text.equalsIgnoreCase(context.getResources().getString(R.string.wishlist_move_items_to_layaway))) {
            moveMultipleItemToLayaway(partNums, items, "multiLayaway");
            if(isSelectALL){
                OmnitureUtils.trackMoveEntireListAction("MML", "Layaway");
            }else {
                OmnitureUtils.trackMoveMultipleItemsAction("MML", "Layaway");
            }
        }
    }

    /**
     * Packs the selection into one Item whose name and part number join every part number with
     * "|". A single selection uses items.get(0) as is. The target list is named "layaway" and the
     * multi-move flag is set. "multiLayaway" moves straight away, "otherLists" opens the move
     * dialog, and any other text changes state but sends nothing.
     */
    public void moveMultipleItemToLayaway(ArrayList<String> partNums, ArrayList<Item> items, String text) {

        if(partNums!=null){
            String finalStrPartnumbers = "";

            for(int i=0; i<partNums.size(); i++){
                finalStrPartnumbers+=partNums.get(i);

                // A separator follows each part number. The check after the loop trims the last
                // one.
                if(!(i==partNums.size())) {
                    finalStrPartnumbers += "|";
                }
            }

            // Example: ["A", "B", "C"] builds "A|B|C|", which is trimmed to "A|B|C".
            if(finalStrPartnumbers!=null && !finalStrPartnumbers.isEmpty() && finalStrPartnumbers.endsWith("|")){
                finalStrPartnumbers = finalStrPartnumbers.substring(0,finalStrPartnumbers.length()-1);
            }

            List list = new List();
            list.setListName("layaway");
            Item item = new Item();

            if(partNums.size()==1) {
                item = items.get(0);
            } else {
                item.setItemName(finalStrPartnumbers);
                ItemDetails itemDetails = new ItemDetails();
                itemDetails.setPartNum(finalStrPartnumbers);
                item.setItemDetails(itemDetails);
            }


                // The lowercase name still matches "Layaway" ignoring case, so
                // moveItemToSelectedList resolves the server's layaway list before moving.
                setSelectedList(list,false);
                setSelectedItem(item);
                isMovingMultipleItem = true;
                if(text!=null && text.equalsIgnoreCase("multiLayaway")){
                    moveItemToSelectedList();
                } else if(text!=null && text.equalsIgnoreCase("otherLists")){
                    showMoveItemToListDialog(item);
                }

        }
    }

    /**
     * Builds share text with the title, price and link of each selected item and opens the system
     * chooser. partNums and items are read at the same index i, so they must line up, as they do
     * when partNums comes from stripPartNumbersOfSelectedItems. Afterwards an analytics event
     * records a single item, a whole list or a partial selection, and edit mode closes.
     */
    private void shareItems(ArrayList<String> partNums, ArrayList<Item> items, boolean isSelectall) {
        String subject;
        String text;
        // With more than one item the plural subject and greeting are used; otherwise the
        // single-item wording is used.
        if (items.size() > 1) {
            subject =  "Check out this list of awesome items I found at " +AndroidConstants.STORE_NAME +"!";
            text = "Hi! I thought you might be interested in these awesome products I saved to my list at "+AndroidConstants.STORE_NAME +". Take a look!";
        } else {
            subject =  "Check out this item from my list at "+AndroidConstants.STORE_NAME + "!";
            text = "Hi! I thought you might be interested in this product I saved to my list at "+AndroidConstants.STORE_NAME +". Take a look!";
        }

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(text + "\n");

        for (int i = 0; i < partNums.size(); i++) {
            Item item = items.get(i);
            String title = item.getDisplayName();
            if (title != null) {
                // Example: "Drill / Driver" becomes "Drill - Driver", then "Drill---Driver".
                title = title.replace("/", "-").replace(" ", "-");
            }
            String price = null;
            HashMap<String, String> prices = view.getPrice(partNums.get(i));
            // The first lookup must return a map, not null, since its size is read. An empty
            // result is retried with the detail part number.
            if ( prices.size() == 0) {
                prices = view.getPrice(items.get(i).getItemDetails().getPartNum());
            }

            if (prices != null && !prices.isEmpty()) {
                // Example: a sale price "from 19.99" loses "from" and becomes "From $  19.99",
                // keeping the leftover space.
                price = prices.get("salePrice");
                if (price != null  && !price.isEmpty()
                        && price.contains("from")) {
                    price = price.replace("from", "");
                }

                if (price != null && !price.isEmpty()){
                    price = "From $ " + price;
                }
            }

            stringBuilder.append("\n" + (title != null ? title : "") + "\n" + (price != null ? price : "") + "\n");
            String partNum;

            // The product options list must be non-null here. When it is empty, the item name up
            // to its first space is used, for example "12345 Blue" becomes "12345".
            if(items.get(i).getProductOptionsList().size() != 0){
                partNum = items.get(i).getProductOptionsList().get(0).getPartNum();
            } else {
                partNum = items.get(i).getItemName();
                if(partNum.contains(" ")) {
                    int firstSpace = partNum.indexOf(" ");
                    partNum = partNum.substring(0, firstSpace);
                }
            }

            String partNumberUrlFormat;

            // Example: "12345" becomes "p-12345P". "12345P", or any part number containing "SPM",
            // only gets the "p-" prefix.
            if (partNum.contains("SPM") || partNum.endsWith("P")) {
                partNumberUrlFormat = "p-" + partNum;
            } else {
                partNumberUrlFormat =  "p-" + partNum + "P";
            }

            String domainName="";
            // If the store name constant matches neither name, the domain stays empty and the link
            // is only a path.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                domainName = NetworkUrls.SEARS_HOME;
            } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")){
                domainName = NetworkUrls.BRIVATIA_HOME;
            }
            // A mobile host prefix is swapped for the desktop one, so links open the full site.
            domainName = domainName.replace("https://m.", "https://www.");




            // An SEO URL on the item takes priority over the built /details/ path.
            if (items.get(i).getItemDetails() != null && items.get(i).getItemDetails().getSeoUrl() != null ) {
                stringBuilder.append(domainName + items.get(i).getItemDetails().getSeoUrl());
            } else {
                stringBuilder.append(domainName +"/details/"+partNumberUrlFormat);
            }

            stringBuilder.append("\n");
        }

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, String.valueOf(stringBuilder));

        // An image is attached only when exactly one item is shared and it has an image URL.
        if (items.size() == 1 && items.get(0).getItemDetails().getImageUrl() != null) {
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(items.get(0).getItemDetails().getImageUrl()));
        }

        share.setType("text/plain");
        context.startActivity(Intent.createChooser(share, "Share via:"));
        // A single part number counts as a single-item share even when isSelectall is true.
        if(partNums.size()==1) {
            OmnitureUtils.trackShareAction("List", "Share Item");
        }else if(isSelectall){
            OmnitureUtils.trackShareAction("List", "Share List");
        }else {
            OmnitureUtils.trackShareAction("List", "Share Multiple Items");
        }
        hideEditListMode();
    }


    /**
     * Builds the list only when it is null, so it reflects selectedItem at the time of the first
     * call. Later changes to selectedItem do not show up until the list is replaced.
     */
    public ArrayList<Item> getMultipleSelectedItems() {
    	/*
        For single Item selection
    	*/
        if(multipleSelectedItems == null) {
            multipleSelectedItems = new ArrayList<>();
            multipleSelectedItems.add(0,selectedItem);
        }
        return multipleSelectedItems;
    }

    public void setMultipleSelectedItems(ArrayList<Item> multipleSelectedItems) {
        this.multipleSelectedItems = multipleSelectedItems;
    }

    public List getmSelectedList() {
        return mSelectedList;
    }



    public void setSelectedItem(Item selectedItem) {
        this.selectedItem = selectedItem;
    }


}
