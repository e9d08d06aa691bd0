/*
 * Builds and sends the HTTP GET requests for message-center lists and rich content through the
 * base request manager, then wraps each reply in a PIOInternalResponse for the one registered
 * completion listener. List requests carry the current API key as extra data and are held to one
 * at a time by a flag that a reply with extra data clears. Rich-content requests have no extra
 * data and no limit on how many run at once. Replies with status 200 or 202 go to onSuccess; all
 * others go to onFailure.
 */
package com.evdenor.manager;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

final class PIOMessageCenterRequestManager extends PIORequestManager {

    private PIORequestCompletionListener mCompletionListener;

    private String mResponseData;
    private String mMessageCenterName;

    /**
     * Set only when a list request is actually sent, and cleared only by a reply that carries
     * extra data.
     */
    private boolean mRequestInProgress;

    public PIOMessageCenterRequestManager() {
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    public void registerCompletionListener(PIORequestCompletionListener aListener) {
        mCompletionListener = aListener;
    }

    public void fetchMessagesForMessageCenter(String messageCenterName) {
        //Check for request in progress ; if found exit silently
        if (mRequestInProgress) {
            PIOLogger.v("PIOMCReqM fMFMC Request already in progress... ignoring the new request");
            return;
        }

        // Stored before getRequestUrl, which appends this name to the base URL.
        mMessageCenterName = messageCenterName;
        String msgCenterUrl = getRequestUrl();
        PIOLogger.v("PIOMCRM fMFCM Request Url ::" + msgCenterUrl);
        if (!TextUtils.isEmpty(msgCenterUrl)) {
            //Set request in progress
            mRequestInProgress = true;
            Map<String, String> params = new HashMap<>();
            params.put("httpRequestUrl", msgCenterUrl);
            params.put("httpRequestHeaderAccept", "application/json");
            params.put("httpRequestType", "GET");
            // The API key travels with the request and comes back as the response's extra data,
            // which the caller compares with its current key.
            params.put("httpRequestExtraData", PIOConfigurationManager.INSTANCE.getApiKey());
            send(params);

        } else {
            // The failure reaches the listener with a null body, so its error status parses to
            // null.
            notifyCompletionListener(false, null, "Message Center not supported", null, null);
        }
    }

    void fetchRichContentForMessage(String formLink) {

        if (!TextUtils.isEmpty(formLink)) {
            Map<String, String> reqPacket = new HashMap<>();
            reqPacket.put("httpRequestUrl", formLink);
            reqPacket.put("httpRequestType", "GET");

            // No extra data is attached, so this reply never clears the in-progress flag and has
            // no API key for saveMessages to match.
            send(reqPacket);
        } else {
            notifyCompletionListener(false, null, "Form link is invalid", null, null);
        }
    }

    @Override
    public void onResponse(PIOInternalResponse aResponse) {
        if (aResponse != null) {
            // Only the message list request carries extra data, so only its response clears the flag.
            if (aResponse.getExtra() != null) {
                mRequestInProgress = false;
            }
            // 202 is treated as success, the same as 200.
            if (aResponse.getResponseCode() == 200 || aResponse.getResponseCode() == 202) {
                PIOLogger.d("PIOMCReqM oS MC Received Successfully");
                mResponseData = aResponse.getResponse();
                notifyCompletionListener(true, mResponseData, null, aResponse.getContentType(), aResponse.getExtra());
            } else {
                PIOLogger.v("PIOMCReqM oF " + aResponse.getResponse());
                notifyCompletionListener(false, null, aResponse.getResponse(), aResponse.getContentType(), aResponse.getExtra());
            }
        }
    }

    @Override
    protected String getRequestUrl() {

        String url = PIOConfigurationManager.INSTANCE.composeMessageCenterUrl(mContext, EvdeNorHttpRequestType.TYPE_MESSAGE_CENTER);

        try {
            // The name is form-encoded before being appended; ORCL_RI_ALL passes through
            // unchanged, while a space would become +. An empty name adds nothing to the URL.
            url = url + (TextUtils.isEmpty(mMessageCenterName) ? "" : URLEncoder.encode(mMessageCenterName, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            PIOLogger.d("PIOMCReqM gRU error: " + e.getMessage());
        }

        return url;
    }

    /**
     * Builds a new response holding only the body, content type and extra data, then passes it to
     * onSuccess or onFailure.
     */
    private void notifyCompletionListener(boolean success, String response, String errorMessage,
                                          String contentType, String extra) {
        if (mCompletionListener != null) {
            PIOInternalResponse aResponse = new PIOInternalResponse();
            aResponse.setResponse(response);
            aResponse.setContentType(contentType);
            aResponse.setExtra(extra);
            if (success) {
                mCompletionListener.onSuccess(aResponse);
            } else {
                mCompletionListener.onFailure(aResponse);
            }
        }
    }

    @Override
    public void onConnectivityChanged(boolean connected) {
        // no op
    }

}
