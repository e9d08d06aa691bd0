/*
 * Gathers the view contracts for the list screens and the network task contracts that feed them.
 * Views expose display and dialog actions. Each task interface has one request method whose last
 * parameter is a NetworkListener, so the result comes back through callbacks rather than a return
 * value. Callers implement the listener, pass it to a task, and react when onCompletion hands back
 * the SALResponseModel.
 */
package com.android.sears.corenative.list;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.list.modal.Products;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public interface ListContracts {

    /**
     * Declares no methods, so a class can implement it with no obligations.
     */
    interface connectPresenters {

    }

    /**
     * Here List is the imported modal.List type, not java.util.List. An import clash with
     * java.util would change what every ArrayList<List> in this file means.
     */
    interface IManageListView {
        void showNoListsFoundScreen();

        void showProgressDialog();

        void hideProgressDialog();

        void showCreateListDialog();

        void onCreateClick();

        void showListCreatedDialog(String listName);

        void showRecyclerView(ArrayList<List> allListsResponse);

        void onCloseClick();

        void onSignInClick();

        /**
         * Takes the Lists wrapper, while showRecyclerView takes an ArrayList of single List
         * entries, so callers need the matching shape for each.
         */
        void notifyDataChanged(Lists allListsResponse);

        void setTextForToast(String msg);

        void onTouchListener();

        void showItemMovedAnimation();
    }

    interface IListView {
        void showProgressDialog();

        void showCreateListDialog();

        void hideProgressDialog();

        void hideViewAllLists();

        void dismissAllDialogs();

        void showItemAddedtoListDialog(String listNames);

        void showAddItemToListDialog(int addItemToListCount);
    }

    interface IAddItemtoListDialogView {
        void showRecyclerView(ArrayList<List> lists);

        void dismissDialog();
    }


    /**
     * Every task interface below takes one of these as its final parameter.
     */
    interface NetworkListener {

        // Method to notify the start of network call
        void onStart();

        /**
         * The outcome arrives only in the SALResponseModel; there is no separate error callback,
         * so implementers must read success or failure from the model.
         */
        void onCompletion(SALResponseModel salResponseModel);
    }

    public interface IAuthenticateTask {

        void authenticate(NetworkListener listener);
    }

    public interface IRetrieveAllLists {

        void retrieveAllLists(NetworkListener listener);
        /**
         * The Boolean flag comes before the listener, unlike retrieveAllLists, which takes only
         * the listener.
         */
        void retrieveAllListsincludingLayaway(Boolean wishList, NetworkListener listener);


    }

    public interface ICreateList {

        void createList(String listName, NetworkListener networkListener);
    }

    public interface IUpdateList {

        void updateList(String listName, NetworkListener nWorkListener);
    }

    public interface ICreateListWishListFalse {

        void createListWishListFalse(Boolean wishlist, String listName, NetworkListener nWorkListener);
    }

    public interface IDeleteList {

        void deleteList(String listName, NetworkListener nWorkListener);
    }


    public interface IaddItemToLists {

        /**
         * Several adjacent parameters share a type: the listName and displayName Strings, and the JSONObject
         * arguments. Swapping them still compiles, so keep the order exact when calling or adding
         * parameters.
         */
        void addItemToLists(String partNumber, String listName, String displayName, int quantity, String zipCode, SofthardProductdetail productDetail, JSONObject fulfillmentDetails, JSONObject variantDetails, JSONArray productOptionList, NetworkListener nWorkListener);


    }

    public interface IgetAllItemsFromList {

        void getAllItemsFromList(String listName, NetworkListener nWorkListener);
    }


    public interface IsaveForLaterFromBof {

        void saveForLaterFromBof(String cartId, NetworkListener nWorkListener);
    }


    public interface ImoveItemsBetweenLists {

        /**
         * Three adjacent Strings: source, then target, then the item. Swapping them still compiles
         * and moves the wrong way.
         */
        void moveItemsBetweenLists(String sourceListName, String targetListName, String itemName, NetworkListener nWorkListener);
    }

    public interface IaddFromSaveForLater {

        void addFromSaveForLater(String zipCode, String listName, String cartId, Item item, NetworkListener nWorkListener);
    }

    public interface IRenameList {
        /**
         * The current name comes first and the new name second; both are Strings, so the compiler
         * will not catch a swap.
         */
        void renameList(String currentListName, String newListName, NetworkListener nWorkListener);
    }

    /**
     * The interface name says delete but the method is removeItemFromList, so search by the method
     * name when tracing callers.
     */
    public interface IdeleteItemFromList {
        void removeItemFromList(String listName, String itemName, NetworkListener nWorkListener);
    }

    public interface IgetPriceForListitem {

        /**
         * Results come back through the listener like the other tasks. The zipCode sits between
         * the map and the listener.
         */
        void getPriceForList(Map<String, ArrayList<String>> partNumbers, String zipCode, NetworkListener nWorkListener);
    }

    public interface IMoveItemListDialogView {
        void dismissDialog();

    }

    public interface IListDetailsView {
        /**
         * Passes the selected count first and the total second, both ints, so order matters.
         */
        void showSelectCount(int selectedItemsCount, int totalPostions);

        void hideProgressDialog();

        void showProgressDialog();

        void showNoItemsView();

        void removeFragment();

        void updateProductsForPrice(Products products);

        void showRecyclerView(ArrayList<Item> itemsArrayList, Products productsSavedObj);

        void showManageListsFragment();

        void showEditListMode(String listName);

        void hideEditListMode();

        void refreshfragment(ArrayList<List> listArrayList, String listName);

        void updateListName(String listNameWithTotalCount);

        void removeItem(Item item);

        void setTextForToast(String listName, String actionName);

        void showCreateListDialog();

        void showMoveDialog(Item item);

        void showRemoveConfirmDialog();

        void removeAllDialogs();

        void dismissDialog();

        void showItemMovedAnimation();

        void removeMultipleItem(ArrayList<Item> itemArrayList);

        void onTouchListener();

        void notifyDataChanged(ArrayList<List> listArrayList);

        /**
         * The only method in this contract that returns a value, letting a presenter read price
         * data from the view by skuId.
         */
        HashMap<String, String> getPrice(String skuId);


    }

    public interface takeMeToPdp {
        void goToPdp();
    }

    public interface enableSubmitButton {
        /**
         * Takes a primitive boolean, so a null cannot be passed here, unlike the boxed Boolean
         * parameters above.
         */
        void enableSubmit(boolean flag);
    }
}
