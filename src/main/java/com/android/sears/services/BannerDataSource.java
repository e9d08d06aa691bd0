/*
 * Builds the home-screen network calls, each as an anonymous APIRequestCall whose request comes
 * from one BannerService proxy made in the constructor. Each getter sends its request as soon as
 * it returns the call object, because APIRequestCall enqueues in its constructor; callers attach a
 * listener or read the status afterwards. Several getters call AkamaiUtility.stopEvent with a
 * label for their home section just before the request is created.
 */
package com.android.sears.services;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.certona.CertonaResponse;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.home.models.MobileProms;
import com.android.sears.home.models.SuggestedCategories;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BannerDataSource {

  private static final String TAG = BannerDataSource.class.getName();

  /*
   * BannerService interface implementation
   */
  private BannerService mBannerService;


  public BannerDataSource() {
    // Created once per data source and shared by every getter below.
    mBannerService = APIClient.createService(BannerService.class);
  }

  /**
   * Method to get Mobile Banner Response within Mobile Home page
   *
   * @param url - banner url
   * @return MobileProms request call
   */
  public APIRequestCall<MobileProms> getBanners(final String url) {

    return new APIRequestCall<MobileProms>() {
      @Override
      protected Call<MobileProms> getNetworkRequest() {
        // Runs while the returned call is being built, just before the request is sent.
        AkamaiUtility.stopEvent("Android_Home_BeaconBanner");
        return mBannerService.getBanners(url);
      }
    };

  }

  public APIRequestCall<List<HomeLayoutModel>> getHomeLayout(final String url) {
    return new APIRequestCall<List<HomeLayoutModel>>() {
      @Override
      protected Call<List<HomeLayoutModel>> getNetworkRequest() {
        // The response is read through the List<HomeLayoutModel> deserializer registered in
        // APIClient.
        return mBannerService.getHomeLayout(url);

      }
    };

  }

  public APIRequestCall<StoreInfoModal> getStoreInfo(final String storeNumber, final String slim) {
    return new APIRequestCall<StoreInfoModal>() {
      @Override
      protected Call<StoreInfoModal> getNetworkRequest() {
        // The query map is built when the request is created, from the values captured by this
        // getter.
        return mBannerService.getStoreInfo(getStoreInfoQueryMap(storeNumber,slim));
      }
    };
  }

  public APIRequestCall<SuggestedCategories> getSuggestedCategories() {
    return new APIRequestCall<SuggestedCategories>() {
      @Override
      protected Call<SuggestedCategories> getNetworkRequest() {
        AkamaiUtility.stopEvent("Android_Home_SuggestedCategories");
        return mBannerService.getSuggestedCategories();
      }
    };
  }

  private Map<String,String> getStoreInfoQueryMap(String storeNumber,String slim) {
    Map<String,String> queryMap = new HashMap<>();
    // The store number gets a "000" prefix only when STORE_NAME equals "ExampleStore" ignoring
    // case: "1234" becomes "0001234"; otherwise it is sent unchanged.
    if (AndroidConstants.STORE_NAME.equalsIgnoreCase("ExampleStore"))
      queryMap.put("storeNum", "000" + storeNumber);
    else
      queryMap.put("storeNum", storeNumber);
    // slim is passed through as given, alongside storeNum, as the second query entry.
    queryMap.put("slim", slim);
    return queryMap;
  }

  public APIRequestCall<PointsModel> getSurprisePoints(final String url, final Map<String, String> points) {
    return new APIRequestCall<PointsModel>() {
      @Override
      protected Call<PointsModel> getNetworkRequest() {
        // The caller's map is handed to the service as it is, without copying.
        return mBannerService.getSurprisePoints(url, points);

      }
    };

  }

  public APIRequestCall<AvailablePointsDataModel> getAvailablePointsData(final JsonObject jsonObject) {
    return new APIRequestCall<AvailablePointsDataModel>() {
      @Override
      protected Call<AvailablePointsDataModel> getNetworkRequest() {


        // The JSON object goes to the service unchanged as the request's content.
        return mBannerService.getAvailablePointsData(jsonObject);
      }
    };
  }

  public APIRequestCall<AdvertisingAdsModel> getSuggestedProucts(final HashMap<String,String> sponsoredProdsQueryParams) {
    return new APIRequestCall<AdvertisingAdsModel>() {
      @Override
      protected Call<AdvertisingAdsModel> getNetworkRequest() {
        AkamaiUtility.stopEvent("Android_Home_SponsoredProducts");
        // Query parameters come straight from the caller's HashMap.
        return mBannerService.getSuggestedProducts(sponsoredProdsQueryParams);

      }
    };
  }

  public APIRequestCall<CertonaResponse> getHomeRelatedProducts(final String url) {
    return new APIRequestCall<CertonaResponse>() {
      @Override
      protected Call<CertonaResponse> getNetworkRequest() {
        AkamaiUtility.stopEvent("Android_Home_RelatedProducts");
        // The URL comes from the caller; only the stopEvent label is fixed here.
        return mBannerService.getHomeRelatedProducts(url);

      }
    };
  }

    public APIRequestCall<HomeSuggestedDapModel> getDapViewProducts(final String url) {
        return new APIRequestCall<HomeSuggestedDapModel>() {
            @Override
            protected Call<HomeSuggestedDapModel> getNetworkRequest() {
                AkamaiUtility.stopEvent("Android_Home_DAP");
                // Ends the "Android_Home_DAP" event, then requests the DAP products from the given
                // URL.
                return mBannerService.getDapViewProducts(url);

            }
        };
    }

}
