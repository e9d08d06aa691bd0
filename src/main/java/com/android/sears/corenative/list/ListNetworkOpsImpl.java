/*
 * Sends one request to the universal-list or cart service per object and hands the result to a
 * NetworkListener. Each public entry method stores an operation code and its inputs in instance
 * fields, then starts the task. parse() calls serviceAPI(), which gets the URL from getUrl() and a
 * JSON body from one of the private builders, sends it through RestClient, and then turns the
 * reply into a response model. onPreExecute and onPostExecute pass start and completion to the
 * stored callback. Retrieve results first have their back-end "Save For Later" list names mapped
 * back to the front-end name. An Android AsyncTask runs only once, so each instance serves a
 * single request.
 */
package com.android.sears.corenative.list;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.Parser.GenericResponseParser;
import com.android.sears.corenative.list.ListContracts.IAuthenticateTask;
import com.android.sears.corenative.list.ListContracts.ICreateList;
import com.android.sears.corenative.list.ListContracts.ICreateListWishListFalse;
import com.android.sears.corenative.list.ListContracts.IDeleteList;
import com.android.sears.corenative.list.ListContracts.IRenameList;
import com.android.sears.corenative.list.ListContracts.IRetrieveAllLists;
import com.android.sears.corenative.list.ListContracts.IUpdateList;
import com.android.sears.corenative.list.ListContracts.IaddFromSaveForLater;
import com.android.sears.corenative.list.ListContracts.IaddItemToLists;
import com.android.sears.corenative.list.ListContracts.IdeleteItemFromList;
import com.android.sears.corenative.list.ListContracts.IgetAllItemsFromList;
import com.android.sears.corenative.list.ListContracts.IgetPriceForListitem;
import com.android.sears.corenative.list.ListContracts.ImoveItemsBetweenLists;
import com.android.sears.corenative.list.ListContracts.IsaveForLaterFromBof;
import com.android.sears.corenative.list.ListContracts.NetworkListener;
import com.android.sears.corenative.list.modal.Item;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.ListItems;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.list.modal.Products;
import com.android.sears.corenative.list.modal.RetrieveSaveForList;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.cart.AuthenticateTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One object per request: the interface methods differ only in which fields they fill and which
 * operation code they set before execution starts, and every one except authenticate runs this
 * same task.
 */
public class ListNetworkOpsImpl extends SALApiTask implements ICreateList, ICreateListWishListFalse, IUpdateList,
		IDeleteList, IRetrieveAllLists, IaddItemToLists, ImoveItemsBetweenLists, IgetAllItemsFromList,
		IdeleteItemFromList, IgetPriceForListitem, IAuthenticateTask, IRenameList, IaddFromSaveForLater, IsaveForLaterFromBof{
	
	/**
	 * Operation codes switched on by getUrl, serviceAPI and parse. A new code needs a case in all
	 * three; getUrl and serviceAPI throw IllegalArgumentException for a code they do not list.
	 */
	private static final int OP_CREATE_LIST = 1;
	private static final int OP_UPDATE_LIST = 2;
	private static final int OP_DELETE_LIST = 3;
	private static final int OP_RETRIEVE_LIST = 4;
	private static final int OP_ADD_ITEM_TO_LIST = 5;
	private static final int OP_GET_ALL_ITEMS_FROM_LIST = 6;
	private static final int OP_MOVE_ITEM_BETWEEN_LISTS = 7;
	private static final int OP_DELETE_ITEM_FROM_LIST = 8;
	private static final int OP_GET_ITEM_PRICE = 9;
	private static final int OP_AUTH = 10;
	private static final int OP_RENAME_LIST = 11;
	private static final int OP_ADD_SAVE_FOR_LATER = 12;
	private static final int OP_RETRIEVE_ALL_LISTS = 13;
	private static final int OP_CREATE_LIST_LAYAWAY = 14;
	private static final int OP_SAVE_FOR_LATER_BOF = 15;
	
	/**
	 * Set by an entry method before execution and read later on the background thread and again in
	 * onPostExecute, so it must not change while a request is running.
	 */
	private int operationType;
	/**
	 * Part number sent in the add-item body; used only by OP_ADD_ITEM_TO_LIST.
	 */
	private String partNumber;
	private String zipcode;
	private int quantity;
	private String cartId;
	/**
	 * Source list name. getUrl may rewrite it to the back-end Save For Later name, and for
	 * delete-list and get-items it stores the URL-encoded value back into this field.
	 */
	private String listName;
	private String targetListName;
	private String displayName;
	private SofthardProductdetail mProductDetail;
	private String itemName;
	private JSONObject fulfillmentDetails;
	/**
	 * Maps a key to a list of part numbers for the price request; getPriceApiPostParam sends each
	 * non-empty list as a JSON array under its key.
	 */
	private Map<String, ArrayList<String>> partnumList;
	private JSONObject variantDetails;
	private JSONArray productOptionList;
	/**
	 * Must be non-null: onPreExecute and onPostExecute call it without a check.
	 */
	private ListContracts.NetworkListener callback;

	/**
	 * Pool sizing worked for 8 processors: core = max(2, min(7, 4)) = 4 and maximum = 8 * 2 + 1 =
	 * 17. For 1 processor: core = max(2, min(0, 4)) = 2 and maximum = 3.
	 */
	private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
	private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
	private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
	private static final int KEEP_ALIVE_SECONDS = 10;

	/**
	 * Holds at most 16 waiting tasks. ThreadPoolExecutor queues work once the core threads are
	 * busy and adds threads up to the maximum only when this queue is full.
	 */
	private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue<>(16);

	/**
	 * Names threads "AsyncTask #1", "AsyncTask #2" and so on, using one counter for every thread
	 * this pool creates.
	 */
	private static final ThreadFactory sThreadFactory = new ThreadFactory() {
		private final AtomicInteger mCount = new AtomicInteger(1);

		@Override
		public Thread newThread(Runnable r) {
			return new Thread(r, "AsyncTask #" + mCount.getAndIncrement());
		}
	};

	private static final Executor CUSTOM_THREAD_POOL_EXECUTOR;

	static {
		// Pool used only by getAllItemsFromList. With DiscardOldestPolicy, once the pool is at its
		// maximum and the queue is full, the oldest queued request is dropped and never runs, so
		// its callback never completes.
		ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE,
				KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory,
				new ThreadPoolExecutor.DiscardOldestPolicy());
		// Lets idle core threads also end after KEEP_ALIVE_SECONDS, so an idle pool keeps no
		// threads.
		threadPoolExecutor.allowCoreThreadTimeOut(true);
		CUSTOM_THREAD_POOL_EXECUTOR = threadPoolExecutor;
	}
	/**
	 * Name the UI shows for the save-for-later list. getUrl and changeListName map it to one of
	 * the two back-end names below, and interceptgetAllListsData maps those back.
	 */
	private final String SAVE_FOR_LATER_FE = "Save for Later";
	private final String SAVE_FOR_LATER_BE_SEARS = "Save For Later Cart";
	private final String SAVE_FOR_LATER_BE_BRIVATIA = "Save For Later Cart Brivatia";
	private Boolean wishList=true;
	/**
	 * Saved-for-later item whose details fill the cart add request in getMoveTocartParams.
	 */
	private Item item;

	@Override
	public void createList(String listName,
			NetworkListener callback) {
		// Resets wishList and uses the shared AsyncTask pool. getCreateUpdateListPostParams builds
		// the body after getUrl has mapped the list name.
		operationType = OP_CREATE_LIST;
		this.listName = listName;
		this.callback = callback;
		wishList=true;
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
	 @Override
	public void createListWishListFalse(Boolean wishList,String listName,
			NetworkListener callback) {
		 // Posts a LAYAWAY-type list built by getCreateLayawayListPostParams to the same endpoint
		 // as an ordinary create.
		 operationType = OP_CREATE_LIST_LAYAWAY;
			this.listName = listName;
			this.callback = callback;
	
			executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		
	}

	@Override
	public void updateList(String listName, NetworkListener callback) {
		// Sends the same body as create, but as a PUT with the JSON turned into a string.
		operationType = OP_UPDATE_LIST;
		this.listName = listName;
		this.callback = callback;
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	@Override
	public void deleteList(String listName, NetworkListener callback) {
		// The list name goes into the URL path, encoded by getUrl; there is no body.
		operationType = OP_DELETE_LIST;
		this.listName = listName;
		this.callback = callback;
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	@Override
	public void retrieveAllLists(NetworkListener callback) {
		// Sends a GET for all lists. onPostExecute runs the result through
		// interceptgetAllListsData.
		operationType = OP_RETRIEVE_LIST;
		this.callback = callback;
		wishList=true;
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
	
	@Override
	public void retrieveAllListsincludingLayaway(Boolean wishList,
			NetworkListener callback) {
		// Uses the same URL, request and parsing as retrieveAllLists; it differs only in the
		// stored wishList flag.
		operationType = OP_RETRIEVE_ALL_LISTS;
		
		this.callback = callback;
		this.wishList=wishList;
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		
	}

	@Override
	public void addItemToLists(String partNumber, String listName,
			String displayName, int quantity,String zipcode,
			SofthardProductdetail mProductDetail, JSONObject fulfillmentDetails,JSONObject variantValuesObj,
			JSONArray productOptionList,
			NetworkListener callback) {
		
		// mProductDetail must be non-null, because getAddItemToListParams reads it without a
		// check. fulfillmentDetails may be null; createFulFillmentParams then keeps its defaults.
		operationType = OP_ADD_ITEM_TO_LIST;

		this.partNumber = partNumber;
		this.quantity = quantity;
		this.listName = listName;
		this.displayName = displayName;
		this.mProductDetail = mProductDetail;
		this.callback = callback;
		this.fulfillmentDetails = fulfillmentDetails;
		this.variantDetails = variantValuesObj;
		this.productOptionList = productOptionList;
		this.zipcode = zipcode;
		
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	@Override
	public void getAllItemsFromList(String listName, NetworkListener callback) {
		// Runs on CUSTOM_THREAD_POOL_EXECUTOR rather than the shared AsyncTask pool, so item
		// fetches have their own threads and a bounded queue.
		operationType = OP_GET_ALL_ITEMS_FROM_LIST;

		this.listName = listName;
		this.callback = callback;
		//Execute on separate ASYNC pool
		executeOnExecutor(CUSTOM_THREAD_POOL_EXECUTOR, new String[0]);
	}

	@Override
	public void moveItemsBetweenLists(String sourceListName, String targetListName,
			String itemName, NetworkListener callback) {
		// The target name is mapped here by changeListName. The source name is mapped later in
		// getUrl, which serviceAPI calls before getMovePostParams because Java evaluates arguments
		// left to right.
		operationType = OP_MOVE_ITEM_BETWEEN_LISTS;

		this.listName = sourceListName;
		this.targetListName = changeListName(targetListName);
		this.itemName = itemName;
		this.callback = callback;
		
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}

	@Override
	public void removeItemFromList(String listName, String itemId,
			NetworkListener callback) {
		// The item id is kept in itemName; getUrl encodes both it and the list name into the
		// delete path.
		operationType = OP_DELETE_ITEM_FROM_LIST;

		this.listName = listName;
		this.itemName = itemId;
		this.callback = callback;
		
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
	@Override
	public void renameList(String currentListName,
			String newListName, NetworkListener callback) {
		// The current name is mapped to the back-end Save For Later name by getUrl, but the new
		// name is sent exactly as given.
		operationType=OP_RENAME_LIST;
		this.listName = currentListName;
		this.targetListName = newListName;
		this.callback = callback;
		
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		
	}
	@Override
	public void addFromSaveForLater(String zipcode,String listName, String cartId, Item item,
			NetworkListener callback) {
		// Sends a cart add request to the CCIL API built by getMoveTocartParams from item, zipcode
		// and cartId.
		operationType=OP_ADD_SAVE_FOR_LATER;
		this.listName = listName;
		this.cartId = cartId;
		this.item=item;
		this.callback = callback;
		this.zipcode=zipcode;
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		
	}

	@Override
	public void saveForLaterFromBof(String cartId, NetworkListener callback) {
	// Posts cartId to fetch the first page of the saved-for-later list.
	operationType=OP_SAVE_FOR_LATER_BOF;
	this.cartId=cartId;
	this.callback=callback;
	
	executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
	}
	@Override
	public void authenticate(NetworkListener callback) {
		// Does not execute this task: OP_AUTH has no case in getUrl or serviceAPI. A separate
		// AuthenticateTask runs instead and reports to this object's callback.
		this.operationType = OP_AUTH;
		this.callback = callback;
		new AuthenticateTask() {
			
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// Reads the callback field when the event fires, so a later entry call on this
				// object would change which listener gets it.
				ListNetworkOpsImpl.this.callback.onStart();
			}
			
			@Override
			protected void onPostExecute(SALResponseModel salResponseModel) {
				super.onPostExecute(salResponseModel);
				ListNetworkOpsImpl.this.callback.onCompletion(salResponseModel);
			}
		}.execute(new String[0]);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.callback.onStart();
	}

	@Override
	protected void onPostExecute(SALResponseModel result) {
		super.onPostExecute(result);
		if (operationType == OP_RETRIEVE_LIST || operationType == OP_RETRIEVE_ALL_LISTS) {
			result = interceptgetAllListsData(result);
		}
		this.callback.onCompletion(result);
	}
	
	@Override
	protected String getUrl() {
		String apiIndex = RoutingConstants.getApiIndex();
		String url = null;
		
		// Any store name other than SEARS uses the Brivatia back-end name.
		if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
		if(listName!=null && listName.equalsIgnoreCase(SAVE_FOR_LATER_FE)){
			listName=SAVE_FOR_LATER_BE_SEARS;
		}}
		else{
			if(listName!=null && listName.equalsIgnoreCase(SAVE_FOR_LATER_FE)){
				listName=SAVE_FOR_LATER_BE_BRIVATIA;
			}
		}
		
		
		// Create, update, layaway create and both retrieves share the same collection path and
		// differ only in HTTP method and body.
		switch (operationType) {
		case OP_CREATE_LIST:
			url = apiIndex + "/v1/universallist/lists";
			break;

		case OP_UPDATE_LIST:
			url = apiIndex + "/v1/universallist/lists";
			break;

		case OP_DELETE_LIST:
			// The encoded name is stored back into listName as well as placed in the path.
			listName = Util.encodeURIComponent(listName);
			url = apiIndex + "/v1/universallist/lists" + "/" + listName;
			break;

		case OP_RETRIEVE_LIST:
			url = apiIndex + "/v1/universallist/lists";
			break;

		case OP_ADD_ITEM_TO_LIST:
			// Encodes only in the URL and leaves the field alone, so the body from
			// getAddItemToListParams keeps the plain list name.
			url = apiIndex + "/v1/universallist/lists" + "/" + Util.encodeURIComponent(listName);
			break;
			

		case OP_GET_ALL_ITEMS_FROM_LIST:
			listName = Util.encodeURIComponent(listName);
			// The path ends with a slash after the encoded list name.
			url = apiIndex + "/v1/universallist/lists" + "/" + listName + "/";
			break;

		case OP_MOVE_ITEM_BETWEEN_LISTS:
			// Move names go in the body built by getMovePostParams, not in the path.
			url = apiIndex + "/v1/universallist/lists" + "/item/move";
			break;

		case OP_DELETE_ITEM_FROM_LIST:
			listName = Util.encodeURIComponent(listName);
			itemName = Util.encodeURIComponent(itemName);
			url = apiIndex + "/v1/universallist/lists" + "/" + listName
					+ "/items/" + itemName;
			break;
			
		case OP_GET_ITEM_PRICE:
			url = apiIndex + "/v2/onlinePrice/price";
			break;
		case OP_RENAME_LIST:
			url=apiIndex+"/v1/universallist/lists/rename";
			
			break;
		case OP_ADD_SAVE_FOR_LATER:
			// The only URL built on the CCIL API base instead of apiIndex.
			url = RoutingConstants.getCCILApiIndex() + "/cart/v1/item/add";
			break;
		case OP_RETRIEVE_ALL_LISTS:
			url = apiIndex + "/v1/universallist/lists";
			break;
		case OP_CREATE_LIST_LAYAWAY:
			url = apiIndex + "/v1/universallist/lists";
			break;
		case OP_SAVE_FOR_LATER_BOF:
			url = apiIndex + "/v1/carts/retrieveSaveForLaterList";
			break;
		default:
			throw new IllegalArgumentException("not a valid operation");
		}

		return url;
	}
	
	@Override
	protected RestClientResponseModel serviceAPI() {
		// Stays null when the request throws: each IOException is caught and logged or printed
		// (the price case catches any Exception), and parse then returns an empty List with no
		// response code set.
		RestClientResponseModel responseModel = null;

		switch (operationType) {
		case OP_CREATE_LIST:
			try {
				// getUrl runs before the body builder, so the body already holds the mapped
				// back-end list name.
				responseModel = RestClient.httpPost(getUrl(), getCreateUpdateListPostParams(), getRequestHeaders());
			} catch (IOException e) {
				Logger.e(e);
			}

			break;
		case OP_UPDATE_LIST:
			try {
				// Update sends the same fields as create, as a string PUT body.
				responseModel = RestClient.httpPut(getUrl(), getCreateUpdateListPostParams().toString(),
						getRequestHeaders());
			} catch (IOException e) {
				Logger.e(e);
			}
			break;
		case OP_DELETE_LIST:
			try {
				responseModel = RestClient.httpsDelete(getUrl(), getRequestHeaders());
			} catch (IOException e) {
				Logger.e(e);
			}
			break;
		case OP_RETRIEVE_LIST:
			try {
				responseModel = RestClient.httpGet(getUrl(), getRequestHeaders());
			} catch (IOException e) {
				Logger.e(e);
			}
			break;
		case OP_RETRIEVE_ALL_LISTS:
			try {
				responseModel = RestClient.httpGet(getUrl(), getRequestHeaders());
			} catch (IOException e) {
				Logger.e(e);
			}
			break;
		case OP_CREATE_LIST_LAYAWAY:
			try {
				// The layaway body is the create body with listType LAYAWAY and no wishList key.
				responseModel = RestClient.httpPost(getUrl(), getCreateLayawayListPostParams(), getRequestHeaders());
			} catch (IOException e) {
				Logger.e(e);
			}
			break;
		case OP_ADD_ITEM_TO_LIST:
			try {
				responseModel = RestClient.httpPost(getUrl(), getAddItemToListParams(), getRequestHeaders());
			} catch (IOException e) {
				Logger.e(e);
			}
			break;
		case OP_GET_ALL_ITEMS_FROM_LIST:
			try {
				responseModel = RestClient.httpGet(getUrl(), getRequestHeaders());
			} catch (IOException e) {
				Logger.e(e);
			}
			break;
		case OP_MOVE_ITEM_BETWEEN_LISTS:
			try {
				// Both names in the move body are back-end names by this point: targetListName
				// from changeListName, listName from getUrl.
				responseModel = RestClient.httpPost(getUrl(), getMovePostParams(), getRequestHeaders());
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case OP_DELETE_ITEM_FROM_LIST:
			try {
				responseModel = RestClient.httpsDelete(getUrl(), getRequestHeaders());
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case OP_RENAME_LIST:
			try {
				responseModel = RestClient.httpPost(getUrl(), getRenamePostParams(), getRequestHeaders());
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case OP_ADD_SAVE_FOR_LATER:
			try {
				// The body is the cart add request from getMoveTocartParams, not the list-style
				// body from getAddSaveForLaterPostParams.
				responseModel = RestClient.httpPost(getUrl(), getMoveTocartParams(), getRequestHeaders());
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		case OP_GET_ITEM_PRICE:
			try {
				responseModel = RestClient.httpPost(getUrl(), getPriceApiPostParam(),  getRequestHeaders());
			} catch (Exception e) {
				e.printStackTrace();
				Logger.e(e);
			}
			break;
		case OP_SAVE_FOR_LATER_BOF:
			try {
				responseModel = RestClient.httpPost(getUrl(), saveForLaterFromBofParam(),  getRequestHeaders());
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		default:
			throw new IllegalArgumentException("not a valid operation");
		}

		return responseModel;
	}


	@Override
	protected SALResponseModel parse() {
		SALResponseModel list = new List();
		RestClientResponseModel responseModel = serviceAPI();

		if (responseModel != null) {
			switch (operationType) {
			case OP_CREATE_LIST:

				// Only 201 counts as success for create. For example, a 200 or 400 reply keeps the
				// raw string in an empty List, but its code is still recorded.
				if (responseModel.responseCode == 201) {
					list = new GenericResponseParser().parse(List.class,responseModel.responseString);
				} else {
					list.setResponseString(responseModel.responseString);
				}
				list.setResponseCode(responseModel.responseCode);
				break;
			case OP_UPDATE_LIST:
				// Update, delete, add-item, move, delete-item, rename and cart-add return no
				// parsed body; callers read only the code and raw string.
				list.setResponseString(responseModel.responseString);
				list.setResponseCode(responseModel.responseCode);
				break;
			case OP_DELETE_LIST:
				list.setResponseString(responseModel.responseString);
				list.setResponseCode(responseModel.responseCode);
				break;
			case OP_RETRIEVE_LIST:
				// A 200 reply is parsed into Lists; any other code leaves a plain List.
				// interceptgetAllListsData depends on this split.
				if(responseModel.responseCode==200){
				list = new GenericResponseParser().parse(Lists.class,responseModel.responseString);
				list.setResponseCode(responseModel.responseCode);
				}
				else{
					list.setResponseString(responseModel.responseString);
					list.setResponseCode(responseModel.responseCode);
				}
				break;
			case OP_ADD_ITEM_TO_LIST:
				list.setResponseString(responseModel.responseString);
				list.setResponseCode(responseModel.responseCode);
				break;
			case OP_GET_ALL_ITEMS_FROM_LIST:
				// Item contents are parsed into ListItems only on 200.
				if(responseModel.responseCode==200){
				list = new GenericResponseParser().parse(ListItems.class,responseModel.responseString);
				}
				else{
					list.setResponseString(responseModel.responseString);
				}
				list.setResponseCode(responseModel.responseCode);
				break;
			case OP_MOVE_ITEM_BETWEEN_LISTS:
				list.setResponseString(responseModel.responseString);
				list.setResponseCode(responseModel.responseCode);
				break;
			case OP_DELETE_ITEM_FROM_LIST:
				list.setResponseString(responseModel.responseString);
				list.setResponseCode(responseModel.responseCode);
				break;
			case OP_GET_ITEM_PRICE:
                // Prices are parsed into Products only on 200.
                if(responseModel.responseCode==200){
				list = new GenericResponseParser().parse(Products.class,responseModel.responseString);
				}
                else{list.setResponseString(responseModel.responseString);
                }
                list.setResponseCode(responseModel.responseCode);
				break;
			case OP_RENAME_LIST:
				list.setResponseString(responseModel.responseString);
				list.setResponseCode(responseModel.responseCode);
				break;
			case OP_ADD_SAVE_FOR_LATER:
				list.setResponseString(responseModel.responseString);
				list.setResponseCode(responseModel.responseCode);
				break;
			case OP_RETRIEVE_ALL_LISTS:
				if(responseModel.responseCode==200){
				list = new GenericResponseParser().parse(Lists.class,responseModel.responseString);
				list.setResponseCode(responseModel.responseCode);
				}
				else{
					list.setResponseString(responseModel.responseString);
					list.setResponseCode(responseModel.responseCode);
				}
				
				break;
			case OP_CREATE_LIST_LAYAWAY:
				// Handled the same way as OP_CREATE_LIST: 201 means a parsed List.
				if (responseModel.responseCode == 201) {
					list = new GenericResponseParser().parse(List.class,responseModel.responseString);
				} else {
					list.setResponseString(responseModel.responseString);
				}
				list.setResponseCode(responseModel.responseCode);
				break;

			case OP_SAVE_FOR_LATER_BOF:
				// A 200 reply is parsed into RetrieveSaveForList.
				if(responseModel.responseCode==200){
					list = new GenericResponseParser().parse(RetrieveSaveForList.class,responseModel.responseString);
					list.setResponseCode(responseModel.responseCode);
					}
                    else{
                        list.setResponseString(responseModel.responseString);
                        list.setResponseCode(responseModel.responseCode);
                    }
				break;

			default:
				// Unknown codes do not get here, because serviceAPI throws first.
				break;
			}
		}
		return list;
	}
	
	/**
	 * Builds a list-style add request from item. A missing or empty fulfillment becomes
	 * "DELIVERY", the exact value "Delivery" is upper-cased, and any other value is sent as it is.
	 */
	private JSONObject getAddSaveForLaterPostParams() {
		JSONObject jsonObject = new JSONObject();
		String fulfillmentType = item.getItemDetails().getFulfillment();

		if (fulfillmentType == null	|| TextUtils.isEmpty(item.getItemDetails().getFulfillment())) {
			fulfillmentType = "DELIVERY";
		}
		if (!TextUtils.isEmpty(fulfillmentType)) {

			if (fulfillmentType.equals("Delivery")) {
				fulfillmentType = "DELIVERY";
			}

		}
		// First space-separated word of the item name, used as parentProductId when there are no
		// product options; for example "ABC123 Blue" gives "ABC123".
		String itemNametoCompare=item.getItemName().split(" ")[0];
		try {
			jsonObject.put("itemName", item.getItemDetails().getPartNum());
			String merchantId=item
					.getItemDetails().getSupplierpartNum();
			// A missing, empty or literal "null" supplier part number falls back to the store:
			// SEARS for the sears store, BRIVATIA otherwise.
			if (merchantId == null || merchantId.isEmpty() || merchantId.equalsIgnoreCase("null")) {
				if(AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")){
					merchantId="SEARS";
					
				}else
					merchantId="BRIVATIA";
				
			jsonObject.put("merchantId",merchantId);
			}else{
				jsonObject.put("merchantId", merchantId);
			}
				
			
			if (item.getProductOptionsList() != null
					&& item.getProductOptionsList().size() > 0) {
				jsonObject.put("parentProductId", item.getProductOptionsList()
						.get(0).getPartNum());
			} else {
				jsonObject.put("parentProductId",itemNametoCompare);
			}
			jsonObject.put("partNum", item.getItemDetails().getPartNum());
			jsonObject.put("postalCode",zipcode);
			jsonObject.put("listName", listName);
			// A quantity of 0 is sent as 1. A non-numeric quantity throws NumberFormatException,
			// which the JSONException handler below does not catch.
			int qty=Integer.parseInt(item.getItemDetails().getQuantity());
			jsonObject.put("quantity",qty==0?1:qty);
			//pickup storetype
			String pickUpStoreType;
			// For example, merchant "Brivatia" gives BRIVATIA and "sears" gives SEARS. Any other
			// merchant id is used unchanged.
			if(merchantId.equalsIgnoreCase("sears")){
				pickUpStoreType="SEARS";
			}else{
				pickUpStoreType=merchantId.equalsIgnoreCase("brivatia")?"BRIVATIA":merchantId;
			}

			// Only these pickup-type codes, matched ignoring case, add the store unit number and
			// store type; other codes send only the fulfillment method.
			if (fulfillmentType.equalsIgnoreCase("SPU")||fulfillmentType.equalsIgnoreCase("SRES")
					||fulfillmentType.equalsIgnoreCase("VRES")||
					fulfillmentType.equalsIgnoreCase("CRES")||fulfillmentType.equalsIgnoreCase("DRES")) {
				jsonObject.put("pickUpStore",item.getItemDetails().getStoreUnitnumber());
				jsonObject.put("pickUpStoreType",pickUpStoreType);
				jsonObject.put("fulfillmentMethod", fulfillmentType);

			} else {
				jsonObject.put("fulfillmentMethod", fulfillmentType);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}
	/**
	 * Body for rename: the new name as given and the current name after getUrl has mapped it.
	 */
	private JSONObject getRenamePostParams(){
		JSONObject jsonObject = new JSONObject();

		try {
		
			jsonObject.put("newListName", targetListName);
			jsonObject.put("currentListName", listName);
				

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
		
	}
	
	/**
	 * Wraps the move fields in a "copyItem" object and sets userList to true.
	 */
	private JSONObject getMovePostParams() {
		JSONObject jsonObject = new JSONObject();
		JSONObject copyItem = new JSONObject();
		
		try {
			copyItem.put("targetListName", targetListName);
			copyItem.put("listName", listName);
			copyItem.put("itemName", itemName);
			copyItem.put("userList", true);

			jsonObject.put("copyItem", copyItem);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}
	
	/**
	 * Builds {"item": {... "itemDetails": {...}}}. Most detail fields come from mProductDetail and
	 * the store constants; fulfillment fields are added by createFulFillmentParams.
	 */
	private JSONObject getAddItemToListParams(){
		JSONObject jsonObject = new JSONObject();
		JSONObject itemDetails = new JSONObject();
		JSONObject item = new JSONObject();

		
		try {
			itemDetails.put("seoUrl", mProductDetail.getSeoUrl());
			itemDetails.put("comments","");
			itemDetails.put("listType", "QUICKLIST");
			itemDetails.put("catentryType","");
			itemDetails.put("catalogId",getCatalogId());
			itemDetails.put("partNum", partNumber);
			itemDetails.put("storeId",getStoreId());
			itemDetails.put("imageUrl",mProductDetail.getMainImageURL());
			itemDetails.put("itemCrossInd",true);
			// a quantity of 0 is sent as 1
			itemDetails.put("quantity", quantity == 0 ? 1 : quantity);

			itemDetails.put("catentryId","867604");
			// supplierPartNum is set in up to three steps and the last one wins. It starts from
			// the store name, the default seller's merchant type replaces it when present, and a
			// marketplace item forces "MARKETPLACE". For example, merchant type "X" on a
			// marketplace item gives "MARKETPLACE".
			String supplierPartNum = AndroidConstants.STORE_NAME
					.equalsIgnoreCase("sears") ? "SEARS" : "BRIVATIA";

			if (supplierPartNum != null &&mProductDetail!=null&&mProductDetail.getDefaultSeller() != null &&  mProductDetail.getDefaultSeller().getMerchantType()!=null){
				supplierPartNum = mProductDetail
						.getDefaultSeller().getMerchantType();
			}

			if(mProductDetail.getMarketPlaceItemInd()){
				supplierPartNum = "MARKETPLACE";
			}
			itemDetails.put("supplierPartNum", supplierPartNum);
		
			// Must run after supplierPartNum is set: for pickup it replaces that value unless it
			// is "MARKETPLACE".
			itemDetails = createFulFillmentParams(itemDetails);
			itemDetails.put("variantOptions",variantDetails);
			itemDetails.put("productOptionList",productOptionList);
			item.put("itemDetails", itemDetails);
			
			item.put("listName", listName);
			item.put("privateAccessInd",true);
			item.put("displayName", displayName);
			item.put("itemType","SHC");

			// Marketplace items use the first FBM merchant's part number, or the product's own
			// part number when there are none; other items use the partNumber argument.
			if(mProductDetail.getMarketPlaceItemInd()){
				if(mProductDetail.getFbmMerchants()!=null && mProductDetail.getFbmMerchants().size()>0){
					item.put("itemName", mProductDetail.getFbmMerchants().get(0).getPartNum());
				}else{
					item.put("itemName", mProductDetail.getPartNum());
				}
			}else{
			item.put("itemName", partNumber);
			}
			jsonObject.put("item", item);
		
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
		}
	
	/**
	 * Shared by create and update. wishList is always sent as true, whatever the wishList field
	 * holds.
	 */
	private JSONObject getCreateUpdateListPostParams() {
		JSONObject json = new JSONObject();

		try {
			json.put("listName", listName);
			json.put("listType", "QUICKLIST");
			json.put("storeId", getStoreId());// store Id

			json.put("privateAccessInd", true);
			 json.put("wishList", true);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}
	private JSONObject getCreateLayawayListPostParams() {
		JSONObject json = new JSONObject();

		try {
			json.put("listName", listName);
			json.put("listType", "LAYAWAY");
			json.put("storeId", getStoreId());// store Id

			json.put("privateAccessInd", true);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return json;
	}
	
	
	/**
	 * Each map entry with a non-empty list becomes a JSON array under its key. For example
	 * {"A":["1","2"],"B":[]} sends "A":["1","2"] and leaves out "B". regPriceInd is sent as the
	 * string "true".
	 */
	private JSONObject getPriceApiPostParam() {
		
		JSONObject jsonObject = new JSONObject();
		try {
			if(partnumList!=null){
			for(Map.Entry<String, ArrayList<String>> mapEntry :partnumList.entrySet()){
				JSONArray jarray=new JSONArray();
			ArrayList<String> arrayList =partnumList.get(mapEntry.getKey());
			for(String s:arrayList){
				jarray.put(s);
			}
			if(arrayList.size()>0)
			jsonObject.put(mapEntry.getKey(), jarray);
			}
			}
			jsonObject.put("zipCode", zipcode);
			jsonObject.put("regPriceInd", "true");
			jsonObject.put("storeId", getStoreId());
			
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(e);
		}

		return jsonObject;
	
		
	}
	/**
	 * Always asks for the fixed range 0 to 10, sent as strings.
	 */
	private JSONObject saveForLaterFromBofParam() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("cartId", cartId);
			jsonObject.put("startIndex", "0");
			jsonObject.put("endIndex", "10");
		} catch (Exception e) {
			e.printStackTrace();
			Logger.e(e);
		}

		return jsonObject;
	
		
	}
	

	/**
	 * Any store name other than SEARS or BRIVATIA gives null. org.json's put with a null value
	 * removes the key, so storeId is then left out of the bodies.
	 */
	private String getStoreId() {
		return AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") ? "10153" :
			AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA") ? "10151" : null;
	}

	/**
	 * Same store mapping as getStoreId, for the catalog id; other stores give null, so the key is
	 * left out.
	 */
	private String getCatalogId() {
		return AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS") ? "12605" :
			AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA") ? "10104" : null;
	}
	
	/**
	 * Adds postalCode, fulfillment and, for pickup, store fields to itemDetails. For example
	 * {"fulfillmentType":"Pickup","unitId":"123"} with no brand keys gives supplierPartNum =
	 * STORE_NAME and storeUnitnumber "123". fulfillment stays null and is left out unless ffmType
	 * was given.
	 */
	private JSONObject createFulFillmentParams(JSONObject itemDetails) {

		try {
			String supplierpartNum =  "sears";
			String fulfillmentType = "";
			String unitId = null;
			String ffmType = null;
			if (fulfillmentDetails!= null) {
				if (fulfillmentDetails.has("fulfillmentType")) {
					fulfillmentType = fulfillmentDetails
							.getString("fulfillmentType");
				}
				
				if (fulfillmentDetails.has("ffmType")) {
					ffmType = fulfillmentDetails
							.getString("ffmType");
				}

				
				// Matched ignoring case here and at the supplierPartNum step, but the
				// storeUnitnumber branch below needs exactly "Pickup", so "pickup" sets the
				// supplier but not the store number.
				if (fulfillmentType.equalsIgnoreCase("Pickup")) {
					// Absent keys fall through to the fallbacks below instead of throwing.
					unitId = fulfillmentDetails.optString("unitId", null);
					if (fulfillmentDetails.has("storeBrand")) {

						supplierpartNum = fulfillmentDetails
								.getString("storeBrand");
					}  else if (fulfillmentDetails.has("parentStoreName")) {

						supplierpartNum = fulfillmentDetails
								.getString("parentStoreName");

					} else {
						supplierpartNum = AndroidConstants.STORE_NAME;

					}
				}

			}

			if (fulfillmentType.equalsIgnoreCase("Pickup")) {
				if (!itemDetails.getString("supplierPartNum")
						.equalsIgnoreCase("MARKETPLACE")) {
					itemDetails.put("supplierPartNum", supplierpartNum);
				}
			}
			if (fulfillmentType.equals("Pickup")) {

				itemDetails.put("storeUnitnumber", unitId);

			} else if (fulfillmentType.equals("Delivery")) {
				// "Delivery" always sends DELIVERY, replacing any given ffmType.
				ffmType = "DELIVERY";
			} else if (ffmType == null) {
				// Only when ffmType was not supplied does "Ship" fall back to the product's
				// distribution center.
				if (fulfillmentType.equals("Ship")) {

					if (mProductDetail.getDistributionCenter() != null) {
						ffmType = mProductDetail.getDistributionCenter();
					}
				}
			}
			itemDetails.put("postalCode", zipcode);
			itemDetails.put("fulfillment", ffmType);

		} catch (JSONException e) {
			e.printStackTrace();
		}

		return itemDetails;

	}
	/**
	 * Same front-end to back-end mapping that getUrl applies to listName, used here for the move
	 * target name.
	 */
	private String changeListName(String listName){
		
		if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
			if(listName!=null && listName.equalsIgnoreCase(SAVE_FOR_LATER_FE)){
				listName=SAVE_FOR_LATER_BE_SEARS;
			}
			
		}else{
			if(listName!=null && listName.equalsIgnoreCase(SAVE_FOR_LATER_FE)){
				listName=SAVE_FOR_LATER_BE_BRIVATIA;
			}
		}
		return listName;
		
		
	}
	/**
	 * Edits the Lists result in place and returns the same object. An error result is a plain
	 * List, so the cast throws ClassCastException, which the handler catches, and the result is
	 * returned unchanged.
	 */
	private SALResponseModel interceptgetAllListsData(SALResponseModel result){
		Lists list =null;
		try {
			list = (Lists) result;
			if(list!=null &&list.getList()!=null){
			for(List l:list.getList()){
				// First pass: the back-end Save For Later list of the current store is renamed to
				// the front-end name.
				if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
				
					if(l!=null && l.getListName()!=null && l.getListName().equalsIgnoreCase(SAVE_FOR_LATER_BE_SEARS)){
						l.setListName(SAVE_FOR_LATER_FE);
					}
				}
				else{
					
					if(l!=null && l.getListName()!=null && l.getListName().equalsIgnoreCase(SAVE_FOR_LATER_BE_BRIVATIA)){
						l.setListName(SAVE_FOR_LATER_FE);
					}
					
				}
				
			}
			
			// Second pass: after the rename, any list whose name still contains "Save For Later
			// Cart" is removed. For SEARS, for example, "Save For Later Cart Brivatia" is dropped.
			// The list returned by getList must support Iterator.remove.
			for(Iterator<List> it = list.getList().listIterator();it.hasNext();){
				List l=it.next();
				if(l.getListName()!=null && l.getListName().contains("Save For Later Cart")){
				
					if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
				
					if(l!=null && l.getListName()!=null && (!l.getListName().equalsIgnoreCase(SAVE_FOR_LATER_BE_SEARS))){
						it.remove();
					}
				}
				else{
					
					if(l!=null && l.getListName()!=null && (!l.getListName().equalsIgnoreCase(SAVE_FOR_LATER_BE_BRIVATIA))){
						it.remove();
					}
					
				}
				}
			}
			
			}
		
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
		
		
		
	}

	@Override
	public void getPriceForList(Map<String, ArrayList<String>> partnumList,String zipcode, NetworkListener callback) {
		operationType=OP_GET_ITEM_PRICE;
		this.partnumList=partnumList;
		this.callback=callback;
		this.zipcode=zipcode;
		
		executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		
		
		
	}
	
	/**
	 * Builds {"addCartRequest":{"products":[...]}} with a single product: offerId is the item name
	 * and quantity is the raw string from the item details. Store pickup details are added only
	 * when the store unit number is non-empty and is not the literal "null". Any exception leaves
	 * the body partly filled.
	 */
	private JSONObject getMoveTocartParams() {
		JSONObject jsonObject = new JSONObject();
		try {
			JSONObject addCartRequest = new JSONObject();
			JSONObject products = new JSONObject();
			products.put("offerId", item.getItemName());
			
			
			products.put("quantity", item.getItemDetails().getQuantity());
			products.put("zipCode", zipcode);
			
			
			JSONObject ffmDetails = new JSONObject();
			
			ffmDetails.put("ffm", item.getItemDetails().getFulfillment());
			
			if(!TextUtils.isEmpty(item.getItemDetails().getStoreUnitnumber()) && !item.getItemDetails().getStoreUnitnumber().equalsIgnoreCase("null") ){
			ffmDetails.put("ffmIndicator", "Pickup");
			ffmDetails.put("selectedStore", item.getItemDetails().getStoreUnitnumber());
			}
			products.put("ffmDetails", ffmDetails);

			JSONArray arr = new JSONArray();
			arr.put(products);
			
			addCartRequest.put("products", arr);

			jsonObject.put("addCartRequest", addCartRequest);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsonObject;
	}
}
