/*
 * Handles install referrer broadcasts by first passing them to the Branch library's
 * InstallListener and then scanning the referrer for a parameter containing "cjevent". On the
 * first such parameter it reports a first launch with the user agent, local IP, parameter value
 * and site id. It also sends a GET request built from the site id, device id, URL-encoded WebView
 * user agent, local IP, the encoded parameter and a random number. The request runs through a
 * CJAppTrackingTask that only logs the response.
 */
package com.android.sears.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.beacons.Utils;
import com.android.sears.corenative.tasks.CJAppTrackingTask;
import com.android.sears.utility.DeviceUtils;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import io.branch.referral.InstallListener;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Random;

public class SearsInstallListener extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Forwarded first so the library receives every referrer regardless of what the parsing
        // below does.
        new InstallListener().onReceive(context, intent);

        String referrer = intent.getStringExtra("referrer");

        processReferrerInfo(referrer, context);
    }

    public static void processReferrerInfo(String referrer,Context context){
        try {

            // A WebView is created only to read the default user agent string, which is
            // URL-encoded for the query.
            WebView mWebView = new WebView(context);
            String userAgent = URLEncoder.encode(mWebView.getSettings().getUserAgentString(), "UTF-8");
            String userIpAddress = Utils.getLocalIpAddress();
            Random random = new Random();
            // nextInt(999) yields 0 to 998, so randomVal ranges from 1 to 999.
            int randomVal = random.nextInt(999) + 1;

            try{
                if(referrer !=null){
                    // Example: a decoded "utm_source=x&cjevent=abc" splits into "utm_source=x" and
                    // "cjevent=abc"; the match test is case-insensitive.
                    String ref_array[] = URLDecoder.decode(referrer,"UTF-8").split("&");
                    for(String ref : ref_array){
                        if(!TextUtils.isEmpty(ref) && ref.toLowerCase().contains("cjevent")){
                            String delimiter = "=";
                            // Falls back to "-" only when the part has no "=", so "cjevent-abc"
                            // yields ["cjevent", "abc"].
                            if(!(ref.contains("=")) && ref.contains("-"))
                                delimiter = "-";
                            // Reassigning ref_array does not change the loop, because the enhanced
                            // for evaluated the array once.
                            ref_array = ref.split(delimiter);
                            if(ref_array.length>1) {
                                Log.e("SearsInstallListener",ref_array[0]+" "+ref_array[1]);
                                OmnitureUtils.onFirstLaunch(userAgent, userIpAddress, ref_array[1], context.getString(R.string.site_id));

                                StringBuilder url = new StringBuilder();
                                String ctm_event = "firstOpen";
                                // The key is lowercased and URL-encoded and the value is
                                // URL-encoded, so neither can break the query string.
                                url.append("https://t.mplxtms.com/syncEvent/").append(context.getString(R.string.site_id)).append("/").append(ctm_event).append("?ctm_event=").append(ctm_event).append("&dvcid=").append(DeviceUtils.getId()).append("&userAgent=").append(userAgent).append("&userIp=").append(userIpAddress).append("&"+URLEncoder.encode(ref_array[0].toLowerCase(), "UTF-8")+"=").append(URLEncoder.encode(ref_array[1], "UTF-8")).append("&rand=").append(randomVal);
                                Log.e("SearsInstallListener ","url: "+url.toString());
                                CJAppTrackingTask brivatiaSALGenericTask = new CJAppTrackingTask(){
                                    @Override
                                    protected void onPreExecute() {
                                        super.onPreExecute();
                                    }

                                    @Override
                                    protected void onPostExecute(SALResponseModel salResponseModel) {
                                        super.onPostExecute(salResponseModel);
                                        Log.e("SearsInstallListener ", "responsestring: " + salResponseModel.getResponseString() + "responseCode" + salResponseModel.getResponseCode() + "errorCode: " + salResponseModel.getErrorCode() + "errorMsg: " + salResponseModel.getErrorMessage());
                                    }
                                };
                                brivatiaSALGenericTask.execute(url.toString());
                            }
                            // Stops at the first matching part even when it had no value and
                            // nothing was sent.
                            break;
                        }
                    }
                }
            }catch(UnsupportedEncodingException e){
                e.printStackTrace();
            }catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.w("SearsInstallListener", "Illegal characters in url encoded string");
            }
        }catch(Exception e){
            Log.e("SearsInstallListener", "Failed to process referrer", e);
        }
    }
}
