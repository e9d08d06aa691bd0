/*
 * Loads banner settings for the current store and, when a banner's start and end dates pass
 * Util.isDisplayBanner, shows its image and makes a click open its page in the activity's web
 * view. A worker thread first fills pdpBannerData from the network, falling back to a bundled
 * asset, and then posts a runnable to the UI thread that reads it. Because the post comes after
 * the fetch returns, the UI step always sees whatever the fetch left behind. Callers can take the
 * view at any time, but it changes only once that runnable has run.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the promotional banner view. The constructor inflates it without a parent and starts
 * fetching the banner data on a background thread; the banner is applied on the UI thread.
 */
public class FriendsAndFamilyBuilder {

    private BaseActivity context;
    /**
     * Written on the worker thread, first as the whole parsed object and then as its
     * store-specific child, and read only by the UI runnable.
     */
    private JSONObject pdpBannerData;
    private View fFView;

    public FriendsAndFamilyBuilder(BaseActivity baseActivity) {
        this.context = baseActivity;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the caller must attach the view to a container.
        fFView = inflater
                .inflate(R.layout.pdp_friends_family_banner,
                        null);
        // Every new builder starts its own thread and makes its own request.
        setFriendsAndFamilyBanner();

    }

    public View getFriendsAndFamilyView() {
        return fFView;
    }

    public void setFriendsAndFamilyBanner() {
        new Thread() {
            @Override
            public void run() {
                getAndroidSearsPDPBanner();
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = null;
                            JSONArray banners = pdpBannerData.getJSONArray("banners");
                            // The loop does not stop at a match, so each passing banner overwrites
                            // the image and click action; if banners 0 and 2 both pass, banner 2
                            // is shown.
                            for (int i=0; i<banners.length();i++){
                                jsonObject = banners.getJSONObject(i);
                                if (Util.isDisplayBanner(jsonObject.getString("startDate"), jsonObject.getString("endDate")))
                                {
                                    // Visibility is only ever set to VISIBLE here, so the view
                                    // keeps its layout's default visibility until a banner passes.
                                    fFView.setVisibility(View.VISIBLE);
                                    setBanner(jsonObject.getString("imageUrl"));
                                    setBannerClickActionPage(jsonObject.getString("clickAction"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }.start();
    }

    private void getAndroidSearsPDPBanner() {
        RestClientResponseModel clientResponseModel;
        String data = null;

        try {
            clientResponseModel = RestClient.httpGet(context.getString(R.string.asap_core_url) + context.getString(R.string.asap_pdp_banner_path));
            // A null response or any code other than 200 uses the asset file; on a 200 response
            // the "android" object is turned back into a string so that both paths feed the same
            // parse below.
            if (clientResponseModel != null && clientResponseModel.responseCode == 200) {
                data = new JSONObject(clientResponseModel.responseString).getJSONObject("android").toString();
            } else {
                data = Util.readFromAssets(context, "appsettings.json");
            }
        } catch (Exception e) {
            // Any failure here, such as a network error or a body without an "android" object,
            // also falls back to the asset file.
            data = Util.readFromAssets(context, "appsettings.json");
        }

        try {
            pdpBannerData = new JSONObject(data);
            // The store is chosen by a case-insensitive match on "SEARS"; any other store name
            // reads the "brivatia" object.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS"))
                pdpBannerData = pdpBannerData.getJSONObject("sears");
            else
                pdpBannerData = pdpBannerData.getJSONObject("brivatia");

        } catch (JSONException e) {
            // If the store key is missing, pdpBannerData keeps the whole parsed object; if the
            // parse itself fails, it keeps its earlier value.
            e.printStackTrace();
        }
    }

    private void setBanner(String imageUrl) {
        ImageView ffBanner = fFView.findViewById(R.id.friends_family_banner);
        // Picasso loads the image in the background and sets it on the ImageView when it arrives.
        Picasso.get().load(imageUrl).into(ffBanner);
    }

    private void setBannerClickActionPage(String url) {

        // Each call replaces the previous listener, so only the last banner applied handles
        // clicks.
        fFView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.loadWebView(url);
            }
        });
    }
}
