/*
 * Keeps a local SQLite copy of message-center inbox messages and their form links, refreshes it
 * from the server after app-open events, and answers inbox queries and rich-content lookups from
 * it. A tracked app-open event calls fetchMessages, which prunes rows past their local retention
 * time and, if the 24-hour rule or the server-given next request time allows, asks the request
 * manager for the list. That manager reports back through onSuccess or onFailure, and onSuccess
 * stamps the retrieval time and upserts each message and its form link. Persisted keys for the
 * enabled flag, last retrieval time and next request time are shared by the fetch gating and the
 * reset methods.
 */
package com.evdenor.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.evdenor.manager.exception.PIOMCMessageException;
import com.evdenor.manager.exception.PIOMCRichContentException;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance serves as both the request manager's completion listener and an event
 * listener, so message-list responses, rich-content responses and app-open events all arrive here.
 */
class PIOMessageCenterManager implements PIORequestCompletionListener, PIOEventManager.PIOEventListener {

    /**
     * Created on the first getInstance call, and the context from that first call is the one kept
     * for every later call.
     */
    private static PIOMessageCenterManager INSTANCE;
    private Context mContext;
    private EvdeNorPersistenceManager mPersistenceManager;
    /**
     * Starts at 0 and is read and incremented only by retryFetchMessages.
     */
    private AtomicInteger mRetryCount;

    private PIOMessageCenterRequestManager messageCenterRequestManager;
    private PIOMCRichContentListener mRichContentListener;

    private PIOMessageCenterManager(Context context) {
        mContext = context;
        mPersistenceManager = new EvdeNorPersistenceManager(mContext);
        mRetryCount = new AtomicInteger();
        mRetryCount.set(0);

        messageCenterRequestManager = new PIOMessageCenterRequestManager();
        messageCenterRequestManager.init(mContext);
        // Both request kinds sent by this manager, message lists and rich content, come back
        // through this one registration, which is why onSuccess has to tell them apart.
        messageCenterRequestManager.registerCompletionListener(this);
        PIOEventManager.INSTANCE.registerEventListener(this);
    }

    public static PIOMessageCenterManager getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new PIOMessageCenterManager(context);
        }
        return INSTANCE;
    }

    /**
     * Answers only from the local InboxMessage table, with no network call, and reports
     * synchronously to aListener. Rows match when expiry_ts is null or empty or still in the
     * future, and they must belong to the registered user, or, with no user, be anonymous rows of
     * this device. Single quotes are doubled before values go into the SQL text, so a user id of
     * o'neil becomes 'o''neil'.
     */
    void fetchMessagesForMessageCenter(String msgCentername, PIOMCMessageListener aListener) throws PIOMCMessageException {
        if (aListener == null) {
            throw new PIOMCMessageException("Callback for Message Center is missing");
        }

        if (mPersistenceManager != null) {
            // Only the first call, when the key has never been written, turns the feature on; a
            // stored false is left as it is.
            if (!mPersistenceManager.containsKey("messageCenterEnabled")) {
                setMessageCenterEnabled(true);
            }
        }

        // Both singletons are initialised here before their ids are read.
        PIOUserManager.INSTANCE.init(mContext);
        PIODeviceProfiler.INSTANCE.init(mContext);
        String userId = PIOUserManager.INSTANCE.getRegisteredUserId();
        String deviceId = PIODeviceProfiler.INSTANCE.getUUID();

        StringBuilder builder = new StringBuilder();
        builder.append("SELECT * FROM InboxMessage"
                + " WHERE ((expiry_ts IS NULL OR expiry_ts = '') OR datetime('now') < datetime(expiry_ts))" + " AND ");

        // Single quotes in values embedded in the query are escaped
        if (!TextUtils.isEmpty(userId)) {
            builder.append("user_id = '" + userId.replace("'", "''") + "'" + " AND ");
        } else {
            builder.append("(user_id IS NULL OR user_id = '') AND ");
            // String.valueOf makes a null device id into the text "null", so the query still
            // builds and simply matches no device.
            builder.append("device_id = '" + String.valueOf(deviceId).replace("'", "''") + "'" + " AND ");
        }

        if (TextUtils.isEmpty(msgCentername)) {
            // An empty name falls back to "Primary", and that fallback is also the name handed to
            // the listener.
            msgCentername = "Primary";
        }

        builder.append("message_center_name = '" + msgCentername.replace("'", "''") + "'");

        // Only a null list is a failure; an empty list reaches onSuccess as an inbox with no
        // messages.
        List<ContentValues> messagesDbList = PIODBStore.getInstance(mContext).get(builder.toString());
        if (messagesDbList != null) {
            aListener.onSuccess(msgCentername, contentValuesToInboxMessage(messagesDbList));
        } else {
            aListener.onFailure(msgCentername, PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS);
        }
    }

    /**
     * The listener is stored before the null check, so a null listener clears any earlier one and
     * then throws. The result comes later through onSuccess or onFailure. If the message has no
     * FormLink row, or its link is empty, nothing is sent and the listener is never called.
     */
    void fetchRichContentForMessage(String message, PIOMCRichContentListener mcRichContentListener) throws PIOMCRichContentException {
        mRichContentListener = mcRichContentListener;

        if (mRichContentListener == null) {
            throw new PIOMCRichContentException("Callback for Rich Content is missing");
        }

        ContentValues contentValues = PIODBStore.getInstance(mContext).get("FormLink", "messageID", message);
        if (contentValues != null) {
            String formLink = contentValues.getAsString("form_link");
            PIOLogger.v("PIOMCM fRCFM formlink: " + formLink);
            if (!TextUtils.isEmpty(formLink)) {
                messageCenterRequestManager.fetchRichContentForMessage(formLink);
            }
        }
    }

    void fetchMessages() {

        PIOLogger.v("PIOMCM fM fetching messages ");

        // When the feature is off, nothing is pruned and nothing is fetched.
        if (!isMessageCenterEnabled()) {
            PIOLogger.d("PIOMCM fM Message Center feature is disabled");
            return;
        }

        //Always remove expired messages
        removeExpiredMessages();

        // Pruning runs before this gate, so expired rows go even on launches that skip the
        // network.
        if (!isTimeForFetch()) {
            PIOLogger.d("PIOMCM fM Skipping fetch...");
            return;
        }

        //Check with server
        messageCenterRequestManager.fetchMessagesForMessageCenter("ORCL_RI_ALL");

    }

    /**
     * Example: if the last retrieval was 30 hours ago, 30 > 24, so the stored next request time is
     * cleared and the fetch goes ahead. If it was 2 hours ago and next_req_time lies an hour
     * ahead, compareTimestamp is not negative, so the fetch is skipped.
     */
    private boolean isTimeForFetch() {
        Date modifiedSince = getLastRetrievalTS();
        Date currentDT = new Date();
        PIOLogger.v("PIOMCM iTFF modifiedSince: " + modifiedSince + " | currentDT: " + currentDT);
        PIOLogger.v("PIOMCM iTFF nextRequestTS: " + getNextRequestTS() + " | currentDT: " + currentDT);
        long deltaTime = PIOCommonUtils.getDateInterval(modifiedSince, currentDT, TimeUnit.HOURS);
        long INTERVAL_24_HOURS = 24;
        if (deltaTime > INTERVAL_24_HOURS) {
            // Clearing this means a server-requested wait never holds off a fetch for more than
            // about a day.
            setNextRequestTS(null);
            return true;
        }

        // Fetch only when no next request time is set or it has already passed
        Date nexReqTS = getNextRequestTS();
        return nexReqTS == null || PIOCommonUtils.compareTimestamp(nexReqTS, currentDT) < 0;
    }

    /**
     * A null timestamp is passed by resetMessageCenterFetchContext to clear the value.
     */
    private void setLastRetrievalTS(String timestamp) {
        mPersistenceManager.putString("modifiedSince", timestamp);
    }

    /**
     * Read back with the same pattern that onSuccess uses to write it; an empty or unparseable
     * value yields null.
     */
    Date getLastRetrievalTS() {
        String lastRetrievalTS = mPersistenceManager.getString("modifiedSince");
        PIOLogger.v("PIOMCM gLRTS modifiedSince: " + lastRetrievalTS);
        if (TextUtils.isEmpty(lastRetrievalTS)) {
            return null;
        }

        try {
            return PIOCommonUtils.getDate(lastRetrievalTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        } catch (ParseException e) {
            PIOLogger.d("PIOMCM gLRTS " + e.getMessage());
        }

        return null;
    }

    private void setNextRequestTS(String timestamp) {
        PIOLogger.v("PIOMCM sNRTS nextRequestTS: " + timestamp);
        mPersistenceManager.putString("next_req_time", timestamp);
    }

    /**
     * Reads the value saveMessages stored from the server's next_req_time, and returns null when
     * it is empty or does not parse.
     */
    private Date getNextRequestTS() {
        String nextRequestTS = mPersistenceManager.getString("next_req_time");
        PIOLogger.v("PIOMCM gNRTS nextRequestTS: " + nextRequestTS);
        if (TextUtils.isEmpty(nextRequestTS)) {
            return null;
        }

        try {
            return PIOCommonUtils.getDate(nextRequestTS, "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
        } catch (ParseException e) {
            PIOLogger.d("PIOMCM gNRTS " + e.getMessage());
        }

        return null;
    }

    void setMessageCenterEnabled(boolean active) {
        // Data is cleared only when the write succeeded and the new value is false; enabling never
        // touches stored messages.
        if (mPersistenceManager.putBoolean("messageCenterEnabled", active)) {
            // Reset Message center on disable flag
            if (!active) {
                resetMessageCenter();
            }
        }
    }

    boolean isMessageCenterEnabled() {
        return mPersistenceManager.getBoolean("messageCenterEnabled");
    }

    /**
     * The fetch timestamps are cleared first so the next app-open is not held back by the timing
     * of the data just deleted.
     */
    void resetMessageCenter() {
        PIOLogger.d("PIOMCM rMC Clearing db related to messages");
        resetMessageCenterFetchContext();
        PIODBStore.getInstance(mContext).delete("InboxMessage");
        PIODBStore.getInstance(mContext).delete("FormLink");
    }

    void resetMessageCenterFetchContext() {
        setNextRequestTS(null);
        setLastRetrievalTS(null);
    }

    /**
     * Uses the local retention column expiry_datetime set in saveMessages, 15 days after fetch for
     * messages and 30 for form links; the server's expiry_ts is applied at query time instead.
     */
    private void removeExpiredMessages() {
        String removeSelectedMessages = "DELETE FROM InboxMessage WHERE datetime('now') > datetime(expiry_datetime)";
        PIODBStore.getInstance(mContext).delete("InboxMessage", removeSelectedMessages);

        String removeSelectedFormLinks = "DELETE FROM FormLink WHERE datetime('now') > datetime(expiry_datetime)";
        PIODBStore.getInstance(mContext).delete("FormLink", removeSelectedFormLinks);
    }

    /**
     * Deletes the given messages by id from both tables, so a message and its form link go
     * together; a null or empty list does nothing.
     */
    private void removeReadMessages(List<PIOMCMessage> aMessages) {
        if (aMessages == null || aMessages.isEmpty()) {
            return;
        }

        String[] whereArgs = new String[aMessages.size()];
        for (int count = 0; count < whereArgs.length; count++) {
            whereArgs[count] = aMessages.get(count).getId();
        }

        PIODBStore.getInstance(mContext).delete("InboxMessage", "id", whereArgs);
        PIODBStore.getInstance(mContext).delete("FormLink", "messageID", whereArgs);
    }

    /**
     * Copies each row into a PIOMCMessage in row order. If expiry_ts fails to parse, the sent time
     * is not set either, but the message is still added.
     */
    private List<PIOMCMessage> contentValuesToInboxMessage(List<ContentValues> messageDBList) {
        List<PIOMCMessage> messageList = new ArrayList<>();
        for (ContentValues contentValues : messageDBList) {

            PIOMCMessage inboxMessage = new PIOMCMessage();
            inboxMessage.setId(contentValues.getAsString("id"));
            inboxMessage.setDeeplinkUrl(contentValues.getAsString("deeplink_url"));
            inboxMessage.setIconUrl(contentValues.getAsString("icon_url"));
            inboxMessage.setMessage(contentValues.getAsString("message"));
            inboxMessage.setSubject(contentValues.getAsString("subject"));
            inboxMessage.setMessageCenterName(contentValues.getAsString("message_center_name"));
            inboxMessage.setRichMessageUrl(contentValues.getAsString("richmessage_url"));

            try {
                String expiryDate = contentValues.getAsString("expiry_ts");
                if (!TextUtils.isEmpty(expiryDate)) {
                    inboxMessage.setExpiryTimestamp(PIOCommonUtils.getDate(expiryDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                }
                String mesgCreatedDate = contentValues.getAsString("sent_ts");
                if (!TextUtils.isEmpty(mesgCreatedDate)) {
                    inboxMessage.setSentTimestamp(PIOCommonUtils.getDate(mesgCreatedDate, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            messageList.add(inboxMessage);
        }
        return messageList;
    }

    @Override
    public void onSuccess(PIOInternalResponse internalResponse) {
        PIOLogger.v("PIOMCM oS response: " + internalResponse);
        JSONObject responseObj = null;
        try {
            responseObj = new JSONObject(internalResponse.getResponse());
        } catch (JSONException e) {
            notifyRichContentListener(true, internalResponse.getResponse(), null);
        }
        if (responseObj != null) {
            PIOLogger.v("PIOMCM oS Message Inbox messages received successfully");
            // One timestamp is taken per response and used both as the last retrieval time and as
            // the base of every row's retention date in the batch.
            String nextFetchTs = PIOCommonUtils.getCurrentDateStr("yyyy-MM-dd'T'HH:mm:ssZZZZZ");
            setLastRetrievalTS(nextFetchTs);
            saveMessages(internalResponse.getResponse(), nextFetchTs, internalResponse.getExtra());
        }
    }

    @Override
    public void onFailure(PIOInternalResponse internalResponse) {
        PIOLogger.e("PIOMCM oF Error while getting messages");

        String statusMessage = parseErrorMessageFromResponse(internalResponse.getResponse());
        PIOLogger.e("PIOMCM oF Reason: " + statusMessage);

        // The description is set on a shared enum constant, so it stays on that constant for any
        // later use.
        PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS.setErrorDescription(statusMessage);

        notifyRichContentListener(false, null, PIOMCMessageError.ERROR_INVALID_RESPONSE_STATUS);
    }

    private void saveMessages(String responseData, String nextFetchTs, String extra) {
        // The extra data is the API key the request was sent with; a response is stored only when
        // it matches the current key, compared case-insensitively, and is dropped if either key is
        // empty.
        String requestApiKey = extra;
        PIOLogger.v("PIOMCM sM request apiKey: " + requestApiKey);

        //Check for API key match
        String localApiKey = PIOConfigurationManager.INSTANCE.getApiKey();
        PIOLogger.v("PIOMCM sM local apiKey: " + localApiKey);
        if (TextUtils.isEmpty(requestApiKey) || TextUtils.isEmpty(localApiKey) || !requestApiKey.equalsIgnoreCase(localApiKey)) {
            PIOLogger.v("PIOMCM sM Message received for different apiKey.. ignoring this message");
            return;
        }

        PIOLogger.v("PIOMCM sM Parse json");

        if (responseData == null || TextUtils.isEmpty(responseData)) {
            return;
        }

        printToLog(responseData);

        JSONObject jsonObject;
        JSONArray messages;
        try {
            jsonObject = new JSONObject(responseData);
            String nextReqTs = PIOCommonUtils.optString(jsonObject, "next_req_time");
            if (!TextUtils.isEmpty(nextReqTs)) {
                // A trailing Z becomes +00:00, so the stored text matches the pattern that getDate
                // parses later.
                nextReqTs = nextReqTs.replaceAll("Z$", "+00:00");
            }
            // Written even when the response has no next_req_time, which clears any earlier value
            // so the next check is not held back.
            setNextRequestTS(nextReqTs);

            messages = jsonObject.optJSONArray("messages");
            if (messages != null) {
                for (int i = 0; i < messages.length(); i++) {
                    // Each element is read field by field, and every field becomes its own column
                    // in the InboxMessage row.
                    JSONObject mssgObj = messages.optJSONObject(i);

                    String icon_url = PIOCommonUtils.optString(mssgObj, "icon_url");
                    String richmsg_url = PIOCommonUtils.optString(mssgObj, "richmessage_url");
                    String subject = PIOCommonUtils.optString(mssgObj, "subject");
                    String deeplnkURL = PIOCommonUtils.optString(mssgObj, "deeplink_url");
                    String richmsg_html = PIOCommonUtils.optString(mssgObj, "richmessage_html");
                    String id = PIOCommonUtils.optString(mssgObj, "id");

                    String message = PIOCommonUtils.optString(mssgObj, "message");

                    String message_center_name = PIOCommonUtils.optString(mssgObj, "message_center_name");
                    String device_id = PIOCommonUtils.optString(mssgObj, "device_id");
                    String user_id = PIOCommonUtils.optString(mssgObj, "user_id");

                    String form_link = PIOCommonUtils.optString(mssgObj, "form_link");

                    //mesg created date
                    String mesgCreatedDate = PIOCommonUtils.optString(mssgObj, "sent_ts");
                    if (!TextUtils.isEmpty(mesgCreatedDate)) {
                        mesgCreatedDate = mesgCreatedDate.replaceAll("Z$", "+00:00");
                    }

                    //expiry timestamp
                    String expiryTs = PIOCommonUtils.optString(mssgObj, "expiry_ts");
                    if (!TextUtils.isEmpty(expiryTs)) {
                        expiryTs = expiryTs.replaceAll("Z$", "+00:00");
                    }

                    //Add record to inbox messages table
                    ContentValues messagesValues = new ContentValues();
                    messagesValues.put("icon_url", icon_url);
                    messagesValues.put("richmessage_url", richmsg_url);
                    messagesValues.put("subject", subject);
                    messagesValues.put("expiry_ts", expiryTs);
                    messagesValues.put("deeplink_url", deeplnkURL);
                    messagesValues.put("richmessage_html", richmsg_html);
                    messagesValues.put("id", id);
                    messagesValues.put("sent_ts", mesgCreatedDate);
                    messagesValues.put("message", message);
                    messagesValues.put("message_center_name", message_center_name);
                    messagesValues.put("device_id", device_id);
                    messagesValues.put("user_id", user_id);
                    // Messages are kept locally for 15 days after the fetch, while form links get
                    // 30.
                    messagesValues.put("expiry_datetime", computeExpiryDate(nextFetchTs, 15)); //days
                    messagesValues.put("fetch_datetime", nextFetchTs);
                    // Each message is written with insertOrReplace, so it is either inserted or
                    // replaced, never rejected.
                    PIODBStore.getInstance(mContext).insertOrReplace("InboxMessage", messagesValues);

                    //Add record to form_link table
                    ContentValues formLinkValues = new ContentValues();
                    formLinkValues.put("messageID", id);
                    formLinkValues.put("form_link", form_link);
                    formLinkValues.put("expiry_datetime", computeExpiryDate(nextFetchTs, 30)); //days
                    PIODBStore.getInstance(mContext).insertOrReplace("FormLink", formLinkValues);

                }
            }

        } catch (JSONException | SQLiteException e) {
            PIOLogger.v("PIOMCM sM " + e.getMessage());
        }
    }

    /**
     * Example: a fetch timestamp plus 15 gives the same time of day 15 calendar days later,
     * written back in the same pattern. If the timestamp does not parse, the calendar keeps the
     * current time, so the days are counted from now.
     */
    private String computeExpiryDate(String nextFetchTs, int expiryDuration) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(PIOCommonUtils.getDate(nextFetchTs, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, expiryDuration);

        return PIOCommonUtils.getDateAsString(calendar.getTime(), "yyyy-MM-dd'T'HH:mm:ssZZZZZ");
    }

    private void retryFetchMessages() {
        // Once the counter is above 5, no further thread is started.
        if (mRetryCount.get() > 5) {
            return;
        }

        // The thread only increments the counter and logs the wait time derived from the new
        // count.
        Thread fetchDelayThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PIOLogger.v("PIOMCM rFM waiting " + PIOCommonUtils.getWaitTime(mRetryCount.incrementAndGet()) + "...");
            }
        });
        fetchDelayThread.start();

    }

    /**
     * Returns the body's "status" field; an empty body, or any exception while parsing, gives
     * null.
     */
    private String parseErrorMessageFromResponse(String responseData) {
        String reason = null;
        if (TextUtils.isEmpty(responseData)) {
            return null;
        }

        printToLog(responseData);

        try {
            JSONObject jsonObject = new JSONObject(responseData);
            reason = PIOCommonUtils.optString(jsonObject, "status");
        } catch (Exception e) {
        }

        return reason;
    }

    /**
     * The message-center name passed to the listener is always null, since responses here do not
     * carry it.
     */
    private void notifyRichContentListener(boolean success, String response, PIOMCMessageError errorCode) {
        if (mRichContentListener != null) {
            if (success) {
                mRichContentListener.onSuccess(null, response);
            } else {
                mRichContentListener.onFailure(null, errorCode);
            }
        }
    }

    /**
     * Example: a 2,500-character body is logged as pieces of 1,000, 1,000 and 500 characters.
     */
    private void printToLog(String responseData) {
        //Log the data in chunks of 1000 characters
        final int chunkSize = 1000;
        if (!TextUtils.isEmpty(responseData)) {
            for (int index = 0; index < responseData.length(); index += chunkSize) {
                PIOLogger.v(responseData.substring(index, Math.min(responseData.length(), index + chunkSize)));
            }
        }
    }

    @Override
    public void onEventTracked(PIOEvent event) {
        PIOLogger.v("PIOMCM oET " + event);
        // Events are ignored until configuration is done, so no fetch can start without an API key
        // in place.
        if (!PIOConfigurationManager.INSTANCE.isConfigured()) {
            return;
        }
        if (event == null) {
            return;
        }
        //  fetch messages only when the event name is one of below
        // $ExplicitAppOpen : when use taps launcher icon --- foreground
        // $PushAppOpen: foreground app from notification
        // $DeepLinkAppOpen : foreground via deep link
        switch (event.getEventName()) {
            case "$ExplicitAppOpen":
            case "$PushAppOpen":
            case "$DeepLinkAppOpen":
                fetchMessages();
                break;
            default:
                //no-op
                break;
        }
    }
}
