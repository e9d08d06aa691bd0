/*
 * Builds search and deals refinement parameters from a list of applied filters and price bounds.
 * It also marks freshly loaded filter values and categories as selected when they match earlier
 * choices. generateRefineParams produces one caret-separated string of kind|id groups and also
 * prunes the caller's list. generateRefineParamsForDeals produces a map of parameter names to
 * labels, joined with pipes through generateQueryParam. The static mLastIndexMinPriceSpinner is
 * shared state that generateRefineParams resets when it produces no price part.
 */
package com.android.sears.corenative.helpers;

import com.android.sears.corenative.modals.search.AppliedFilters;
import com.android.sears.corenative.modals.search.SearchFilterValues;
import com.android.sears.corenative.modals.search.SearchFilters;
import com.android.sears.corenative.modals.search.SearchProductHierarchy;
import com.android.sears.corenative.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RefineHelper {

    /**
     * Reset to 0 by generateRefineParams whenever its result contains no "Price"; nothing here
     * sets any other value.
     */
    public static int mLastIndexMinPriceSpinner;


    /**
     * Matches applied filters to loaded filters by kind, then values by id, both ignoring case,
     * and sets isSelected on each match. Values that do not match keep whatever flag they had;
     * none are cleared.
     */
    public static void reApplyAppliedFilters(ArrayList<AppliedFilters> selectedFilterValues , ArrayList<SearchFilters> searchFilters ){
        if(selectedFilterValues != null && selectedFilterValues.size() > 0 && searchFilters != null){
            for(int i=0; i<selectedFilterValues.size() ; i++){
                for(int j=0; j < searchFilters.size(); j++){
                    if(selectedFilterValues.get(i).getKind().equalsIgnoreCase(searchFilters.get(j).getKind())){
                        SearchFilterValues selectedSearchFilterValues = selectedFilterValues.get(i).getFilterValue();
                        ArrayList<SearchFilterValues> values = searchFilters.get(j).getValues();
                        for(int k = 0; k < values.size(); k++ ){
                            if(selectedSearchFilterValues.getId().equalsIgnoreCase(values.get(k).getId())){
                                values.get(k).isSelected = true;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks every entry whose display category name equals the selected one, ignoring case, so
     * more than one entry is marked if names repeat.
     */
    public static void reApplySelectedCategory(SearchProductHierarchy selectedHierarchy, ArrayList<SearchProductHierarchy> hierarchyArrayList) {
        if(selectedHierarchy != null && hierarchyArrayList != null){
            for(int i =0; i < hierarchyArrayList.size(); i++){
                if(selectedHierarchy.getDisplayCategoryName().equalsIgnoreCase(hierarchyArrayList.get(i).getDisplayCategoryName())){
                    hierarchyArrayList.get(i).isSelected = true;
                }
            }
        }
    }


    /**
     * Generate params for deals list
     * @param selectedFilterValues
     * @param maxPrice
     * @param minPrice
     */
    public static HashMap<String,String> generateRefineParamsForDeals(ArrayList<AppliedFilters> selectedFilterValues ,
                                                                String maxPrice, String minPrice){

        ArrayList<String> department = new ArrayList<>();
        ArrayList<String> category = new ArrayList<>();
        ArrayList<String> brandname = new ArrayList<>();
        ArrayList<String> eventName = new ArrayList<>();
        ArrayList<String> priceValues = new ArrayList<>();
        ArrayList<String> seller = new ArrayList<>();

        HashMap<String,String> filterparams = new HashMap<>();

        // Both prices must be non-null. "$0" and "$2000+" map to the bounds 0 and 100000; any
        // other value just loses its dollar sign, e.g. "$25" becomes "25".
        String minimumPrice = (minPrice.equalsIgnoreCase("$0")) ? "0": minPrice.replace("$", "");
        String maximumPrice = (maxPrice.equalsIgnoreCase("$2000+")) ? "100000": maxPrice.replace("$", "");

        if(minimumPrice != null && maximumPrice != null) {
            // These compare references. The bound literals set above are the same interned
            // strings, so the defaults "$0" and "$2000+" add no range, while "$25" and "$2000+"
            // add price "25-100000".
            if( !(minimumPrice == "0") ||  !(maximumPrice == "100000" )){
                filterparams.put("price", minimumPrice+"-"+maximumPrice);
            }
        }

        if(selectedFilterValues !=null && selectedFilterValues.size() > 0){

            for(int i=0; i < selectedFilterValues.size(); i++){

                // Filter types are compared ignoring case. "brand"/"brandname" and
                // "event"/"sys_event_ss" each feed one list, and an entry whose type matches none
                // of these is dropped.
                if(selectedFilterValues.get(i).getFilterType().equalsIgnoreCase("department")) {
                    department.add(selectedFilterValues.get(i).getDealsFilterValue().getLabel());
                }
                if(selectedFilterValues.get(i).getFilterType().equalsIgnoreCase("category")) {
                    category.add(selectedFilterValues.get(i).getDealsFilterValue().getLabel());
                }
                if(selectedFilterValues.get(i).getFilterType().equalsIgnoreCase("brand") ||
                        selectedFilterValues.get(i).getFilterType().equalsIgnoreCase("brandname")) {
                    brandname.add(selectedFilterValues.get(i).getDealsFilterValue().getLabel());
                }
                if(selectedFilterValues.get(i).getFilterType().equalsIgnoreCase("event") ||
                        selectedFilterValues.get(i).getFilterType().equalsIgnoreCase("sys_event_ss")){
                    eventName.add(selectedFilterValues.get(i).getDealsFilterValue().getLabel());
                }
                if(selectedFilterValues.get(i).getFilterType().equalsIgnoreCase("seller")) {
                    seller.add(selectedFilterValues.get(i).getDealsFilterValue().getLabel());
                }
                if(selectedFilterValues.get(i).getFilterType().equalsIgnoreCase("price")){
                    priceValues.add(selectedFilterValues.get(i).getDealsFilterValue().getLabel());
                }
            }

            String departmentParams = generateQueryParam(department);
            String categoryParams = generateQueryParam(category);
            String brandParams = generateQueryParam(brandname);
            String eventParams = generateQueryParam(eventName);
            String sellerParams = generateQueryParam(seller);
            String price = generateQueryParam(priceValues);


            // An empty list joins to an empty string, so its parameter is left out of the map.
            if(departmentParams != null && !departmentParams.isEmpty()){
                filterparams.put("department",departmentParams);
            }
            if(categoryParams != null && !categoryParams.isEmpty()){
                filterparams.put("category",categoryParams);
            }
            if(brandParams != null && !brandParams.isEmpty()){
                filterparams.put("brand",brandParams);
            }
            if(eventParams != null && !eventParams.isEmpty()){
                filterparams.put("event",eventParams);
            }
            // A price filter taken from the list replaces the range put earlier under the same
            // key.
            if(price != null && !price.isEmpty()){
                filterparams.put("price",price);
            }
            if(sellerParams != null && !sellerParams.isEmpty()){
                filterparams.put("seller",sellerParams);
            }
        }
        return filterparams;
    }

    /**
     * Joins the values into one string separated by "|" characters
     * @param valuesList
     */
    public static String generateQueryParam(ArrayList<String> valuesList){

        // Returns an empty string when the list is null or empty. For example, ["a", "b", "c"]
        // gives "a|b|c", with no separator before the first value.
        String params = "";
        if(valuesList != null && valuesList.size() > 0){
            for(int i = 0; i < valuesList.size(); i++ ){
                if(i == 0){
                    params = valuesList.get(i);
                }else {
                    params = params + "|" + valuesList.get(i);
                }
            }
        }
        return params;
    }


    /**
     * Each group in the result is "^kind|id", with further ids of the same kind appended as "|id",
     * followed by an optional ratings group and an optional price group.
     */
    public static String generateRefineParams(List<AppliedFilters> selectedFilterValues , int selectedRatingValue ,
                                              String maxPrice, String minPrice){
        // Drop the values that are no longer selected
        Iterator<AppliedFilters> iterator = selectedFilterValues.iterator();
        // Removal goes through the iterator, which lets entries be deleted during the walk. The
        // caller's own list shrinks as a result.
        while (iterator.hasNext()) {
            AppliedFilters appliedFilters = iterator.next();
            if (!appliedFilters.getFilterValue().isSelected) {
                iterator.remove();
            }
        }
        // Build the refine string from the remaining values
        String refineParams = "";
        if(selectedFilterValues != null && selectedFilterValues.size() > 0){
            for(int i=0 ; i<selectedFilterValues.size() ;i++){
                // Category and User Ratings entries are kept out of the string; the rating comes
                // in through selectedRatingValue instead.
                if(selectedFilterValues.get(i).getKind().equalsIgnoreCase("Category")
                        || (selectedFilterValues.get(i).getKind().equalsIgnoreCase("User Ratings"))){
                    continue;
                }
                // Grouping looks only at the previous entry, so entries of the same kind must be
                // adjacent. [Brand a, Brand b, Color red] gives "^Brand|a|b^Color|red", but [Brand
                // a, Color red, Brand b] gives "^Brand|a^Color|red^Brand|b".
                if(i != 0 && (selectedFilterValues.get(i).getKind().equalsIgnoreCase(selectedFilterValues.get(i-1).getKind()))
                        && !(selectedFilterValues.get(i).getKind().equalsIgnoreCase("Price") && (minPrice != null || maxPrice != null))){
                    refineParams += ("|"+ selectedFilterValues.get(i).getFilterValue().getId());
                }else {
                   // Price entries are skipped here when a price bound is given, because the
                   // bounds are written as their own group below. The contains check relies on
                   // AppliedFilters equality with a Price-kind instance.
                   if(!((selectedFilterValues.contains(new AppliedFilters("Price")) && selectedFilterValues.get(i).getKind().equalsIgnoreCase("Price"))
                       && (minPrice != null || maxPrice != null))){
                        if(selectedFilterValues.get(i).getFilterValue().isSelected) {
                            refineParams += ("^"+ selectedFilterValues.get(i).getKind()+
                                    "|" + selectedFilterValues.get(i).getFilterValue().getId());
                        }
                    }
                }
            }

            Logger.e("Selected filter params "+refineParams);

        }
        // -1 means no rating; a value of 4 appends "^User Ratings|4".
        if(selectedRatingValue != -1){
            refineParams +=("^"+"User Ratings" + "|" + selectedRatingValue);
        }
        if(minPrice != null || maxPrice != null){
            // Removes only the first Price entry from the caller's list.
            if(selectedFilterValues.contains(new AppliedFilters("Price"))){
                selectedFilterValues.remove(selectedFilterValues.indexOf(new AppliedFilters("Price")));
            }

            // Both prices are read here, so both must be non-null. "$50" and "$200" give
            // "^Price|50$-200", "$50" and "$2000+" give "^Price|50$-100000", "$0" and "$200" give
            // "^Price|0$-200", and "$0" with "$2000+" adds nothing.
            if(minPrice.equalsIgnoreCase("$0") || maxPrice.equalsIgnoreCase("$2000+")){
                if(!minPrice.equalsIgnoreCase("$0")){
                    refineParams += ("^"+"Price" + "|"+minPrice.replace("$","")+"$-"+"100000");
                }
                if(!maxPrice.equalsIgnoreCase("$2000+")){
                    refineParams += ("^"+"Price" +"|"+ "0$-"+maxPrice.replace("$","") );
                }
            }else{
                refineParams += ("^"+"Price" +"|"+ minPrice.replace("$","")+"$-"+maxPrice.replace("$",""));
            }
        }

        // Any Price group, whether from the list or from the bounds, keeps the spinner index;
        // otherwise it goes back to 0.
        if(refineParams!=null && !refineParams.contains("Price")){
            mLastIndexMinPriceSpinner = 0;
        }

        return refineParams;
    }

    /**
     * Collects each filter's id in list order; null or empty input gives an empty list.
     */
    public static ArrayList<String> getAppliedFilterIds(ArrayList<AppliedFilters>  selectedFilterValues){
       ArrayList<String> filterIds = new ArrayList<>();
       if(selectedFilterValues != null && selectedFilterValues.size() > 0){
           for(AppliedFilters filtervalue : selectedFilterValues){
               filterIds.add(filtervalue.getId());
           }
       }
       return filterIds;
    }

    /**
     * Same walk as getAppliedFilterIds but collects kinds instead, keeping duplicates.
     */
    public static ArrayList<String> getAppliedFilterKindForAll(ArrayList<AppliedFilters> appliedFilters) {
        ArrayList<String> kinds = new ArrayList<>();
        if(appliedFilters != null && appliedFilters.size() > 0){
            for(AppliedFilters filtervalue : appliedFilters){
                kinds.add(filtervalue.getKind());
            }
        }
        return kinds;
    }

}
