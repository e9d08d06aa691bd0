/*
 * Copies the fields of an upgrade JSON object into the static setters of AppUpgradeModel, one key
 * at a time. AppFlagsTask.parse calls it with the store block's "appUpgrade" object when the
 * appUpgrade flag reads "true".
 */
package com.android.sears.coremodule.parsers;

import com.android.sears.coremodule.models.AppUpgradeModel;

import org.json.JSONObject;

// Parses app_upgrade response from api

public class AppUpgradeParser {
    public void parse(JSONObject model){
        try {
            // Each key is copied only if present, so a missing key, or an empty object, leaves the
            // model's earlier value in place.
            if (model.length() > 0) {
                if(model.has("type"))
                    AppUpgradeModel.setUpgradeType(model.getString("type"));
                if(model.has("upgradeMessage"))
                    AppUpgradeModel.setUpgradeMessage(model.getString("upgradeMessage"));
                if(model.has("enableVersion"))
                    AppUpgradeModel.setUpgradeVersion(model.getString("enableVersion"));
                if(model.has("dapUrl"))
                    AppUpgradeModel.setModalDapUrl(model.getString("dapUrl"));
                if(model.has("title"))
                    AppUpgradeModel.setModalTitle(model.getString("title"));
                if(model.has("description"))
                    AppUpgradeModel.setModalDescription(model.getString("description"));
                if(model.has("imageUrl"))
                    AppUpgradeModel.setModalImageUrl(model.getString("imageUrl"));
            }
        } catch (Exception e) {
            // An exception from any getter stops the remaining keys; setters already run keep
            // their new values.
            e.printStackTrace();
        }
    }
}
