/*
 * Loads the lists into one static ResponseStatus shared by every instance and makes sure a default
 * list exists. getLists sets up the request and returns that shared holder. On success the
 * callback posts the result, then checkIfDefaultListIsPresent searches the list names. When none
 * matches, createDefaultList asks ListNetworkOpsImpl to create one and, on a 201 response, appends
 * it to the shared data.
 */
package com.android.sears.services;

import android.util.Log;

import com.android.sears.ResourceProvider;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.list.ListContracts;
import com.android.sears.corenative.list.ListNetworkOpsImpl;
import com.android.sears.corenative.list.modal.List;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.net.HttpURLConnection;

import retrofit2.Call;
import retrofit2.Response;

public class ListDataSource {

    private static final String TAG=ListDataSource.class.getName();
    /**
     * Static, so all instances and callers observe the same object. It starts as LOADING with null
     * data.
     */
    public static final ResponseStatus<Lists> listData = ResponseStatus.loading(null);
    private ListService listService;
    private final ResourceProvider resourceProvider;

    public ListDataSource(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
        listService = APIClient.createService(ListService.class);
    }

    /**
     * The IS_SAVE_FOR_LATER_LIST_ON preference, read with an empty default, decides which name
     * counts as the default. The value "false" in any case (for example "FALSE") selects an
     * exact-match search for "Wish List". Any other value, including a missing one, selects the
     * two save-for-later string resources. When lists is null no branch finds a name, so a default
     * list is created.
     */
    private void checkIfDefaultListIsPresent() {
        Lists lists = listData.data;
        String value = resourceProvider.getPreferences().getString(AndroidConstants.IS_SAVE_FOR_LATER_LIST_ON, "");

        boolean isDefaultListPresent=false;
        if (value != null && value.equalsIgnoreCase("false") && lists != null) {
            for (int i = 0; i < lists.getList().size(); i++) {
                if (lists.getList().get(i).getListName().equals("Wish List")) {
                    isDefaultListPresent=true;
                    break;
                }
            }
        } else {
            // Check the list name exists.
            if(lists !=null) {
                for (int i = 0; i < lists.getList().size(); i++) {
                    if (lists.getList().get(i).getListName().equals(resourceProvider.getString(R.string.save_for_later_BE))
                            || lists.getList().get(i).getListName().equals(resourceProvider.getString(R.string.save_for_later_FE))) {
                        isDefaultListPresent=true;
                        break;
                    }
                }
            }
        }

        if (!isDefaultListPresent) {
            // The new list's name comes from Util.getDefaultBEListName, whichever branch ran.
            createDefaultList(Util.getDefaultBEListName(resourceProvider));
        }
    }

    public void createDefaultList(String listName) {
        ListNetworkOpsImpl listNetworkOps = new ListNetworkOpsImpl();
        listNetworkOps.createList(listName, new ListContracts.NetworkListener() {
            public void onStart() {}
            public void onCompletion(SALResponseModel salResponseModel) {
                // Only a 201 counts as created. The model is then cast to List and appended in
                // place to the shared Lists, and no new value is posted here.
                if (salResponseModel.getResponseCode() == HttpURLConnection.HTTP_CREATED) {
                    List list = (List) salResponseModel;
                    if (listData.data != null) {
                        listData.data.getList().add(list);
                    }
                }
            }
        });
    }

    public ResponseStatus<Lists> getLists() {
        APIRequestCall<Lists> apiRequestCall = new APIRequestCall<Lists>()
        {
            @Override
            protected Call<Lists> getNetworkRequest() {
                return listService.getLists();
            }
        };
        apiRequestCall.listener(new ResponseCallback<Lists>() {
            @Override
            public void onSuccess(Lists lists) {
                // Posting the result first means the check below reads the new data from listData.
                listData.setSuccess(lists);
                checkIfDefaultListIsPresent();
            }
            @Override
            public void onFailure(String errorMessage, Response<Lists> response) {
                Log.e(TAG, "Unable to load lists");
                // Failure runs the check only when lists are already known or the member has none
                // (404), so a failed first load creates no default list.
                if (listData.data != null || (response != null && response.code() == HttpURLConnection.HTTP_NOT_FOUND)) {
                    checkIfDefaultListIsPresent();
                }
            }
        });
        return listData;
    }
}
