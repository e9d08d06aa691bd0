/*
 * Looks up a scanned barcode as a SALApiTask. onPreExecute builds a ScanParser from the URL,
 * context and barcode; serviceAPI runs its dov1Parsing with the task's request headers;
 * onPostExecute reads the parser's items string. A result that is null or contains
 * "search_results" or "null" is treated as not found: it is tracked as a barcode error page view
 * and answered with an alert. Any other result goes to the onScanFinished callback. Every step
 * uses the scanParser field, so onPreExecute must run before the others.
 */
package com.android.sears.scanmodule;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.parser.ScanParser;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import org.json.JSONException;

/**
 * Looks up a scanned barcode through ScanParser.
 */
public class ScanTask extends SALApiTask {

    private String scanTaskUrl = "";
    private ScanParser scanParser;
    private Context context;
    private String barcode = "";
    private onScanFinished onScanFinished;

    public interface onScanFinished {
        void scanFinished(String res);
    }

    public ScanTask(Context context, String barcoodeUrl, String barcode, onScanFinished onScanFinished) {
        this.context = context;
        this.scanTaskUrl = barcoodeUrl;
        this.barcode = barcode;
        this.onScanFinished = onScanFinished;
    }

    /**
     * Returns null when parsing throws JSONException; onPostExecute still reads the parser's items
     * either way.
     */
    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return scanParser.dov1Parsing(getRequestHeaders());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected String getUrl() {
        // Returns null; the lookup URL reaches the parser through its constructor instead.
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Created here because serviceAPI, which runs next, and onPostExecute both depend on it.
        scanParser = new ScanParser(scanTaskUrl, context, barcode);
    }

    @Override
    protected void onPostExecute(final SALResponseModel salResponseModel) {
        String items = scanParser.returnItems();
        // The null test comes first, so contains is reached only when returnItems gave a value;
        // for example, a result containing "search_results" gives the alert, not the callback.
        if (scanParser.returnItems() == null || items.contains("search_results") || items.contains("null")) {
            OmnitureUtils.trackBarcodeScanErrorPageView("scan page", "scan page", barcode, context.getString(R.string.alert_barcode_title), context.getString(R.string.alert_barcode_message));
            displayAlertDialog();
        } else {
           finishScan(items);
        }
    }

    private void finishScan(String res) {
        onScanFinished.scanFinished(res);
    }

    private void displayAlertDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(context.getResources().getString(R.string.alert_barcode_title));
        alertDialog.setMessage(context.getResources().getString(R.string.alert_barcode_message));
        // The OK button only closes the dialog, and onScanFinished is never called on this path.
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertDialog.show();
    }
}
