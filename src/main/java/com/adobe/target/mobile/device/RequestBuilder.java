/*
 * Turns cached device, app, identity and preference data into the JSON pieces of a Target request.
 * buildDeviceContext assembles channel, platform, application, screen, optional geo, user agent
 * and time zone offset from AppInfo, DeviceInfo, TargetClient and CommonUtils, so AppInfo.init and
 * DeviceInfo.init must have run first. The other public methods reshape JSON they are given or
 * read TargetPreferences, and none keeps state between calls.
 */
package com.adobe.target.mobile.device;

import com.adobe.target.mobile.networking.NetworkTypes;
import com.adobe.target.mobile.networking.TargetClient;
import com.adobe.target.mobile.preferences.TargetPreferences;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class RequestBuilder {
    /**
     * Renames each identity's keys: id stays id, id_type becomes integrationCode, and the numeric
     * authentication_state becomes the authenticatedState name from AuthenticationState.fromCode.
     * Null or non-object entries are skipped, and a null or empty input gives null rather than an
     * empty array.
     */
    public static JsonArray mapIdentities(final JsonArray identities) {
        if (CommonUtils.isEmpty(identities))
            return null;

        JsonArray array = new JsonArray();
        for (final JsonElement identity : identities) {
            if (!CommonUtils.isNullOrJsonNull(identity) && identity.isJsonObject()) {
                final JsonObject identityObj = identity.getAsJsonObject();
                final JsonObject jObj = new JsonObject();
                jObj.addProperty(NetworkTypes.RequestParameter.id.name(), identityObj.get(NetworkTypes.RequestParameter.id.name()).getAsString());
                jObj.addProperty(NetworkTypes.RequestParameter.integrationCode.name(), identityObj.get(NetworkTypes.RequestParameter.id_type.name()).getAsString());
                jObj.addProperty(NetworkTypes.RequestParameter.authenticatedState.name(),
                        NetworkTypes.AuthenticationState.fromCode(identityObj.get(NetworkTypes.RequestParameter.authentication_state.name()).getAsInt()).name());
                array.add(jObj);
            }
        }

        return array;
    }

    public static JsonObject buildDeviceContext() {
        JsonObject device = new JsonObject();
        device.addProperty(NetworkTypes.RequestParameter.channel.name(), "mobile");
        device.add(NetworkTypes.RequestParameter.mobilePlatform.name(), RequestBuilder.buildDeviceInfo());
        device.add(NetworkTypes.RequestParameter.application.name(), RequestBuilder.buildApplicationInfo());
        device.add(NetworkTypes.RequestParameter.screen.name(), RequestBuilder.buildScreenInfo());
        // Geo is added only when DeviceInfo.location is set; DeviceInfo clears it when coarse
        // location permission is denied.
        if (DeviceInfo.location != null) device.add(NetworkTypes.RequestParameter.geo.name(), RequestBuilder.buildGeoInfo());
        device.addProperty(NetworkTypes.RequestParameter.userAgent.name(), TargetClient.getUserAgent());
        // For example UTC+1 gives 60, and a zone west of UTC gives a negative number.
        device.addProperty(NetworkTypes.RequestParameter.timeOffsetInMinutes.name(), CommonUtils.getTimeZoneOffsetMinutes());
        return device;
    }

    /**
     * Writes into result and returns it. parameters is always set, to an empty object when mbox
     * has none, while profileParameters, product and order are copied only when present and
     * non-empty. The same JsonObject instances end up in both mbox and result.
     */
    public static JsonObject mergeParameters(JsonObject result, JsonObject mbox) {
        JsonObject params = mbox.getAsJsonObject(NetworkTypes.RequestParameter.parameters.name());
        if (CommonUtils.isEmpty(params))
            result.add(NetworkTypes.RequestParameter.parameters.name(), new JsonObject());
        else
            result.add(NetworkTypes.RequestParameter.parameters.name(), params);

        JsonObject pParams = mbox.getAsJsonObject(NetworkTypes.RequestParameter.profileParameters.name());
        if (!CommonUtils.isEmpty(pParams))
            result.add(NetworkTypes.RequestParameter.profileParameters.name(), pParams);

        JsonObject product = mbox.getAsJsonObject(NetworkTypes.RequestParameter.product.name());
        if (!CommonUtils.isEmpty(product))
            result.add(NetworkTypes.RequestParameter.product.name(), product);

        JsonObject order = mbox.getAsJsonObject(NetworkTypes.RequestParameter.order.name());
        if (!CommonUtils.isEmpty(order))
            result.add(NetworkTypes.RequestParameter.order.name(), order);

        return result;
    }

    public static JsonObject getQaModeParams() {
        JsonObject qaModeParams = null;
        // Gives null when the stored preview params are empty, do not parse as a JSON object, or
        // lack a qaMode member.
        if (!CommonUtils.isEmpty(TargetPreferences.getInstance().getPreviewParams())) {
            JsonObject qaObject = CommonUtils.parseJsonObject(
                    TargetPreferences.getInstance().getPreviewParams()
            );

            if (qaObject != null) {
                qaModeParams = qaObject.getAsJsonObject(NetworkTypes.RequestParameter.qaMode.name());
            }
        }

        return qaModeParams;
    }

    public static JsonObject buildTrackingParams() {
        JsonObject trackingParams = new JsonObject();
        // logging is always client_side; trackingServer is added only when a tracking server is
        // stored.
        trackingParams.addProperty(NetworkTypes.RequestParameter.logging.name(), "client_side");
        if (!CommonUtils.isEmpty(TargetPreferences.getInstance().getAnalyticsTrackingServer()))
            trackingParams.addProperty(NetworkTypes.RequestParameter.trackingServer.name(), TargetPreferences.getInstance().getAnalyticsTrackingServer());
        return trackingParams;
    }

    private static JsonObject buildDeviceInfo() {
        JsonObject deviceInfo = new JsonObject();
        deviceInfo.addProperty(NetworkTypes.RequestParameter.platformType.name(), "android");
        // A null manufacturer is left out; otherwise the name is the manufacturer, a space, then
        // the model.
        deviceInfo.addProperty(NetworkTypes.RequestParameter.deviceName.name(), (DeviceInfo.manufacturer != null ? DeviceInfo.manufacturer + " " : "") + DeviceInfo.model);
        deviceInfo.addProperty(NetworkTypes.RequestParameter.deviceType.name(), DeviceInfo.deviceType);
        return deviceInfo;
    }

    private static JsonObject buildApplicationInfo() {
        JsonObject applicationInfo = new JsonObject();
        applicationInfo.addProperty(NetworkTypes.RequestParameter.id.name(), AppInfo.packageName);
        applicationInfo.addProperty(NetworkTypes.RequestParameter.name.name(), AppInfo.appLabel);
        applicationInfo.addProperty(NetworkTypes.RequestParameter.version.name(), AppInfo.versionName);
        return applicationInfo;
    }

    private static JsonObject buildScreenInfo() {
        JsonObject screenInfo = new JsonObject();
        // displayMetrics stays null until DeviceInfo.init runs, so this needs init first.
        screenInfo.addProperty(NetworkTypes.RequestParameter.width.name(), DeviceInfo.displayMetrics.widthPixels);
        screenInfo.addProperty(NetworkTypes.RequestParameter.height.name(), DeviceInfo.displayMetrics.heightPixels);
        // Color depth is always sent as 32, not read from the display.
        screenInfo.addProperty(NetworkTypes.RequestParameter.colorDepth.name(), 32);
        // Taken from the value the orientation listener in DeviceInfo last stored.
        screenInfo.addProperty(NetworkTypes.RequestParameter.orientation.name(), DeviceInfo.orientation);
        return screenInfo;
    }

    private static JsonObject buildGeoInfo() {
        JsonObject geoInfo = new JsonObject();
        geoInfo.addProperty(NetworkTypes.RequestParameter.latitude.name(), DeviceInfo.location.getLatitude());
        geoInfo.addProperty(NetworkTypes.RequestParameter.longitude.name(), DeviceInfo.location.getLongitude());
        return geoInfo;
    }
}
