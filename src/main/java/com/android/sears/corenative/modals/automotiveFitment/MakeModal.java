/*
 * Holds a vehicle make's name and id, and turns a JSON array of make objects into a list of them.
 * ModelModal extends this class, so its JSON constructor also runs on model, engine and tire
 * vehicle objects.
 */
package com.android.sears.corenative.modals.automotiveFitment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeModal {
    private String makeName;
    private String makeId;
    public static final String jsonMakeName = "makeName";
    public static final String jsonMakeId = "makeId";

    /**
     * getString throws at the first missing key. A missing makeName therefore leaves both fields
     * null, while a missing makeId keeps makeName.
     */
    public MakeModal(JSONObject jsonObject){
        try {
            this.makeName = jsonObject.getString(jsonMakeName);
            this.makeId = jsonObject.getString(jsonMakeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public MakeModal(String makeName,String makeId){
        this.makeName=makeName;
        this.makeId=makeId;
    }

    /**
     * An element that is not a JSON object is printed and skipped, and the loop goes on. An empty
     * array gives an empty list.
     */
    public static ArrayList<MakeModal> fromJson(JSONArray jsonObjects) {
        ArrayList<MakeModal> makes = new ArrayList<MakeModal>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            try {
                makes.add(new MakeModal(jsonObjects.getJSONObject(i)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return makes;
    }


    public void setMakeName(String makeName){
        this.makeName=makeName;
    }

    public String getMakeName(){
        return makeName;
    }


    public void setMakeId(String makeId){
        this.makeId=makeId;
    }

    public String getMakeId(){
        return makeId;
    }

    /**
     * Subclasses override this, so the text depends on the runtime type.
     */
    public String returnDesc() {
        return getMakeName();
    }

    public MakeModal() {
    }
}
