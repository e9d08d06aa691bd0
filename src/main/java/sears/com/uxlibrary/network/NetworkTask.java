/*
 * Runs an AppDataProvider request in the background, then records or retries the event's
 * notification. doInBackground hands the params and URL to the provider. For a non-null result,
 * onPostExecute runs on the main thread and clears a TargetDeptUseCase or ReminderUseCase
 * preference matching this case option; with no match, it saves an entry notification instead.
 * Either way, it then passes the result to the provider's postExecute. A null result with a fail
 * case reprocesses the case through EventProcessor with the next notification count.
 */
package sears.com.uxlibrary.network;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Date;

import org.json.JSONObject;

import sears.com.uxlibrary.apphandler.AppDataProvider;
import sears.com.uxlibrary.config.CaseOption;
import sears.com.uxlibrary.config.NotificationObject;
import sears.com.uxlibrary.global.Utils;
import sears.com.uxlibrary.processor.EventProcessor;

/**
 * Asynch Task to make network call
 */
public class NetworkTask extends AsyncTask<String, Void, String> {
    private Context mContext;
    private JSONObject mParams;
    private String mUrl;
    private String mEventId;
    private CaseOption mCaseOption;
    /**
     * Provider used by this task only.
     */
    private AppDataProvider sAppDataProvider;

    public NetworkTask(Context context, CaseOption caseOption,
                       AppDataProvider appDataProvider,
                       JSONObject params, String apiUrl, String eventId) {
        this.sAppDataProvider = appDataProvider;
        this.mParams = params;
        this.mUrl = apiUrl;
        this.mContext = context;
        this.mEventId = eventId;
        this.mCaseOption = caseOption;
    }

    @Override
    protected String doInBackground(String... strings) {
        return sAppDataProvider.execute(mParams, mUrl);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            // Notification for this event, stored in shared preferences
            NotificationObject notificationObject = new NotificationObject(mEventId, new Date());

            // mCaseOption must be non-null on this path. TargetDeptUseCase is checked before
            // ReminderUseCase, so at most one preference is deleted per result, and a deletion
            // replaces saving the entry notification.
            if (Utils.getStringValueFromSharedPreferences(mContext, "TargetDeptUseCase") != null &&
                    Utils.getStringValueFromSharedPreferences(mContext, "TargetDeptUseCase")
                            .equalsIgnoreCase(mCaseOption.getCaseOption())) {

                Utils.deleteFromSharedPreferences(mContext, "TargetDeptUseCase");
            } else if(Utils.getStringValueFromSharedPreferences(mContext, "ReminderUseCase") != null
                    && Utils.getStringValueFromSharedPreferences(mContext, "ReminderUseCase")
                    .equalsIgnoreCase(mCaseOption.getCaseOption())) {

                Utils.deleteFromSharedPreferences(mContext, "ReminderUseCase");
            } else{
                Utils.saveEntryNotification(mContext, notificationObject);
            }
            sAppDataProvider.postExecute(result, mEventId, mCaseOption.getCaseOption());
        } else {
            if (mCaseOption != null && mCaseOption.getFailCase() != null) {
                String sStore = Utils.getStringValueFromSharedPreferences(mContext, "store");

                // A retry happens only when a non-empty store is saved and its notification list
                // exists. For example, two saved notifications give a count of 3, and the case
                // counts as a reminder whenever getReminderUseCase is non-null.
                if (sStore != null && !sStore.equalsIgnoreCase("") && Utils.getNotifications(mContext, sStore) != null) {
                    // Process the use case again with the next notification count
                    int notificationCount = Utils.getNotifications(mContext, sStore).size() + 1;
                    boolean isReminderCase = mCaseOption.getReminderUseCase() != null ? true : false;
                    EventProcessor.processUseCase(mCaseOption, mEventId, notificationCount, isReminderCase);
                }
            }
        }
    }
}
