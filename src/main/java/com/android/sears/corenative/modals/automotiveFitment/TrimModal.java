/*
 * Builds tire fitment entries for one vehicle. Each TrimModal combines the vehicle's make and
 * model fields, read through the superclass constructors, with one element of that vehicle
 * object's "tires" array. fromJson2 searches an array of vehicle objects for the first one whose
 * vehicleId matches, and returns one entry per tire of that vehicle. returnDesc formats the tire
 * size fields and a front or rear marker for display.
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrimModal extends ModelModal {
    private String engineBaseId;
    private String frontRearBoth;
    private String legacyId;
    private String loadIndex;
    private String speedRating;
    private String stdOrOpt;
    private String tireOption;
    private String tireRatio;
    private String tireSize;
    private String tireType;
    private String tireWidth;
    private String wheelDiameter;
    private String tireId;



    public static final String jsonengineBaseId = "engineBaseId";
    public static final String jsonfrontRearBoth = "frontRearBoth";
    public static final String jsonlegacyId = "legacyId";
    public static final String jsonloadIndex = "loadIndex";
    public static final String jsonspeedRating = "speedRating";
    public static final String jsonstdOrOpt = "stdOrOpt";
    public static final String jsontireId = "tireId";
    public static final String jsontireOption = "tireOption";
    public static final String jsontireRatio = "tireRatio";
    public static final String jsontireSize = "tireSize";
    public static final String jsontireType = "tireType";
    public static final String jsontireWidth = "tireWidth";
    public static final String jsonwheelDiameter = "wheelDiameter";


    /**
     * jsonObject must be a whole vehicle object, since it feeds the make and model fields through
     * super and also supplies the "tires" array. index picks the tire.
     */
    public TrimModal(JSONObject jsonObject, int index) {
        super(jsonObject);
        try {
            // A missing "tires" array or an index outside its bounds throws here and leaves every
            // tire field null.
            JSONArray jasonarray = jsonObject.getJSONArray("tires");
            JSONObject object = jasonarray.getJSONObject(index);
            // getString throws at the first absent key, and the remaining reads are skipped.
            // tireId is read last, so a missing wheelDiameter also leaves tireId null.
            this.engineBaseId = object.getString(jsonengineBaseId);
            this.frontRearBoth = object.getString(jsonfrontRearBoth);
            this.legacyId = object.getString(jsonlegacyId);
            this.loadIndex = object.getString(jsonloadIndex);
            this.speedRating = object.getString(jsonspeedRating);
            this.stdOrOpt = object.getString(jsonstdOrOpt);
            this.tireOption = object.getString(jsontireOption);
            this.tireRatio = object.getString(jsontireRatio);
            this.tireSize = object.getString(jsontireSize);
            this.tireType = object.getString(jsontireType);
            this.tireWidth = object.getString(jsontireWidth);
            this.wheelDiameter = object.getString(jsonwheelDiameter);
            this.tireId = object.getString(jsontireId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty list, never null, when no element matches. This includes a null vehicleId,
     * since String.equals(null) is false.
     */
    public static ArrayList<TrimModal> fromJson2(JSONArray jasonarray, String vehicleId) {
        ArrayList<TrimModal> trims = new ArrayList<TrimModal>();
        for (int i = 0; i < jasonarray.length(); i++) {
            JSONObject json = null;
            try {
                json = jasonarray.getJSONObject(i);
                // An element without a vehicleId key throws here and is skipped, and the scan
                // continues with the next element.
                if (json.getString(ModelModal.jsonVehicleId).equals(vehicleId)) {
                    // If the matching element has no "tires" array, the exception is caught below
                    // and the break is never reached. The scan then keeps looking for a later
                    // element with the same vehicleId.
                    JSONArray tireArray = jasonarray.getJSONObject(i).getJSONArray("tires");
                    for (int tireIndex = 0; tireIndex < tireArray.length(); tireIndex++) {
                        TrimModal trim = new TrimModal(jasonarray.getJSONObject(i), tireIndex);
                        trims.add(trim);
                    }
                    // Stops at the first match, so a later element with the same vehicleId adds no
                    // tires.
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return trims;
    }

    @Override
    public String returnDesc() {
        // With tireOption "P", tireWidth "215", tireRatio "60", wheelDiameter "16" and stdOrOpt
        // "S", the base text is "P(215-60-16-S)". frontRearBoth "F" then makes it
        // "P(215-60-16-S)Front only", with no space before the suffix.
        String desc= getTireOption() + '(' + getTireWidth() + '-' + getTireRatio() + '-' + getWheelDiameter() + '-'
                + getStdOrOpt() + ')';
        // Adds no suffix if frontRearBoth was never set, which happens with the
        // no-arg constructor or an early read failure. Values other than "F" and "R" add no
        // suffix.
        if("F".equals(this.frontRearBoth))
            desc +="Front only";
        if("R".equals(this.frontRearBoth))
            desc +="Rear only";
        return desc;
    }

    /**
     * Leaves every field null, so returnDesc adds no front or rear suffix until frontRearBoth is set.
     */
    public TrimModal() {
        super();
    }

    public String getEngineBaseId() {
        return engineBaseId;
    }

    public void setEngineBaseId(String engineBaseId) {
        this.engineBaseId = engineBaseId;
    }

    /**
     * Returns the raw code. The comparison in returnDesc is case-sensitive, so "f" adds no suffix.
     */
    public String getFrontRearBoth() {
        return frontRearBoth;
    }

    public void setFrontRearBoth(String frontRearBoth) {
        this.frontRearBoth = frontRearBoth;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }

    public String getLoadIndex() {
        return loadIndex;
    }

    public void setLoadIndex(String loadIndex) {
        this.loadIndex = loadIndex;
    }

    public String getSpeedRating() {
        return speedRating;
    }

    public void setSpeedRating(String speedRating) {
        this.speedRating = speedRating;
    }

    public String getStdOrOpt() {
        return stdOrOpt;
    }

    public void setStdOrOpt(String stdOrOpt) {
        this.stdOrOpt = stdOrOpt;
    }

    public String getTireOption() {
        return tireOption;
    }

    public void setTireOption(String tireOption) {
        this.tireOption = tireOption;
    }

    public String getTireRatio() {
        return tireRatio;
    }

    public void setTireRatio(String tireRatio) {
        this.tireRatio = tireRatio;
    }

    /**
     * tireSize is stored, but returnDesc builds its size text from width, ratio and diameter
     * instead.
     */
    public String getTireSize() {
        return tireSize;
    }

    public void setTireSize(String tireSize) {
        this.tireSize = tireSize;
    }

    public String getTireType() {
        return tireType;
    }

    public void setTireType(String tireType) {
        this.tireType = tireType;
    }

    public String getTireWidth() {
        return tireWidth;
    }

    public void setTireWidth(String tireWidth) {
        this.tireWidth = tireWidth;
    }

    public String getWheelDiameter() {
        return wheelDiameter;
    }

    public void setWheelDiameter(String wheelDiameter) {
        this.wheelDiameter = wheelDiameter;
    }

    public String getTireId() {
        return tireId;
    }

    public void setTireId(String tireId) {
        this.tireId = tireId;
    }
}
