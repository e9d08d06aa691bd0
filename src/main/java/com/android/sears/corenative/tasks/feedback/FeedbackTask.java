/*
 * Submits a feedback survey as one GET request whose query string carries 22 values passed to
 * execute. doInBackground logs the first 21 values and URL-encodes all 22. It tags each value with
 * its query key, appends them in index order to a fixed survey URL and sends the request with
 * authorization and user-agent headers from SALConfig. The returned string reports the outcome:
 * "200" on HTTP 200, "-1" on any other status or a null response, and "" when the request throws
 * IOException.
 */
package com.android.sears.corenative.tasks.feedback;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class FeedbackTask extends AsyncTask<String, Void, String> {

    Context cnt;


    public FeedbackTask(Context cnt   ) {
            this.cnt=cnt;
    }

    @Override
    protected String doInBackground(String... param) {
        String retString="";
        Log.d("FeedbackTask:",param[0]+"");//param VID
        Log.d("FeedbackTask:",param[1]+""); //param CR
        Log.d("FeedbackTask:",param[2]+""); //param CID
        Log.d("FeedbackTask:",param[3]+""); //param appVersion
        Log.d("FeedbackTask:",param[4]+""); //param SYW

        Log.d("FeedbackTask:",param[5]+""); //param Reg
        Log.d("FeedbackTask:",param[6]+""); //param easyFind
        Log.d("FeedbackTask:",param[7]+""); //param EID
        Log.d("FeedbackTask:",param[8]+""); //param openEnd
        Log.d("FeedbackTask:",param[9]+""); //param OsVer

        Log.d("FeedbackTask:",param[10]+""); //param Device
        Log.d("FeedbackTask:",param[11]+""); //param NTyp
        Log.d("FeedbackTask:",param[12]+""); //param Carrier
        Log.d("FeedbackTask:",param[13]+""); //param SYW
        Log.d("FeedbackTask:",param[14]+""); //param FBPage

        Log.d("FeedbackTask:",param[15]+""); //param SALSession
        Log.d("FeedbackTask:",param[16]+""); //param CartID
        Log.d("FeedbackTask:17",param[17]+""); //param SRCTerm
        Log.d("FeedbackTask:18",param[18]+""); //param Err1
        Log.d("FeedbackTask:19",param[19]+""); //param Err2
        Log.d("FeedbackTask:20",param[20]+""); // param LOID
        // execute must receive at least 22 strings. With exactly 21, this loop throws
        // ArrayIndexOutOfBoundsException at index 21.
        for (int i = 0; i <= 21; i++) {
            param[i] = encodeValue(param[i]);
        }
        // Each key starts with "&", so the query after "?" begins with "&Q_VID=". Indexes 4 and 13
        // both use the key Q_SYW, so that key appears twice in the query.
        param[0]="&Q_VID="+param[0];
        param[1]="&Q_CR="+param[1];
        param[2]="&Q_CID="+param[2];
        param[3]="&Q_appVersion="+param[3];
        param[4]="&Q_SYW="+param[4];
        param[5]="&Q_Reg="+param[5];
        param[6]="&Q_easyFind="+param[6];
        param[7]="&Q_EID="+param[7];
        param[8]="&Q_openEnd="+param[8];
        param[9]="&Q_OsVer="+param[9];

        param[10]="&Q_Device="+param[10];
        param[11]="&Q_NTyp="+param[11];
        param[12]="&Q_Carrier="+param[12];
        param[13]="&Q_SYW="+param[13];
        param[14]="&Q_FBPage="+param[14];

        param[15]="&Q_SALSession="+param[15];
        param[16]="&Q_CartID="+param[16];
        param[17]="&Q_SRCTerm="+param[17];
        param[18]="&Q_Err1="+param[18];
        param[19]="&Q_Err2="+param[19];

        param[20]="&Q_LOID="+param[20];
        param[21]="&Q_NSpeed="+param[21]; //param NSpeed
        String urlString="";
        urlString = "https://survey.confirmit.com/wix/0/p3078474690.aspx?";
        String data = urlString  + param[0] + param[1] + param[2] + param[3]
            + param[4] + param[5] + param[6] + param[7] + param[8] + param[9]
                + param[10] + param[11] + param[12] + param[13] + param[14]
                + param[15] + param[16]+ param[17] + param[18] + param[19];
        // The last two values are appended after the main concatenation but keep the same index
        // order.
        data +=param[20];
        data +=param[21];
        // Values are URL-encoded above, e.g. "abc def" becomes "&Q_VID=abc%20def".
        data = data.replaceAll(" ", "%20");

        Logger.i("FeedbackTask", data);
        try {

            HashMap<String, String> headers = new HashMap<>();

            headers.put("Authorization", SALConfig.getAuthorization());
            headers.put("User-Agent", SALConfig.getUserAgent());
            RestClientResponseModel response = RestClient.httpGet(data, headers);

            if (response != null && response.responseCode == 200) {
                retString="200";
            } else {
                retString="-1";
            }
        } catch (IOException e) {
            e.printStackTrace();

        }

        return retString;
    }

    /**
     * URLEncoder writes spaces as "+", which are then swapped for "%20", so "a b&c" becomes
     * "a%20b%26c". String.valueOf turns a null value into the text "null". If UTF-8 is
     * unsupported, the raw text is returned unencoded.
     */
    private static String encodeValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
}
