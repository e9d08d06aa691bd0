/*
 * Declares Retrofit requests. Each method returns a Call that sends nothing until it is executed
 * or enqueued, and its response body is converted to the named model type. Endpoints take three
 * forms: relative paths resolved against the client's base URL, one absolute URL fixed in the
 * annotation, and bare @GET methods whose @Url argument supplies the whole endpoint.
 */
package com.android.sears.services;

import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.certona.CertonaResponse;
import com.android.sears.corenative.modals.home.AvailablePointsDataModel;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.home.models.MobileProms;
import com.android.sears.home.models.SuggestedCategories;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BannerService {


    /**
     * An absolute URL here bypasses the base URL.
     */
    @GET("https://cdn.example/content/mobile/configs/common-config-all/sdCategories.json")
    Call<SuggestedCategories> getSuggestedCategories();

    @GET
    Call<MobileProms> getBanners(@Url String url);

    /**
     * Each options entry is appended as a query parameter.
     */
    @GET("v1/store/storeInfo")
    Call<StoreInfoModal> getStoreInfo(@QueryMap Map<String, String> options);

    @GET("v1/advertising/ads")
    Call<AdvertisingAdsModel> getSuggestedProducts(@QueryMap Map<String, String> options);

    @GET
    Call<CertonaResponse> getHomeRelatedProducts(@Url String url);

    @GET
    Call<List<HomeLayoutModel>> getHomeLayout(@Url String url);

    @GET
    Call<HomeSuggestedDapModel>getDapViewProducts(@Url String url);
    @POST("v1/sywr/rewardbalanceext")
    Call<AvailablePointsDataModel> getAvailablePointsData(@Body JsonObject body);

    @GET
    Call<PointsModel> getSurprisePoints(@Url String url,@QueryMap Map<String, String> options);
    
}
