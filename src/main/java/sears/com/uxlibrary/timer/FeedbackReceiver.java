/*
 * Turns a fired feedback timer into an app-wide broadcast on the action "sears.com.EVENT_ID",
 * carrying the case option and event id and flagged as a timer event. The static
 * handleFeedbackCase does the processing side for such an intent. It wraps the raw case option
 * string in a CaseOption and hands it, with the event id, to
 * EventProcessor.getCaseAndStartService.
 */
package sears.com.uxlibrary.timer;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import sears.com.uxlibrary.config.CaseOption;
import sears.com.uxlibrary.processor.EventProcessor;

public class FeedbackReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.e(ContentValues.TAG, "inside onReceive of FeedbackReceiver");
        broadcastEvent(context, intent);
    }

    private void broadcastEvent(Context context, Intent intent){
        Bundle bundle = intent.getExtras();
        String caseOption = bundle.getString("timerCaseOption");
        String TimerEventId = bundle.getString("TimerEventId");

        Intent broadcastIntent = new Intent("sears.com.EVENT_ID");
        broadcastIntent.putExtra("timerCaseOption", caseOption);

        broadcastIntent.putExtra("TimerEventId", TimerEventId);
        // The same event id goes under both "TimerEventId" and "EventID", so a listener reading
        // either key gets the same value.
        broadcastIntent.putExtra("EventID", TimerEventId);
        broadcastIntent.putExtra("isTimerEvent", true);

        context.sendBroadcast(broadcastIntent);
    }


    public static void handleFeedbackCase(Intent intent){
        // With no intent or no extras there is nothing to process, so it returns quietly.
        if(intent == null || intent.getExtras() == null)
            return;

        Bundle bundle = intent.getExtras();
        String caseOption = bundle.getString("timerCaseOption");
        String TimerEventId = bundle.getString("TimerEventId");

        // The CaseOption holds only the raw string from the intent; no config lookup is done here.
        CaseOption caseOptionObj = new CaseOption();
        caseOptionObj.setCaseOption(caseOption);
        EventProcessor.getCaseAndStartService(TimerEventId, caseOptionObj);

    }

}
