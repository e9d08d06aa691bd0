package sears.com.uxlibrary.processor;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;

import sears.com.uxlibrary.config.CaseOption;

/**
 * Runs the use case that EventProcessor chose (job id 5000): fetches its payload parameters and
 * hands the use case to the app through the AppDataProvider. The work intent carries "EventID",
 * "UseCaseId" and the CaseOption as "CaseOptionObject".
 */
public class EventProcessorIntentService extends JobIntentService {
    private static final String TAG = EventProcessorIntentService.class.getSimpleName();

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        String eventId = intent.getStringExtra("EventID");
        CaseOption caseOption = (CaseOption) intent.getSerializableExtra("CaseOptionObject");
        Log.e(TAG, "onHandleWork: " + eventId + " use case " + intent.getStringExtra("UseCaseId"));
        if (eventId == null || caseOption == null || EventProcessor.sAppDataProvider == null) {
            return;
        }
        EventProcessor.getPayloadParams(getApplicationContext(), eventId, caseOption);
    }
}
