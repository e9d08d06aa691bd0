/*
 * Tracks which values a shopper has chosen among a soft-goods product's variant attributes and
 * narrows the product's UIds to those that match every choice. initData loads the product detail,
 * folds "Waist Size" and "Inseam" into one "Waist_SizeXInseam" attribute in both the name list and
 * each UId, preselects attributes that have a single value, then filters. selectVariant,
 * unselectVariant and reapplySelectedVariantMap edit the selection map and refilter, and the query
 * methods read the filtered UIds to build adapter rows with availability and price, find
 * unselected or unavailable attributes, and list offer ids. Parcelling carries names, product
 * detail, both UId lists and prices, but not the selection map.
 */
package com.android.sears.corenative.helpers.pdp;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.sears.corenative.adapters.pdp.SoftlineVariantAttibuteAdapter;
import com.android.sears.corenative.modals.LeasingOnlinePrice;
import com.android.sears.corenative.modals.pdp.AttributeValue;
import com.android.sears.corenative.modals.pdp.DefiningAttribute;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.modals.pdp.UIdDefiningAttribute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SoftVariantSelection implements Parcelable {
    /**
     * Keys are entries of variantNames, with the combined size under "Waist_SizeXInseam"; values
     * are the chosen attribute values.
     */
    private HashMap<String, String> selectedVariantMap = new HashMap<>();
    /**
     * Order matters: isUidAvailable pairs the i-th name with the i-th defining attribute of each
     * UId, and the combined size name is appended last.
     */
    private List<String> variantNames;
    private List<DefiningAttribute> definingAttributes;
    private List<UId> allUids;
    /**
     * Starts as the same list object as allUids; updateFilteredUids always assigns a new list
     * rather than removing from this one, so allUids keeps every UId.
     */
    private List<UId> filteredUids;
    SofthardProductdetail softhardProductdetail;
    /**
     * Filled by setOnlinePriceModal and searched by offer id in getOnlinePrice.
     */
    private List<LeasingOnlinePrice> onlinePriceList;

    public SoftVariantSelection() {
    }

    /**
     * Order matters: mergeSizeUidAttributes must rewrite the UIds before getDefaultSelection,
     * because getSizeAttributeValues reads the combined attribute from them.
     */
    public void initData(SofthardProductdetail data) {
        this.softhardProductdetail = data;
        allUids = data.getUIds();
        filteredUids = allUids;
        definingAttributes = data.getDefiningAttributes();
        List<String> names = data.getAttributeNames();
        if (names != null) {
            // Copied so removing and adding names leaves the product's own attribute name list
            // unchanged; getAttributeValues still finds "Waist Size" and "Inseam" there.
            variantNames = new ArrayList<>(names);
            //we have waist size and inseam attribute for soft good variants, we need to convert these two to a size attribute
            if (variantNames.contains("Waist Size") && variantNames.contains("Inseam")) {
                // For example [Color, Waist Size, Inseam] becomes [Color, Waist_SizeXInseam].
                variantNames.remove("Waist Size");
                variantNames.remove("Inseam");
                variantNames.add("Waist_SizeXInseam");
            }
            mergeSizeUidAttributes();
            selectedVariantMap = getDefaultSelection();
            // With no preselected value the filter is skipped and filteredUids stays equal to
            // allUids.
            if (selectedVariantMap != null && selectedVariantMap.size() > 0) {
                updateFilteredUids();
            }
        }
    }

    /**
     * Filters the current filteredUids, not allUids, so a new value for an already chosen
     * attribute is checked only against UIds kept by the earlier value; resetFilteredUids or
     * unselectVariant first widens the list again.
     */
    public void selectVariant(String variantName, String variantValue) {
        selectedVariantMap.put(variantName, variantValue);
        updateFilteredUids();
    }

    public String getMapSetting() {
        // Returns the map indicator as text, or an empty string when the detail or indicator is
        // absent.
        if (softhardProductdetail != null && softhardProductdetail.getMapIndicator() != null) {
            return softhardProductdetail.getMapIndicator().toString();
        }
        return "";
    }

    public void unselectVariant(String variantName) {
        if (selectedVariantMap != null) {
            // Removing a choice can only widen the match, so the filter restarts from allUids;
            // nothing happens when the name was not selected.
            if (selectedVariantMap.remove(variantName) != null) {
                filteredUids = allUids;
                updateFilteredUids();
            }
        }
    }

    public void resetFilteredUids() {
        // Does not refilter; the next updateFilteredUids call starts from the full list.
        this.filteredUids = allUids;
    }

    private void updateFilteredUids() {
        List<UId> newFillteruids = new ArrayList<>();
        // A null list gives an empty filtered list.
        if (filteredUids != null) {
            for (UId uid : filteredUids) {
                if (isUidAvailable(uid))
                    newFillteruids.add(uid);
            }
        }
        filteredUids = newFillteruids;
    }

    private boolean isUidAvailable(UId uId) {
        //Defining attributes are matched to variant names by position
        String selectedVariantValue;
        int i = 0;
        for (UIdDefiningAttribute attribute : uId.getUIdDefiningAttributes()) {
            try {
                selectedVariantValue = selectedVariantMap.get(variantNames.get(i));

                if (selectedVariantValue == null) {
                    i++;
                    continue;
                }

                if (!attribute.getAttributeValue().equalsIgnoreCase(selectedVariantValue))
                    return false;
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * Matches by attribute name, not position, returning the first filtered UId holding the value
     * or null; callers use null to mean that value is unavailable under the current selection.
     */
    public UId getUIdByVariantNameAndValue(String variantName, String variantValue) {
        for (UId uId : filteredUids) {
            for (UIdDefiningAttribute attribute : uId.getUIdDefiningAttributes()) {
                if (attribute.getAttributeName().equalsIgnoreCase(variantName) &&
                        attribute.getAttributeValue().equalsIgnoreCase(variantValue)
                ) {
                    return uId;
                }
            }
        }
        return null;
    }

    public int getAttributeValuesCount(String variantName) {
        // Unknown attribute names count as zero.
        if (variantName.equalsIgnoreCase("Waist_SizeXInseam")) {
            ArrayList<String> sizeList = getSizeAttributeValues();
            return sizeList == null ? 0 : sizeList.size();
        } else {
            List<AttributeValue> valueList = getAttributeValues(variantName);
            return valueList == null ? 0 : valueList.size();
        }
    }

    public ArrayList<String> getAllUnavailableVariants() {
        ArrayList<String> unvailableVariants = new ArrayList<>();
        for (int i = 0; i < variantNames.size(); i++) {
            // Attributes with a single value are skipped, since getDefaultSelection preselects
            // them; only chosen values that no filtered UId holds are reported.
            if (getAttributeValuesCount(variantNames.get(i)) > 1 && selectedVariantMap.containsKey(variantNames.get(i))) {
                if (getUIdByVariantNameAndValue(variantNames.get(i), selectedVariantMap.get(variantNames.get(i))) == null) {
                    unvailableVariants.add(variantNames.get(i));
                }
            }
        }
        return unvailableVariants;
    }

    //Return value, first one is variant name, second is variant value
    public String[] getNextUnavailableVariant(String currentVariant) {
        // Scans names after currentVariant to the end, then wraps from the start up to but
        // excluding it. Example: names [A, B, C] and current B checks C then A. A null or unknown
        // currentVariant gives index -1, so every name is scanned once.
        int currenetIndex = -1;
        if (currentVariant != null) {
            currenetIndex = variantNames.indexOf(currentVariant);
        }
        // When currentVariant is last, only the wrap-around loop runs.
        if (currenetIndex < variantNames.size() - 1) {
            for (int i = currenetIndex + 1; i < variantNames.size(); i++) {
                if (getAttributeValuesCount(variantNames.get(i)) > 1 && selectedVariantMap.containsKey(variantNames.get(i))) {
                    if (getUIdByVariantNameAndValue(variantNames.get(i), selectedVariantMap.get(variantNames.get(i))) == null) {
                        return new String[]{variantNames.get(i), selectedVariantMap.get(variantNames.get(i))};
                    }
                }
            }
        }
        for (int i = 0; i < currenetIndex; i++) {
            if (getAttributeValuesCount(variantNames.get(i)) > 1 && selectedVariantMap.containsKey(variantNames.get(i))) {
                if (getUIdByVariantNameAndValue(variantNames.get(i), selectedVariantMap.get(variantNames.get(i))) == null) {
                    return new String[]{variantNames.get(i), selectedVariantMap.get(variantNames.get(i))};
                }
            }
        }

        return null;
    }

    /**
     * Repeats the name merge on a fresh copy instead of reading variantNames, then preselects each
     * attribute with exactly one value. Example: a product whose only colour is "Blue" yields
     * {Color=Blue}.
     */
    public HashMap<String, String> getDefaultSelection() {
        HashMap<String, String> defaultSelectionMap = new HashMap<>();
        List<String> names = softhardProductdetail.getAttributeNames();
        if (names != null) {
            List<String> filteredNames = new ArrayList<>(names);
            if (filteredNames.contains("Waist Size") && filteredNames.contains("Inseam")) {
                filteredNames.remove("Waist Size");
                filteredNames.remove("Inseam");
                filteredNames.add("Waist_SizeXInseam");
            }
            for (String name : filteredNames) {
                if (name.equalsIgnoreCase("Waist_SizeXInseam")) {
                    ArrayList<String> sizeList = getSizeAttributeValues();
                    if (sizeList != null && sizeList.size() == 1) {
                        defaultSelectionMap.put(name, sizeList.get(0));
                    }

                } else {
                    List<AttributeValue> valueList = getAttributeValues(name);
                    if (valueList != null && valueList.size() == 1) {
                        // Non-size selections store the AttributeValue name, the same text
                        // compared against UId values.
                        defaultSelectionMap.put(name, valueList.get(0).getName());
                    }
                }
            }
        }
        return defaultSelectionMap;
    }

    /**
     * Rewrites each UId that has both attributes in place: they are removed and a combined
     * attribute is appended, e.g. waist "32" and inseam "30" give "32X30". UIds missing either
     * keep their original attributes, and a second call finds no "Waist Size" and changes nothing.
     */
    private void mergeSizeUidAttributes() {
        if (variantNames.contains("Waist_SizeXInseam")) {
            List<UId> uIds = softhardProductdetail.getUIds();
            for (UId uId : uIds) {
                UIdDefiningAttribute waistSize = null;
                UIdDefiningAttribute inSeam = null;
                for (UIdDefiningAttribute attribute : uId.getUIdDefiningAttributes()) {
                    if (attribute.getAttributeName().equalsIgnoreCase("Waist Size"))
                        waistSize = attribute;
                    else if (attribute.getAttributeName().equalsIgnoreCase("Inseam")) {
                        inSeam = attribute;
                    }
                }
                if (waistSize != null && inSeam != null) {
                    uId.getUIdDefiningAttributes().remove(waistSize);
                    uId.getUIdDefiningAttributes().remove(inSeam);
                    uId.getUIdDefiningAttributes().add(new UIdDefiningAttribute("Waist_SizeXInseam",
                            waistSize.getAttributeValue() + "X" + inSeam.getAttributeValue()));
                }
            }
            softhardProductdetail.setUIds(uIds);
        }
    }

    public ArrayList<String> getSizeAttributeValues() {
        List<UId> uIds = softhardProductdetail.getUIds();
        // A set, so a size shared by several UIds appears once.
        Set<String> sizeValues = new HashSet<>();
        if (uIds != null) {
            for (UId uId : uIds) {
                for (UIdDefiningAttribute attribute : uId.getUIdDefiningAttributes()) {
                    if (attribute.getAttributeName().equalsIgnoreCase("Waist_SizeXInseam")) {
                        sizeValues.add(attribute.getAttributeValue());
                        break;
                    }
                }
            }
        }
        ArrayList<String> sizeList = new ArrayList<>();
        if (sizeValues.size() > 0) {
            // These are looked up in the product's attribute names, which still hold the separate
            // names even after the merge.
            List<AttributeValue> waistSizeValues = getAttributeValues("Waist Size");
            List<AttributeValue> inseamSizeValues = getAttributeValues("Inseam");

            // Output order follows the defining lists, waist outer and inseam inner. Example:
            // waists [30, 32], inseams [30, 32], UId values {32X30, 30X32} give [30X32, 32X30].
            // Defining names are trimmed before comparing, UId values are not.
            for (AttributeValue waistSizeValue : waistSizeValues) {
                for (AttributeValue inSeamSizeValue : inseamSizeValues) {
                    if (waistSizeValue == null || inSeamSizeValue == null)
                        continue;
                    String waistSizeValueStr = waistSizeValue.getName().trim();
                    String inseamSizeValueStr = inSeamSizeValue.getName().trim();
                    if (sizeValues.contains(waistSizeValueStr + "X" + inseamSizeValueStr)) {
                        sizeList.add(waistSizeValueStr + "X" + inseamSizeValueStr);
                    }
                }
            }
        }
        return sizeList;
    }

    public List<AttributeValue> getAttributeValues(String attributeValue) {
        // Attribute names and defining attributes are read as parallel lists: the index of the
        // matching name, ignoring case, selects the defining attribute. Returns null when no name
        // matches.
        for (int i = 0; i < softhardProductdetail.getAttributeNames().size(); i++) {
            if (softhardProductdetail.getAttributeNames().get(i).equalsIgnoreCase(attributeValue)) {
                return softhardProductdetail.getDefiningAttributes().get(i).getAttributeValues();
            }
        }
        return null;
    }

    public String getNextUnselectedVariant(String variantName) {
        //One variant means no variant
        if (variantNames.size() <= 1) {
            return null;
        }
        if (variantNames.size() == selectedVariantMap.size()) {
            return null;
        }
        // Unlike getNextUnavailableVariant, the scan includes variantName itself, and a null
        // variantName starts at the first name.
        int currentIndex = 0;
        if (variantName != null) {
            currentIndex = variantNames.indexOf(variantName);
        }
        //Scan from start index till end, then wrap around to the beginning
        for (int i = currentIndex; i < variantNames.size(); i++) {
            if (!selectedVariantMap.containsKey(variantNames.get(i)))
                return variantNames.get(i);
        }
        for (int i = 0; i < currentIndex; i++) {
            if (!selectedVariantMap.containsKey(variantNames.get(i)))
                return variantNames.get(i);
        }
        return null;
    }

    /**
     * Builds one row per value: combined sizes in getSizeAttributeValues order with an empty image
     * url, other attributes in their defining order with the swatch url or null. A value is
     * available when some filtered UId holds it, and only available rows get a price.
     */
    public List<SoftlineVariantAttibuteAdapter.AdapterDataModel> getAttributeValuesForAdapter(String variantName) {
        List<SoftlineVariantAttibuteAdapter.AdapterDataModel> adapterDataModels = new ArrayList<>();
        if (variantName == null)
            return adapterDataModels;
        if (variantName.equalsIgnoreCase("Waist_SizeXInseam")) {
            ArrayList<String> sizeList = getSizeAttributeValues();
            if (sizeList != null) {
                for (String value : sizeList) {
                    String attributeImageUrl = "";

                    UId uId = getUIdByVariantNameAndValue("Waist_SizeXInseam", value);
                    boolean available = true;
                    if (uId == null) {
                        available = false;
                    }
                    // The price lookup runs only when available is true, so uId is non-null there.
                    String onlinePrice = available ? getOnlinePrice(uId.getOfferId()) : null;
                    adapterDataModels.add(new SoftlineVariantAttibuteAdapter.AdapterDataModel("Waist_SizeXInseam", value, attributeImageUrl, available, onlinePrice));
                }
            }

        } else {
            for (int i = 0; i < softhardProductdetail.getAttributeNames().size(); i++) {
                if (softhardProductdetail.getAttributeNames().get(i).equalsIgnoreCase(variantName)) {
                    for (AttributeValue attributeValue : softhardProductdetail.getDefiningAttributes().get(i).getAttributeValues()) {
                        String attributeImageUrl = null;
                        if (attributeValue.getSwatchImage() != null) {
                            attributeImageUrl = attributeValue.getSwatchImage().getUrl();
                        }
                        UId uId = getUIdByVariantNameAndValue(variantName, attributeValue.getName());
                        boolean available = true;
                        if (uId == null) {
                            available = false;
                        }
                        String onlinePrice = available ? getOnlinePrice(uId.getOfferId()) : null;
                        adapterDataModels.add(new SoftlineVariantAttibuteAdapter.AdapterDataModel(variantName, attributeValue.getName(), attributeImageUrl, available, onlinePrice));
                    }
                    break;
                }
            }
        }
        return adapterDataModels;
    }

    public void setOnlinePriceModal(LeasingOnlinePriceModal onlinePriceModal) {
        // Cleared first, so passing null removes any earlier prices.
        onlinePriceList = null;
        if (onlinePriceModal != null) {
            onlinePriceList = onlinePriceModal.getItems();
        }
    }

    private String getOnlinePrice(String offerId) {
        // Returns the display price of the first entry whose offer matches ignoring case, or null
        // when there is no list or no match.
        if (onlinePriceList != null) {
            for (LeasingOnlinePrice leasingOnlinePrice : onlinePriceList) {
                if (leasingOnlinePrice.getOffer().equalsIgnoreCase(offerId)) {
                    return leasingOnlinePrice.getFinalPriceDisplay();
                }
            }
        }
        return null;
    }

    /**
     * Returns null, not an empty list, when filteredUids is null.
     */
    public List<String> getFilteredPartNumbers() {
        List<String> list = null;
        if (filteredUids != null) {
            list = new ArrayList<>();
            for (UId uId : filteredUids) {
                list.add(uId.getOfferId());
            }
        }
        return list;
    }

    public boolean shouldCallOnlinePriceApi() {
        // True when exactly one attribute is still unselected, e.g. three names and two
        // selections.
        if (selectedVariantMap.size() + 1 == variantNames.size()) {
            return true;
        }
        return false;
    }

    public static String getDisplayName(String variantName) {
        if ("Waist_SizeXInseam".equalsIgnoreCase(variantName))
            return "Size";
        else
            return variantName;
    }

    public static boolean isColorFamily(String variantName) {
        // Matches ignoring case; a null name throws.
        return variantName.equalsIgnoreCase("Color") || variantName.equalsIgnoreCase("Color Family");
    }

    /**
     * Reads in the exact order writeToParcel writes, so both must change together. The two UId
     * lists become separate objects, the selection map starts empty from its initializer, and
     * definingAttributes stays null.
     */
    protected SoftVariantSelection(Parcel in) {
        variantNames = new ArrayList<>();
        in.readStringList(variantNames);
        softhardProductdetail = in.readParcelable(SofthardProductdetail.class.getClassLoader());
        allUids = new ArrayList<>();
        filteredUids = new ArrayList<>();
        in.readTypedList(allUids, UId.CREATOR);
        in.readTypedList(filteredUids, UId.CREATOR);
        onlinePriceList = new ArrayList<>();
        in.readTypedList(onlinePriceList, LeasingOnlinePrice.CREATOR);
    }

    public static final Creator<SoftVariantSelection> CREATOR = new Creator<SoftVariantSelection>() {
        @Override
        public SoftVariantSelection createFromParcel(Parcel in) {
            return new SoftVariantSelection(in);
        }

        @Override
        public SoftVariantSelection[] newArray(int size) {
            return new SoftVariantSelection[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Order here must match the reading constructor: names, product detail, all UIds, filtered
        // UIds, prices.
        parcel.writeStringList(variantNames);
        parcel.writeParcelable(softhardProductdetail, i);
        parcel.writeTypedList(allUids);
        parcel.writeTypedList(filteredUids);
        parcel.writeTypedList(onlinePriceList);
    }

    public List<String> getVariantNames() {
        return variantNames;
    }

    public List<UId> getFilteredUids() {
        return filteredUids;
    }

    public HashMap<String, String> getSelectedVariantMap() {
        return selectedVariantMap;
    }

    /**
     * Copies only entries whose key is a current variant name, overwriting any existing value,
     * then filters the current filteredUids once if anything was copied.
     */
    public void reapplySelectedVariantMap(HashMap<String, String> selectedVariantMap) {
        boolean updated = false;
        if (selectedVariantMap != null && selectedVariantMap.size() > 0 && variantNames != null) {
            for (String variantName : variantNames) {
                if (selectedVariantMap.containsKey(variantName)) {
                    this.selectedVariantMap.put(variantName, selectedVariantMap.get(variantName));
                    updated = true;
                }
            }
            if (updated) {
                updateFilteredUids();
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
