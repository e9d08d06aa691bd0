/*
 * Lets the user pick a backend environment, switch automation and in-store mode on or off, and see
 * the app's version and visitor id; every action ends the screen by returning a result Intent with
 * RESULT_OK. Environment choices from the three spinners, the local text field and the three fixed
 * buttons all go through changeEnvironment. That method also sends whatever the mobile API field
 * holds at that moment. The two toggles store their state in the default SharedPreferences and set
 * static flags on SearsApp and AndroidConstants before finishing. onCreate must bind every view
 * before it wires the listeners that read those views.
 */
package com.android.sears.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.brivatia.android.R;

public class SettingsActivity extends Activity implements AdapterView.OnItemSelectedListener {

    protected StringsUtility sUt;

    TextView versionNumber, currentEnv;
    ScrollView scrollView;
    /**
     * mobileApiEdit is read on every environment change, so its current text, even when empty,
     * goes out as the apiEnv extra next to the chosen environment.
     */
    EditText localEditText, mobileApiEdit;
    Button prodBtn, alphaBtn, betaBtn;
    ToggleButton automationSwitch, inStoreMode;
    Spinner devSpinner, qaSpinner, stagSpinner;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Logger.d("SPINNER", "Env change to " + parent.getItemAtPosition(position).toString());
        // Position 0 is a placeholder entry. A Spinner reports its initial selection of 0 once its
        // listener is attached, so without this guard the screen would finish as soon as it
        // opened. Choosing the third entry (position 2) sends that entry's string on.
        if (position > 0) {
            changeEnvironment(parent.getItemAtPosition(position).toString());
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        Logger.d("SPINNER", "Nothing Selceted");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.settings);

        versionNumber = (TextView) findViewById(R.id.versionTextView);
        TextView omnVersionText = (TextView) findViewById(R.id.omnVersionNum);
        currentEnv = (TextView) findViewById(R.id.envText);
        localEditText = (EditText) findViewById(R.id.editText1);
        automationSwitch = (ToggleButton) findViewById(R.id.automationSwitch);
        inStoreMode = (ToggleButton) findViewById(R.id.instoremode);
        prodBtn = (Button) findViewById(R.id.prodButton);
        alphaBtn = (Button) findViewById(R.id.alphaButton);
        betaBtn = (Button) findViewById(R.id.betaButton);
        mobileApiEdit = (EditText) findViewById(R.id.mobileApiEdit);
        devSpinner = (Spinner) findViewById(R.id.dev_spinner);
        qaSpinner = (Spinner) findViewById(R.id.qa_spinner);
        stagSpinner = (Spinner) findViewById(R.id.stag_spinner);

        // Create the ArrayAdapters for the Spinners' lists after initializing the Spinners
        ArrayAdapter<String> devAdapter = new ArrayAdapter<String>(SettingsActivity.this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.dev_environments)) {

            // For position 0 this returns a zero-height, GONE TextView, so the placeholder can't
            // be picked from the open list but still shows as the closed spinner's label, because
            // getView is not overridden. Real rows pass null instead of convertView, so a recycled
            // zero-height placeholder view is never reused to draw a visible row.
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View dropDownView;

                // Hide the placeholder first entry in the drop-down
                if (position == 0) {
                    TextView fakeView = new TextView(getContext());
                    fakeView.setHeight(0);
                    fakeView.setVisibility(View.GONE);
                    dropDownView = fakeView;
                } else {
                    dropDownView = super.getDropDownView(position, null, parent);
                }
                // Runs on every row the list draws, which keeps the open drop-down list free of a
                // vertical scroll bar.
                parent.setVerticalScrollBarEnabled(false);

                return dropDownView;
            }

        };

        // Same placeholder-hiding adapter as the dev list, built from the QA environment names.
        ArrayAdapter<String> qaAdapter = new ArrayAdapter<String>(SettingsActivity.this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.qa_environments)) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View dropDownView;

                // Hide the placeholder first entry in the drop-down
                if (position == 0) {
                    TextView fakeView = new TextView(getContext());
                    fakeView.setHeight(0);
                    fakeView.setVisibility(View.GONE);
                    dropDownView = fakeView;
                } else {
                    dropDownView = super.getDropDownView(position, null, parent);
                }
                parent.setVerticalScrollBarEnabled(false);

                return dropDownView;
            }

        };

        // Same placeholder-hiding adapter again, built from the staging environment names.
        ArrayAdapter<String> stagAdapter = new ArrayAdapter<String>(SettingsActivity.this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.stag_environments)) {

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View dropDownView;

                // Hide the placeholder first entry in the drop-down
                if (position == 0) {
                    TextView fakeView = new TextView(getContext());
                    fakeView.setHeight(0);
                    fakeView.setVisibility(View.GONE);
                    dropDownView = fakeView;
                } else {
                    dropDownView = super.getDropDownView(position, null, parent);
                }
                parent.setVerticalScrollBarEnabled(false);

                return dropDownView;
            }

        };

        // Set the ArrayAdapter data on the Spinners
        devAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // The listener is attached after the adapter, so the automatic first report of position 0
        // reaches onItemSelected and is dropped there.
        devSpinner.setAdapter(devAdapter);
        devSpinner.setOnItemSelectedListener(this);

        qaAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        qaSpinner.setAdapter(qaAdapter);
        qaSpinner.setOnItemSelectedListener(this);

        stagAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        stagSpinner.setAdapter(stagAdapter);
        stagSpinner.setOnItemSelectedListener(this);

        localEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // && binds tighter than ||, so the null check guards only the hardware-key branch.
                // IME Done or Next actions can arrive with a null event. Returning true consumes
                // the action.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT
                        || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The raw field text is passed on, including an empty string;
                    // changeEnvironment lowercases it.
                    changeEnvironment(localEditText.getText().toString());
                    return true;
                }
                return false;
            }
        });
        scrollView = (ScrollView) findViewById(R.id.settings_view);

        // The comparison ignores case. Any store name other than "Sears" gets the Brivatia colour.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            scrollView.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.blue_sears));
        } else {
            scrollView.setBackgroundColor(getApplicationContext().getResources().getColor(R.color.red_brivatia));
        }

        // The empty-string prefix turns RoutingConstants.INDEX into text for the label.
        currentEnv.setText("" + RoutingConstants.INDEX);
        omnVersionText.setText("Visitor Id: " + OmnitureUtils.returnOmnTrackingId());

        try {
            // Looks up this app's own package. If the lookup throws, the version label keeps
            // whatever text the layout gave it.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            String versionId = "" + pInfo.versionCode;
            versionNumber.setText("Version Number: " + version + "\n" + "Version Code: " + versionId);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // The toggles start from the stored values and default to off when a key is absent. These
        // keys must match the ones written in the click handlers below.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        boolean automationEnabled = prefs.getBoolean("tgpref", false);
        boolean inStoreEnabled = prefs.getBoolean("InStoreMode", false);
        automationSwitch.setChecked(automationEnabled);
        inStoreMode.setChecked(inStoreEnabled);

        automationSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ToggleButton flips its checked state before onClick runs, so isChecked here
                // already shows the user's new choice. commit writes the preference synchronously
                // before the screen closes.
                SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                if (automationSwitch.isChecked()) {
                    sp.putBoolean("tgpref", true);
                    sp.commit();
                    Log.i("SETTINGS", "AUTOMATION ON");

                    Intent i = new Intent();

                    Bundle b = new Bundle();
                    b.putString("automation", "ON");
                    i.putExtras(b);
                    // The caller gets automation set to ON in the result. The static flags are set
                    // before finish so code that reads them after this screen closes sees the new
                    // state.
                    setResult(RESULT_OK, i);

                    SearsApp.isAutomation = true;
                    AndroidConstants.updateHome = true;
                    finish();
                } else {
                    sp.putBoolean("tgpref", false);
                    sp.commit();
                    Log.i("SETTINGS", "AUTOMATION OFF");

                    Intent i = new Intent();

                    Bundle b = new Bundle();
                    b.putString("automation", "OFF");
                    i.putExtras(b);
                    setResult(RESULT_OK, i);

                    SearsApp.isAutomation = false;
                    AndroidConstants.updateHome = true;
                    finish();
                }
            }
        });

        inStoreMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();

                // Unlike the automation toggle, this branch changes no SearsApp flag; it only
                // stores the preference with apply, which writes asynchronously, and sets
                // updateHome.
                if (inStoreMode.isChecked()) {
                    sp.putBoolean("InStoreMode", true);
                    sp.apply();

                    Intent i = new Intent();

                    Bundle b = new Bundle();
                    b.putString("inStoreMode", "ON");
                    i.putExtras(b);
                    setResult(RESULT_OK, i);

                    AndroidConstants.updateHome = true;
                    finish();
                } else {
                    sp.putBoolean("InStoreMode", false);
                    sp.apply();

                    Intent i = new Intent();

                    Bundle b = new Bundle();
                    b.putString("inStoreMode", "OFF");
                    i.putExtras(b);
                    setResult(RESULT_OK, i);

                    AndroidConstants.updateHome = true;
                    finish();
                }
            }
        });

        // The three buttons send fixed names, so they skip the spinners' placeholder handling
        // entirely.
        prodBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEnvironment("prod");
            }
        });

        alphaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEnvironment("alpha");
            }
        });

        betaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeEnvironment("beta");
            }
        });

    }

    /**
     * Packs the environment name, lowercased (for example "Beta" becomes "beta"), and the
     * untouched API field text into the result. It then finishes, so each path that calls it ends
     * the screen; a later setResult would replace any earlier one, but finish comes first here.
     */
    private void changeEnvironment(String env) {
        Logger.i("CHANGING ENV", "Changing env server to " + env);
        Logger.i("CHANGING API SERVER", "Changing api server to " + mobileApiEdit.getText().toString());
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putString("env", env.toLowerCase());
        b.putString("apiEnv", mobileApiEdit.getText().toString());
        i.putExtras(b);
        setResult(RESULT_OK, i);
        finish();
    }
}
