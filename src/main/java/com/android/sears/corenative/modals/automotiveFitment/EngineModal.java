/*
 * Builds engine entries for one vehicle from a JSON object that carries the vehicle's make and
 * model keys at its top level plus an "engines" array. Each EngineModal gets the make and model
 * fields through the ModelModal and MakeModal constructors, and one engine's fields from the array
 * element at a given index. fromJson3 therefore makes one object per array element, and all of
 * them share the same vehicle fields. returnDesc and returnEngineDesc join the engine fields into
 * display text, and a null field appears as the text "null".
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EngineModal extends ModelModal {

    /**
     * Keys read from each element of the "engines" array; each constant's value is the name of the
     * field it fills.
     */
    public static final String jsonblockType = "blockType";
    public static final String jsoncc = "cc";
    public static final String jsoncid = "cid";
    public static final String jsoncylinderHeadTypeId = "cylinderHeadTypeId";
    public static final String jsoncylinderHeadTypeName = "cylinderHeadTypeName";
    public static final String jsoncylinders = "cylinders";
    public static final String jsonengineBaseId = "engineBaseId";
    public static final String jsonengineConfigId = "engineConfigId";
    public static final String jsonengineDesignationId = "engineDesignationId";
    public static final String jsonengineDesignationName = "engineDesignationName";
    public static final String jsonengineVINId = "engineVINId";
    public static final String jsonengineVINName = "engineVINName";
    public static final String jsonengineVersion = "engineVersion";
    public static final String jsonengineVersionId = "engineVersionId";
    public static final String jsonfuelTypeId = "fuelTypeId";
    public static final String jsonfuelTypeName = "fuelTypeName";
    public static final String jsonliter = "liter";
    public static final String jsonlegacyId = "legacyId";

    /**
     * If the "engines" array or the requested element cannot be read, every engine field stays
     * null, because the whole read shares one catch.
     */
    private String blockType;
    private String cc;
    private String cid;
    private String cylinderHeadTypeId;
    private String cylinderHeadTypeName;
    private String cylinders;
    private String engineBaseId;
    private String engineConfigId;
    private String engineDesignationId;
    private String engineDesignationName;
    private String engineVINId;
    private String engineVINName;
    private String engineVersion;
    private String engineVersionId;
    private String fuelTypeId;
    private String fuelTypeName;
    private String liter;
    private String legacyId;


    /**
     * index selects an element of object's "engines" array. object also supplies the make and
     * model fields read by super, so it must be the whole vehicle object and not the engine
     * element.
     */
    public EngineModal(JSONObject object, int index) {
        // Reads makeName, makeId and the model keys from the top-level object first. Failures
        // there are caught inside those constructors and do not stop the engine read below.
        super(object);
        // A missing key leaves only its own field null; the other fields are still read and the
        // object is still built.
        try {
            // The array is fetched again on every construction. An index outside 0 to length-1
            // makes getJSONObject throw, which leaves all engine fields null.
            JSONArray jasonarray = object.getJSONArray("engines");
            JSONObject jsonObject = jasonarray.getJSONObject(index);
            // optString returns a number in its text form, so a numeric cylinders value of 8 is
            // stored as "8".
            this.blockType = jsonObject.optString(jsonblockType, null);
            this.cc = jsonObject.optString(jsoncc, null);
            this.cid = jsonObject.optString(jsoncid, null);
            this.cylinderHeadTypeId = jsonObject.optString(jsoncylinderHeadTypeId, null);
            this.cylinderHeadTypeName = jsonObject.optString(jsoncylinderHeadTypeName, null);
            this.cylinders = jsonObject.optString(jsoncylinders, null);
            this.engineBaseId = jsonObject.optString(jsonengineBaseId, null);
            this.engineConfigId = jsonObject.optString(jsonengineConfigId, null);
            this.engineDesignationId = jsonObject.optString(jsonengineDesignationId, null);
            this.engineDesignationName = jsonObject.optString(jsonengineDesignationName, null);
            this.engineVINId = jsonObject.optString(jsonengineVINId, null);
            this.engineVINName = jsonObject.optString(jsonengineVINName, null);
            this.engineVersion = jsonObject.optString(jsonengineVersion, null);
            this.engineVersionId = jsonObject.optString(jsonengineVersionId, null);
            this.fuelTypeId = jsonObject.optString(jsonfuelTypeId, null);
            this.fuelTypeName = jsonObject.optString(jsonfuelTypeName, null);
            this.legacyId = jsonObject.optString(jsonlegacyId, null);
            this.liter = jsonObject.optString(jsonliter, null);
        } catch (JSONException e) {
            // The exception is only printed, and the constructor still returns normally.
            e.printStackTrace();
        }
    }

    /**
     * Overrides the model-and-submodel text with an engine summary. liter "5.7", blockType "V",
     * cylinders "8", fuelTypeName "GAS", cylinderHeadTypeName "OHV" and engineDesignationName
     * "HEMI" give "5.7L V8 GAS OHV HEMI", because block type and cylinders are joined without a
     * space.
     */
    @Override
    public String returnDesc() {
        return getLiter() + "L " + getBlockType() + getCylinders() + " " + getFuelTypeName() +" " +
                getCylinderHeadTypeName() +" " + getEngineDesignationName();
    }

    /**
     * Packs the same fields into a compact form, so the values above give "V8GAS+5.7L +OHVHEMI".
     * The '+' is a char, but the left operand is already a String, so it is appended as text and
     * not added as a number.
     */
    public String returnEngineDesc() {
        return getBlockType() + getCylinders() + getFuelTypeName() + '+' + getLiter() + "L +" +
                getCylinderHeadTypeName() + getEngineDesignationName();
    }



    /**
     * Reads the length of the "engines" array and builds one EngineModal per index, each
     * re-parsing the same object. The list keeps the array's order, and every entry carries
     * identical make and model fields. A missing "engines" array is caught and yields an empty
     * list, never null.
     */
    public static ArrayList<EngineModal> fromJson3(JSONObject jasonObject) {
        ArrayList<EngineModal> engines = new ArrayList<EngineModal>();
        // Process each result in json object
        try {
            JSONArray jasonarray = jasonObject.getJSONArray("engines");
            for (int i = 0; i < jasonarray.length(); i++) {
                EngineModal engine = new EngineModal(jasonObject, i);
                engines.add(engine);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return engines;
    }

    /**
     * The getters and setters read and write the fields directly with no checks, so a setter can
     * store null, which both descriptions then print as "null".
     */
    public String getBlockType() {
        return blockType;
    }

    public void setBlockType(String blockType) {
        this.blockType = blockType;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCylinderHeadTypeId() {
        return cylinderHeadTypeId;
    }

    public void setCylinderHeadTypeId(String cylinderHeadTypeId) {
        this.cylinderHeadTypeId = cylinderHeadTypeId;
    }

    public String getCylinderHeadTypeName() {
        return cylinderHeadTypeName;
    }

    public void setCylinderHeadTypeName(String cylinderHeadTypeName) {
        this.cylinderHeadTypeName = cylinderHeadTypeName;
    }

    public String getCylinders() {
        return cylinders;
    }

    public void setCylinders(String cylinders) {
        this.cylinders = cylinders;
    }

    public String getEngineBaseId() {
        return engineBaseId;
    }

    public void setEngineBaseId(String engineBaseId) {
        this.engineBaseId = engineBaseId;
    }

    public String getEngineConfigId() {
        return engineConfigId;
    }

    public void setEngineConfigId(String engineConfigId) {
        this.engineConfigId = engineConfigId;
    }

    public String getEngineDesignationId() {
        return engineDesignationId;
    }

    public void setEngineDesignationId(String engineDesignationId) {
        this.engineDesignationId = engineDesignationId;
    }

    public String getEngineDesignationName() {
        return engineDesignationName;
    }

    public void setEngineDesignationName(String engineDesignationName) {
        this.engineDesignationName = engineDesignationName;
    }

    public String getEngineVINId() {
        return engineVINId;
    }

    public void setEngineVINId(String engineVINId) {
        this.engineVINId = engineVINId;
    }

    public String getEngineVINName() {
        return engineVINName;
    }

    public void setEngineVINName(String engineVINName) {
        this.engineVINName = engineVINName;
    }

    public String getEngineVersion() {
        return engineVersion;
    }

    public void setEngineVersion(String engineVersion) {
        this.engineVersion = engineVersion;
    }

    public String getEngineVersionId() {
        return engineVersionId;
    }

    public void setEngineVersionId(String engineVersionId) {
        this.engineVersionId = engineVersionId;
    }

    public String getFuelTypeId() {
        return fuelTypeId;
    }

    public void setFuelTypeId(String fuelTypeId) {
        this.fuelTypeId = fuelTypeId;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public void setFuelTypeName(String fuelTypeName) {
        this.fuelTypeName = fuelTypeName;
    }

    public String getLiter() {
        return liter;
    }

    public void setLiter(String liter) {
        this.liter = liter;
    }

    public String getLegacyId() {
        return legacyId;
    }

    public void setLegacyId(String legacyId) {
        this.legacyId = legacyId;
    }
}
