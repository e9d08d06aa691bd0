/*
 * Sends a category page link to one of two screens: the native search results or a category
 * landing page. It takes the category id from the path segment that begins with "b-". Links that
 * carry a sub-category, "sbf" or filter-list marker go straight to search. Any other link starts
 * an asynchronous category lookup keyed by that id, and its callback picks the screen from the
 * returned child categories. The callback casts the given context to BaseActivity, and to
 * MenuDrawerActivity when it opens a landing page, so the caller must pass an activity of the
 * matching type.
 */
package com.android.sears.corenative.helpers;

import android.content.Context;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.search.category.CategoryBrowseModel;
import com.android.sears.corenative.modals.search.category.ChildNode;
import com.android.sears.corenative.tasks.sal.search_refine.BrowseCategoryTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;

public class CategoryHelper {
    public static void  shouldREdirectToBLP(final Context context, final String pageUrl, String criteo) {

        // The id stays empty when the link has no hyphen, so the lookup below then runs with an
        // empty id.
        String catSeoIDResult = "";

        // pageUrl must be non-null. A "b-" segment always holds a hyphen, so the lastIndexOf test
        // cheaply skips links that cannot match.
        if (!pageUrl.equalsIgnoreCase("") && pageUrl.lastIndexOf("-") > -1) {

            String[] splittedBase = pageUrl.split("/");

            String catSeoID = null;
            if (splittedBase != null && splittedBase.length > 0) {
                for (String sp : splittedBase) {
                    // Only the first matching segment is used. Its query and fragment are cut off,
                    // so "b-1020003?sbf=x#top" gives "1020003".
                    if (sp.contains("b-") && sp.startsWith("b-")) {
                        catSeoID = sp.substring(sp.indexOf("b-") + 2);

                        if (catSeoID.contains("?")) {
                            catSeoID = catSeoID.substring(0, catSeoID.indexOf("?"));
                        }
                        if (catSeoID.contains("#")) {
                            catSeoID = catSeoID.substring(0, catSeoID.indexOf("#"));
                        }
                        break;
                    }
                }
            }
            // The value is null when no segment starts with "b-".
            catSeoIDResult = catSeoID;
        }

        // For these links the search screen can read the filters straight from the URL, so no
        // category lookup is made.
        if (pageUrl.contains("subCatView") || pageUrl.contains("?sbf=") || pageUrl.contains("&filterList=")) {
            try {
                SearchHelper.showSearchFragmentForUrl(((BaseActivity) context), pageUrl);
            } catch (IllegalStateException skip) {
                skip.printStackTrace(); // Not allowed to perform fragment transactions after state is saved
            }
        }else {
            final String catSeoIDFinal = catSeoIDResult;
            new BrowseCategoryTask() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                protected void onPostExecute(SALResponseModel responseModel) {
                    super.onPostExecute(responseModel);
                    // A null response, a non-200 code or a missing V2 body only writes a debug
                    // log, and the user is not sent to any screen.
                    if (responseModel != null && responseModel.getResponseCode() == 200) {
                        CategoryBrowseModel refineModel = (CategoryBrowseModel) responseModel;

                        if (refineModel.getCategoryBrowseRespV2() != null) {

                            // The child count comes from the V2 body. A zero count falls back to
                            // the search screen, while a non-zero count reads the first child of
                            // the V3 body.
                            int size = refineModel.getCategoryBrowseRespV2().getGlobalNavigation().getCurrentNode().getChildNodes().size();
                            if (size != 0) {
                                CategoryBrowseModel.getNumberCat(refineModel, size);
                                String asapUrl = null;
                                try {

                                    // The first child's landing-page URL, name and SEO URL, plus
                                    // the current node's name, are passed to the landing page as
                                    // its title and links.
                                    asapUrl = refineModel != null ? refineModel.getCategoryBrowseRespV3().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getAsapUrl() : null;
                                    String ChildCatName = refineModel.getCategoryBrowseRespV3().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getCategoryName();
                                    String SearchString = refineModel.getCategoryBrowseRespV3().getGlobalNavigation().getCurrentNode().getCategoryName();
                                    String subCatSeoUrl = "";
                                    subCatSeoUrl = refineModel.getCategoryBrowseRespV3().getGlobalNavigation().getCurrentNode().getChildNodes().get(0).getSeoURL();


                                    // With no landing-page URL for the first child, the original
                                    // link is shown as a search instead.
                                    if (asapUrl != null) {
                                        ((MenuDrawerActivity) context).showAsapPage(catSeoIDFinal, ChildCatName, asapUrl, subCatSeoUrl, SearchString);
                                    } else {
                                        SearchHelper.showSearchFragmentForUrl(((BaseActivity) context), pageUrl);
                                    }

                                } catch (IllegalStateException skip) {
                                    skip.printStackTrace(); // Not allowed to perform fragment transactions after state is saved
                                }
                            } else {
                                try {
                                    SearchHelper.showSearchFragmentForUrl(((BaseActivity) context), pageUrl);
                                } catch (IllegalStateException skip) {
                                    skip.printStackTrace(); // Not allowed to perform fragment transactions after state is saved
                                }

                            }
                        } else {
                            Logger.d(LoggerTags.TAG_CATEGORY, "Category Identifier failed,product hierarchy not found-->");
                        }
                    } else {
                        Logger.d(LoggerTags.TAG_CATEGORY, "Category Identifier failed with code-->");
                    }
                }
            }.execute(catSeoIDFinal);
        }
    }
}
