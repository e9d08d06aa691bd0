/*
 * Keeps one Retrofit instance for the whole app, built eagerly when the class is loaded, and
 * produces service implementations from it. Its OkHttp client uses the trust rules from the app's
 * manifest network security config, logs each call at BASIC level, adds headers and Akamai
 * handling through interceptors, and stores cookies in the app-wide cookie manager. Gson is
 * lenient and carries custom deserializers for home-screen models. Every service made by
 * createService shares this base URL, client and converter.
 */
package com.android.sears.services;

import com.android.sears.SearsApp;
import com.android.sears.akamai.AkaOkHttpInterceptor;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.StoreInfoModal;
import com.android.sears.corenative.modals.home.BannerDeserializer;
import com.android.sears.corenative.modals.home.HomeLayoutModel;
import com.android.sears.corenative.modals.home.HomeSuggestedDapModel;
import com.android.sears.corenative.modals.tec.member.points.PointsModel;
import com.android.sears.home.HomeLayoutModelDeserializer;
import com.android.sears.home.HomeSuggestedDapModelDeserializer;
import com.android.sears.home.PointsModelDeserializer;
import com.android.sears.home.StoreInfoModalDeserializer;
import com.android.sears.home.SuggestedCategoriesDeserializer;
import com.android.sears.home.models.HomeBanner;
import com.android.sears.home.models.SuggestedCategories;
import com.commonsware.cwac.netsecurity.OkHttp3Integrator;
import com.commonsware.cwac.netsecurity.TrustManagerBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {


    /**
     * Created during class initialization, so the first use of APIClient runs the constructor and
     * reads SearsApp's context and cookie manager at that moment.
     */
    private static final APIClient apiClient = new APIClient();
    private Retrofit retrofit;
    /**
     * Retrofit requires a base URL ending in "/", hence the suffix; the index is read only once,
     * so later changes to it are not picked up.
     */
    private String currentURL = RoutingConstants.getApiIndex() + "/";


    /**
     * Get singleton instance of APIClient
     *
     * @return APIClient
     */
    public static APIClient getInstance() {
        return apiClient;
    }

    /**
     * Initialize APIClient
     */
    private APIClient() {
        buildRetrofit(currentURL);
    }

    /**
     * Builds retrofit for the specified url if it is not built yet
     *
     * @param url - base url
     */
    private void buildRetrofit(String url) {


        // The build happens only once, so a later call with a different URL keeps the first
        // Retrofit and its base URL.
        if (retrofit == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            // request and response bodies may carry personal data, so only request lines and status are logged
            logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            TrustManagerBuilder tmb = new TrustManagerBuilder()
                    .withManifestConfig(SearsApp.getContext());
            // If applying the trust manager throws, the stack trace is printed and the client is
            // built without it.
            try {
                OkHttp3Integrator.applyTo(tmb, httpClient);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }

            // OkHttp runs application interceptors in the order they are added, so logging sees
            // each request before the header and Akamai interceptors change it.
            OkHttpClient client = httpClient
                    .addInterceptor(logging)
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new AkaOkHttpInterceptor())
                    .cookieJar(new JavaNetCookieJar(SearsApp.cookieManager))
                    .build();

            // Lenient parsing lets Gson accept slightly malformed JSON instead of failing the
            // call.
            GsonBuilder gsonBuilder = new GsonBuilder().setLenient();

            gsonBuilder.registerTypeAdapter(HomeBanner.class, new BannerDeserializer());
            gsonBuilder.registerTypeAdapter(PointsModel.class, new PointsModelDeserializer());
            gsonBuilder.registerTypeAdapter(StoreInfoModal.class,new
                    StoreInfoModalDeserializer());
            gsonBuilder.registerTypeAdapter(SuggestedCategories.class,new
                    SuggestedCategoriesDeserializer());
            gsonBuilder.registerTypeAdapter(HomeSuggestedDapModel.class,new
                    HomeSuggestedDapModelDeserializer());

            // The adapter is keyed by the exact generic type List<HomeLayoutModel>, so it applies
            // to service methods returning that list, such as the home layout call.
            gsonBuilder.registerTypeAdapter(new TypeToken<List<HomeLayoutModel>>() {
            }.getType(), new HomeLayoutModelDeserializer());
            Gson gson = gsonBuilder.create();

            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build();

        }
    }

    private OkHttpClient getRequestLayer() {
        OkHttpClient httpClient = new OkHttpClient();
        httpClient.interceptors().add(new HeaderInterceptor());
        return httpClient;
    }

    private Retrofit getClient() {
        return retrofit;
    }

    /**
     * Each call asks Retrofit for a new proxy, but all of them share the one client, base URL and
     * Gson converter.
     */
    public static <S> S createService(Class<S> serviceClass) {
        return getInstance().getClient().create(serviceClass);
    }

}
