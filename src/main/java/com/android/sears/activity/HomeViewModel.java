/*
 * Loads the data behind the home screen and publishes each piece through its own public
 * ResponseStatus field, each starting as loading. Each load method sends its request through the
 * shared BannerDataSource and writes the callback's result into its field; most failures only log
 * and leave the field as it was. Some methods chain requests: the home layout falls back to a
 * bundled asset, banners fall back to a second URL, and surprise points trigger an
 * available-points call whose merged result goes to the static userDataResponseStatus on the
 * application class. resourceProvider and preferences arrive through setters and must be set
 * before the methods that read them.
 */
package com.android.sears.activity;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.android.sears.ResourceProvider;
import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.Parser.HomeJSONParser;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.list.modal.Lists;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.certona.CertonaResponse;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.home.HomeLayoutModelDeserializer;
import com.android.sears.home.models.MobileProms;
import com.android.sears.home.models.SuggestedCategories;
import com.android.sears.home.models.UserData;
import com.android.sears.services.BannerDataSource;
import com.android.sears.services.ListDataSource;
import com.android.sears.services.ResponseCallback;
import com.android.sears.services.ResponseStatus;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.brivatia.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import retrofit2.Response;

import sears.com.uxlibrary.global.Utils;

public class HomeViewModel extends ViewModel implements LifecycleObserver {
    private static final String TAG = HomeViewModel.class.getName();

    /**
     * Holds the sorted, visible home layout sections; it is set from the network on success and
     * from the bundled asset on failure.
     */
    public ResponseStatus<List<HomeLayoutModel>> mHomeLayoutItems = ResponseStatus.loading(null);
    public ResponseStatus<MobileProms> banners = ResponseStatus.loading(null);

    /**
     * Set through setResourceProvider; loadHomeLayout, loadBanners, loadSurprisePoints and
     * loadLists dereference it, so it must be set first.
     */
    private ResourceProvider resourceProvider;
    /**
     * Set through setPreferences; only the two available-points callbacks read it, for the stored
     * first name.
     */
    private SharedPreferences preferences;

    /**
     * One data source shared by every load method of this instance.
     */
    private BannerDataSource mBannerDataSource = new BannerDataSource();

    public HomeViewModel() {

    }

    public ResponseStatus<StoreInfoModal> storeInfo = ResponseStatus.loading(null);
    public ResponseStatus<SuggestedCategories> suggestedCategories = ResponseStatus.loading(null);
    public ResponseStatus<AdvertisingAdsModel> recommendedProducts = ResponseStatus.loading(null);
    public ResponseStatus<Resonance> resonanceResponseStatus = ResponseStatus.loading(null);
    public ResponseStatus<HomeSuggestedDapModel> dapModelResponse = ResponseStatus.loading(null);


    /**
     * Runs automatically on the owner's ON_CREATE once this object is added as a lifecycle
     * observer, so the resource provider has to be injected before that registration. synchronized
     * keeps two calls on one instance from setting up requests at the same time, but the callbacks
     * run later, outside that lock.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public synchronized void loadHomeLayout() {
        AkamaiUtility.startEvent("Android_Home_Layout");
        String _url = resourceProvider.getString(R.string.asap_core_url)
                + resourceProvider.getString(R.string.asap_home_layout_path) ;
        //Make the API call to the Server
        mBannerDataSource.getHomeLayout(_url).listener(new ResponseCallback<List<HomeLayoutModel>>() {
            @Override
            public void onFailure(String errorMessage, Response<List<HomeLayoutModel>> response) {
                Log.e("Home", errorMessage);
                // On failure the bundled HomeLayout.json asset is parsed, with
                // HomeLayoutModelDeserializer registered for the list type, so the screen still
                // gets a layout; lenient mode tolerates loose JSON.
                GsonBuilder gsonBuilder = new GsonBuilder().setLenient();
                Type type = new TypeToken<List<HomeLayoutModel>>() {
                }.getType();
                gsonBuilder.registerTypeAdapter(type, new HomeLayoutModelDeserializer());

                Gson gson = gsonBuilder.create();

                // The fallback is still reported through setSuccess, so observers cannot tell it
                // apart from a network result.
                mHomeLayoutItems.setSuccess(sortAndFilerHomeLayout(gson.fromJson(getBackupHomeLayout(), type)));
            }

            @Override
            public void onSuccess(List<HomeLayoutModel> data) {
                mHomeLayoutItems.setSuccess(sortAndFilerHomeLayout(data));
            }
        });

    }

    /**
     * Sorts data in place by ascending priority and returns a new list without hidden entries; the
     * caller's list is reordered as a side effect. Example: priorities 3, 1, 2 with the 2 hidden
     * gives the entries with priorities 1 and 3, in that order.
     */
    private List<HomeLayoutModel> sortAndFilerHomeLayout(List<HomeLayoutModel> data){
        Collections.sort(data, new Comparator<HomeLayoutModel>() {
            @Override
            public int compare(HomeLayoutModel o1, HomeLayoutModel o2) {
                return o1.priority - o2.priority;
            }
        });
        List<HomeLayoutModel> homeData = new ArrayList<>();
        for(int i = 0 ; i < data.size() ; i++){
            if(!data.get(i).hidden) {
                homeData.add(data.get(i));
            }
        }
        return homeData;
    }

    /**
     * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8; any
     * IOException is printed and null is returned.
     */
    private String getBackupHomeLayout() {
        String json = null;
        try {
            InputStream is = SearsApp.getContext().getAssets().open("HomeLayout.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public void setResourceProvider(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }


    /**
     * Tries promo_url first. Only when that fails does it request a backup URL, which is the Brivatia
     * one when STORE_NAME is BRIVATIA (any case) and the Sears one otherwise.
     */
    @SuppressLint("CheckResult")
    public void loadBanners() {
        mBannerDataSource.getBanners(resourceProvider.getString(R.string.promo_url)).listener(new ResponseCallback<MobileProms>() {
            @Override
            public void onFailure(String errorMessage, Response<MobileProms> response) {
                String backUpUrl = NetworkUrls.SEARS_PROMO_BACKUP;
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
                    backUpUrl = NetworkUrls.BRIVATIA_PROMO_BACKUP;
                }

                // This request runs only after the primary one fails; if it fails too, nothing is
                // set, so banners keeps whatever state it had.
                mBannerDataSource.getBanners(backUpUrl).listener(new ResponseCallback<MobileProms>() {
                    @Override
                    public void onFailure(String errorMessage, Response<MobileProms>  response) {

                    }

                    @Override
                    public void onSuccess(MobileProms data) {
                        Log.i("HOME", "Got Banners");
                        banners.setSuccess(data);
                    }
                });
            }

            @Override
            public void onSuccess(MobileProms data) {
                Log.i("HOME", "Got Banners 1");
                banners.setSuccess(data);
            }
        });
    }


    /**
     * Does nothing unless flag is true. With the store disabled it publishes a null store.
     * Otherwise it fetches store info and publishes it only when the name and closing time are
     * non-empty and the beacons isStoreHours check accepts the open and close times saved under
     * StoreOpen and StoreClose. Any other outcome, including a request failure, leaves storeInfo
     * unchanged.
     */
    @SuppressLint("CheckResult")
    public void loadInstoreHome(String storeNumber, boolean isStoreEnabled, boolean flag) {
        if (flag) {
            if (isStoreEnabled)
                mBannerDataSource.getStoreInfo(storeNumber, "true").listener(new ResponseCallback<StoreInfoModal>() {
                    @Override
                    public void onFailure(String errorMessage, Response<StoreInfoModal>  response) {
                        Log.e("Home", errorMessage);
                    }

                    @Override
                    public void onSuccess(StoreInfoModal data) {
                        if (data != null) {
                            // The display-cased name is used only for the emptiness check; data
                            // itself is published as received.
                            String storeName = toDisplayCase(data.storeName);
                            String storeClosingTime = data.storeClosingTime;
                            String storeOpenTime = Utils.getSharedPreferenceValue(SearsApp.getContext(), "StoreOpen");
                            String storeCloseTime = Utils.getSharedPreferenceValue(SearsApp.getContext(), "StoreClose");
                            // This local flag shadows the method parameter of the same name.
                            boolean flag = storeName != null && !storeName.isEmpty() && storeClosingTime != null && !storeClosingTime.isEmpty();
                            if (flag) {
                                boolean isOpen = com.android.sears.beacons.Utils.isStoreHours(storeOpenTime, storeCloseTime);

                                if (isOpen) {
                                    storeInfo.setSuccess(data);
                                }


                            }
                        }
                    }
                });
            else storeInfo.setSuccess(null);
        }
    }

    /**
     * Capitalizes the first character and every character after a space, apostrophe, hyphen or
     * slash, and lowercases the rest; null becomes an empty string. Example: "NORTH-WEST side/ST"
     * becomes "North-West Side/St".
     */
    public static String toDisplayCase(String s) {

        final String ACTIONABLE_DELIMITERS = " '-/"; // these cause the character following to be capitalized

        if (s == null) {
            s = "";
        }

        StringBuilder sb = new StringBuilder();
        boolean capNext = true;

        for (char c : s.toCharArray()) {
            c = (capNext)
                    ? Character.toUpperCase(c)
                    : Character.toLowerCase(c);

            sb.append(c);
            // capNext is decided from the character just appended, so a trailing delimiter has no
            // effect and consecutive delimiters keep the flag set.
            capNext = (ACTIONABLE_DELIMITERS.indexOf((int) c) >= 0);
        }
        return sb.toString();
    }

    @SuppressLint("CheckResult")
    public void loadTopCategories() {
        // Failure is ignored, so suggestedCategories keeps its previous state if the request
        // fails.
        mBannerDataSource.getSuggestedCategories().listener(new ResponseCallback<SuggestedCategories>() {
            @Override
            public void onSuccess(SuggestedCategories data) {
                suggestedCategories.setSuccess(data);
            }

            @Override
            public void onFailure(String errorMessage, Response<SuggestedCategories>  response) {

            }
        });
    }

    @SuppressLint("CheckResult")
    public void loadRecommendedProducts(String userId, String zipCode) {
        // Failure is ignored here too; only a successful response updates recommendedProducts.
        mBannerDataSource.getSuggestedProucts(getSponsoredProdsQueryParams(userId, zipCode)).listener(new ResponseCallback<AdvertisingAdsModel>() {
            @Override
            public void onSuccess(AdvertisingAdsModel data) {
                recommendedProducts.setSuccess(data);
            }

            @Override
            public void onFailure(String errorMessage, Response<AdvertisingAdsModel> response) {

            }
        });
    }

    /**
     * Builds the sponsored-products query. Only an empty zipCode is replaced by the fixed default;
     * a null zipCode is stored as null, because the check compares against the empty literal.
     * Apart from pUserId, siteId and zipCode, every entry is constant.
     */
    public HashMap<String, String> getSponsoredProdsQueryParams(String userId,String zipCode) {
        HashMap<String, String> sponsoredProdsQueryParams = new HashMap<>();
        sponsoredProdsQueryParams.put("pUserId",userId);
        sponsoredProdsQueryParams.put("siteId", AndroidConstants. STORE_ID);
        if("".equals(zipCode)){
            zipCode = "60179";
        }
        sponsoredProdsQueryParams.put("zipCode",zipCode);
        sponsoredProdsQueryParams.put("creative","675x256_B-C-OG_TI_1-5_HomeCarousel");
        sponsoredProdsQueryParams.put("taxonomy","homepage");
        sponsoredProdsQueryParams.put("includeReviewRatingInd","true");
        sponsoredProdsQueryParams.put("allowMarketplace","1");
        sponsoredProdsQueryParams.put("maxMes","5");
        sponsoredProdsQueryParams.put("pgn","1");
        return sponsoredProdsQueryParams;
    }


    @SuppressLint("CheckResult")
    public void loadHomeRelatedProducts(String height) {
        // Runs only when the named app flag equals true, ignoring case; otherwise no request is
        // made and resonanceResponseStatus is untouched.
        String flag = AppFlagModel.getFlag("certona");
        if (flag.equalsIgnoreCase("true")) {
            mBannerDataSource.getHomeRelatedProducts(height).listener(new ResponseCallback<CertonaResponse>() {
                @Override
                public void onFailure(String errorMessage, Response<CertonaResponse> response) {
                    Log.e(TAG, "Unable to load related products");
                }

                @Override
                public void onSuccess(CertonaResponse data) {
                    // Only the resonance part of the response is published.
                    resonanceResponseStatus.setSuccess(data.getResonance());
                }
            });
        }
    }


    @SuppressLint("CheckResult")
    public void loadSurprisePoints(String zip, String sywr, String psid, String uid) {
        String url = resourceProvider.getString(R.string.tel_core_url) + resourceProvider.getString(R.string.tel_member_messaging_path);
        // The available-points request starts only after surprise points succeed; if surprise
        // points fail, nothing is published.
        mBannerDataSource.getSurprisePoints(url, getSurprisePointsParams(zip, sywr, psid, uid)).listener(new ResponseCallback<PointsModel>() {
            @Override
            public void onFailure(String errorMessage, Response<PointsModel>  response) {
                Log.e(TAG, "Error while loading surprise points");
            }

            @Override
            public void onSuccess(PointsModel surprisePointsData) {
                // Both outcomes of this request publish a UserData to the app-wide status. Success
                // includes available points and failure leaves them unset, and both carry the
                // parsed surprise message and the stored first name.
                mBannerDataSource.getAvailablePointsData(getAvailableDataPayload()).listener(new ResponseCallback<AvailablePointsDataModel>() {
                    @Override
                    public void onFailure(String errorMessage, Response<AvailablePointsDataModel>  response) {
                        Log.e(TAG, "Error while loading surprise points");
                        UserData userData = new UserData();
                        userData.surprisePointsDataModel = HomeJSONParser.parseMessageBannerText(surprisePointsData);
                        String firstname = preferences.getString("FIRST_NAME", "");
                        // Capitalizes only the first letter and leaves the rest as stored: "abc"
                        // becomes "Abc", and "aBC" becomes "ABC".
                        if (firstname != null && firstname.length() > 0)
                            firstname = firstname.substring(0, 1).toUpperCase() + firstname.substring(1);

                        userData.firstName = firstname;
                        SearsApp.userDataResponseStatus.setSuccess(userData);
                    }

                    @Override
                    public void onSuccess(AvailablePointsDataModel data) {
                        UserData userData = new UserData();
                        userData.availablePointsDataModel = data;
                        userData.surprisePointsDataModel = HomeJSONParser.parseMessageBannerText(surprisePointsData);
                        String firstname = preferences.getString("FIRST_NAME", "");
                        if (firstname != null && firstname.length() > 0)
                            firstname = firstname.substring(0, 1).toUpperCase() + firstname.substring(1);

                        userData.firstName = firstname;
                        SearsApp.userDataResponseStatus.setSuccess(userData);
                    }
                });
            }
        });

    }

    /**
     * Payload for available points. The requestorID and storeNumber pair is the Brivatia one when
     * STORE_NAME is brivatia (any case) and the Sears one otherwise.
     */
    private JsonObject getAvailableDataPayload() {
        JsonObject payload = new JsonObject();
        // messageVersion is the same for both stores; only requestorID and storeNumber switch.
        payload.addProperty("messageVersion", "04");
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
            payload.addProperty("requestorID", "KCOM");
            payload.addProperty("storeNumber", "07840");
        } else {
            payload.addProperty("requestorID", "SCOM");
            payload.addProperty("storeNumber", "09300");
        }
        return payload;
    }

    /**
     * Query for the surprise points request: the caller's four identifiers plus a fixed location,
     * user type and category.
     */
    private HashMap<String, String> getSurprisePointsParams(String zip, String sywr, String psid, String uid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("zip", zip);
        params.put("location", "PointsPage");
        params.put("sywr", sywr);
        params.put("uType", "R");
        params.put("psid", psid);
        params.put("uid", uid);
        params.put("category", "category");

        // The source value is chosen by a case-insensitive match on one store name; every other
        // STORE_NAME gets the second value.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears"))
            params.put("source", "androidsears");
        else
            params.put("source", "androidkmart");
        // The extra mm entry is added only when the API index is not the production one.
        if(!RoutingConstants.isProdApiIndex())
            params.put("mm","isTrue");
        return params;
    }


    public void setPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns the static ListDataSource.listData, so every HomeViewModel sees the same object
     * rather than one owned by this instance.
     */
    public ResponseStatus<Lists> getLists() {
        return ListDataSource.listData;
    }

    public void loadLists() {
        // A new data source is built on each call from the current resourceProvider.
        ListDataSource listDataSource = new ListDataSource(resourceProvider);
        listDataSource.getLists();
    }


    public void loadDapViewProducts(String productId) {
        // Failure only logs; dapModelResponse changes only on success.
        mBannerDataSource.getDapViewProducts(productId).listener(new ResponseCallback<HomeSuggestedDapModel>() {
            @Override
            public void onFailure(String errorMessage, Response<HomeSuggestedDapModel>  response) {
                Log.e(TAG, "Unable to load related products");
            }

            @Override
            public void onSuccess(HomeSuggestedDapModel data) {
                dapModelResponse.setSuccess(data);
            }
        });
    }
}
