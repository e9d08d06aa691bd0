/*
 * Adds a vehicle's year, model, submodel, region and id fields to the make fields, all read from
 * one flat JSON object, and builds a list of such objects from a JSON array. EngineModal and
 * TrimModal extend this class and pass their whole vehicle object up here before reading their own
 * nested arrays. Equality and hashing cover only the nine model-level fields.
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelModal extends MakeModal{
    private String year;
    private String baseVehicleId;
    private String modelId;
    private String modelName;
    private String regionAbbr;
    private String regionId;
    private String subModelId;
    private String subModelName;
    private String vehicleId;

    public static final String jsonYear = "year";
    public static final String jsonBaseVehicleId = "baseVehicleId";
    public static final String jsonModelId = "modelId";
    public static final String jsonModelName = "modelName";
    public static final String jsonRegionAbbr = "regionAbbr";
    public static final String jsonRegionId = "regionId";
    public static final String jsonSubModelId = "subModelId";
    public static final String jsonSubModelName = "subModelName";
    public static final String jsonVehicleId = "vehicleId";

    public ModelModal(JSONObject jsonObject){
        // Reads makeName and makeId from the same object before the model keys.
        super(jsonObject);
        // Keys are read in the order below, and the first missing one throws, so every field after
        // it stays null. For example, a missing regionAbbr leaves regionAbbr through vehicleId
        // unset, while year through modelName are kept.
        try {
            this.year = jsonObject.getString(jsonYear);
            this.baseVehicleId = jsonObject.getString(jsonBaseVehicleId);
            this.modelId = jsonObject.getString(jsonModelId);
            this.modelName = jsonObject.getString(jsonModelName);
            this.regionAbbr = jsonObject.getString(jsonRegionAbbr);
            this.regionId = jsonObject.getString(jsonRegionId);
            this.subModelId = jsonObject.getString(jsonSubModelId);
            this.subModelName = jsonObject.getString(jsonSubModelName);
            this.vehicleId = jsonObject.getString(jsonVehicleId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one model per element. A non-object element is printed and skipped, so the list can
     * be shorter than the array.
     */
    public static ArrayList<ModelModal> fromJson1(JSONArray jsonObjects) {
        ArrayList<ModelModal> models = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                models.add(new ModelModal(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return models;
    }

    /**
     * Joins model and submodel with one space: "Sedan" and "Base" give "Sedan Base", and a null
     * submodel gives "Sedan null".
     */
    @Override
    public String returnDesc() {
        return getModelName() +" " + getSubModelName();
    }


    /**
     * equals and hashCode use these fields. Calling a setter on an object that is already in a
     * HashSet or used as a HashMap key changes its hash, and the collection may then fail to find
     * it.
     */
    public void setYear(String year){
        this.year=year;
    }
    public void setBaseVehicleId(String baseVehicleId){
        this.baseVehicleId=baseVehicleId;
    }
    public void setModelId(String modelId){
        this.modelId=modelId;
    }
    public void setModelName(String modelName){
        this.modelName=modelName;
    }
    public void setRegionAbbr(String regionAbbr){
        this.regionAbbr=regionAbbr;
    }
    public void setRegionId(String regionId){
        this.regionId=regionId;
    }
    public void setSubModelId(String subModelId){
        this.subModelId=subModelId;
    }
    public void setSubModelName(String subModelName){
        this.subModelName=subModelName;
    }
    public void setVehicleId(String vehicleId){
        this.vehicleId=vehicleId;
    }

    public String getYear(){
        return year;
    }
    public String getBaseVehicleId(){
        return baseVehicleId;
    }
    public String getModelId(){
        return modelId;
    }
    public String getModelName(){
        return modelName;
    }
    public String getRegionAbbr(){
        return regionAbbr;
    }
    public String getRegionId(){
        return regionId;
    }
    public String getSubModelId(){
        return subModelId;
    }
    public String getSubModelName(){
        return subModelName;
    }
    public String getVehicleId(){
        return vehicleId;
    }



    /**
     * Leaves every field null. Two ModelModal objects built this way compare equal, because
     * Objects.equals treats two nulls as equal.
     */
    public ModelModal() {
        super();
    }

    /**
     * Because of the getClass check, a ModelModal never equals an EngineModal or a TrimModal. Make
     * fields and subclass fields are not compared, so two EngineModal objects built from the same
     * vehicle object at different engine indexes are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ModelModal that = (ModelModal) o;
        return Objects.equals(year, that.year) &&
                Objects.equals(baseVehicleId, that.baseVehicleId) &&
                Objects.equals(modelId, that.modelId) &&
                Objects.equals(modelName, that.modelName) &&
                Objects.equals(regionAbbr, that.regionAbbr) &&
                Objects.equals(regionId, that.regionId) &&
                Objects.equals(subModelId, that.subModelId) &&
                Objects.equals(subModelName, that.subModelName) &&
                Objects.equals(vehicleId, that.vehicleId);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields that equals compares, so equal objects give equal hash codes.
        // Null fields are allowed.
        return Objects.hash(year, baseVehicleId, modelId, modelName, regionAbbr, regionId, subModelId, subModelName, vehicleId);
    }
}
