/*
 * Holds a category browse response, parsed by Gson, that may carry a V3 or a V2 payload, plus two
 * layout values derived from it. getNumberCat reads the first child under the V2 payload's current
 * node and writes isVerticalLandingPage and numberofcat back onto this same model, so it must run
 * after parsing and before those two getters are read.
 */
package com.android.sears.corenative.modals.search.category;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryBrowseModel extends SALResponseModel {

    /**
     * Gson fills this from the "categoryBrowseRespV3" key and leaves it null when the key is
     * absent.
     */
    @SerializedName("categoryBrowseRespV3")
    @Expose
    private CategoryBrowseRespV3 categoryBrowseRespV3;

    public CategoryBrowseRespV3 getCategoryBrowseRespV3() {
        return categoryBrowseRespV3;
    }

    public void setCategoryBrowseRespV3(CategoryBrowseRespV3 categoryBrowseRespV3) {
        this.categoryBrowseRespV3 = categoryBrowseRespV3;
    }

    @SerializedName("categoryBrowseRespV2")
    @Expose
    private CategoryBrowseRespV2 categoryBrowseRespV2;

    public CategoryBrowseRespV2 getCategoryBrowseRespV2() {
        return categoryBrowseRespV2;
    }

    public void setCategoryBrowseRespV2(CategoryBrowseRespV2 categoryBrowseRespV2) {
        this.categoryBrowseRespV2 = categoryBrowseRespV2;
    }

    /**
     * Has no SerializedName or Expose annotation, unlike the payload fields; in this code
     * getNumberCat is what sets it.
     */
    private boolean isVerticalLandingPage;

    public boolean isVerticalLandingPage() {
        return isVerticalLandingPage;
    }

    public void setIsVerticalLandingPage(boolean verticalLandingPage) {
        isVerticalLandingPage = verticalLandingPage;
    }

    private int numberofcat;

    public int getNumberofcat() {
        return numberofcat;
    }

    public void setNumberofcat(int numberofcat) {
        this.numberofcat = numberofcat;
    }

    /**
     * Picks 6 categories for a vertical landing page and 4 otherwise by comparing the first child
     * node's parent and top values, ignoring case; for example "Tools" and "TOOLS" match, giving
     * true and 6.
     */
    public static void getNumberCat(CategoryBrowseModel mCategoryBrowseModel, int size) {
        String parentNode = "";
        String topNode = "null";
        // With size 0 nothing is read, and "" never equals "null", so the result is false and 4.
        if (size != 0) {
            parentNode = mCategoryBrowseModel.getCategoryBrowseRespV2().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getParentNode();
            topNode = mCategoryBrowseModel.getCategoryBrowseRespV2().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getTopNode();
        }
        if (parentNode.equalsIgnoreCase(topNode)) {
            mCategoryBrowseModel.setIsVerticalLandingPage(true);
            mCategoryBrowseModel.setNumberofcat(6);
        } else {
            mCategoryBrowseModel.setIsVerticalLandingPage(false);
            mCategoryBrowseModel.setNumberofcat(4);
        }
    }
}
