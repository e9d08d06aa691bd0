/*
 * Background task for home layout models, plus a helper that reads the bundled "HomeLayout.json"
 * asset as text. doInBackground prepares a User-Agent header map from SALConfig and returns its
 * layoutModels variable. getBackupHomeLayout opens the asset through the application Context,
 * reads it into one buffer sized from available(), and decodes the bytes as UTF-8.
 */
package com.android.sears.corenative.tasks.layoutapis;

import android.os.AsyncTask;

import com.android.sears.SearsApp;
import com.android.sears.corenative.constants.SALConfig;
import com.android.sears.corenative.modals.home.HomeLayoutModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeLayoutTask extends AsyncTask<String, Void, ArrayList<HomeLayoutModel>> {


    @Override
    protected ArrayList<HomeLayoutModel> doInBackground(String... params) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", SALConfig.getUserAgent());
        ArrayList<HomeLayoutModel> layoutModels = null;

        return layoutModels;
    }

    private String getBackupHomeLayout() {
        try {
            InputStream stream = SearsApp.getContext().getAssets().open("HomeLayout.json");
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            // An asset that cannot be opened or read makes the helper return null instead of
            // throwing.
            e.printStackTrace();
            return null;
        }
    }
}
