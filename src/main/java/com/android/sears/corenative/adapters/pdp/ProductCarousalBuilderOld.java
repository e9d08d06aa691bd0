/*
 * Builds the product page's recommendation area: one inflated container holds four sections
 * (sponsored products, frequently bought together, related items and a compare strip), and all of
 * them stay hidden until their data arrives. setProductInformation stores the product detail and
 * starts two background tasks. The ad task's callback fills or hides the sponsored section. The
 * compare task's callback walks the returned schemes and routes each one by name to the
 * frequently-bought, related or compare section. Each callback touches only its own sections, so
 * the two tasks can finish in either order, and the compare strip's button opens a comparison
 * dialog built from the same items.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.pdp.ProductCompareDialog;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.android.sears.corenative.modals.product.ads.AdvertisingAdsModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.sal.pdp.ProductCompareTask;
import com.android.sears.corenative.tasks.sal.product.AdvertisingAdsTask;
import com.android.sears.corenative.tasks.tec.CertonaTask;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.utility.ActivityUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCarousalBuilderOld {
    /**
     * Used for inflation, resources and preferences. When the compare button is tapped it is cast
     * to BaseActivity to reach the fragment manager, so the dialog opens only when it is that
     * activity type.
     */
    private Context context;
    /**
     * The root layout and its four section containers. They are looked up once in init and then
     * shown or hidden as each task finishes.
     */
    private LinearLayout mProductcarousalContainer, sponsoredproductcontainer, frequentlyBoughtContainer, relateditemcontainer, compareItemContainer;
    private CertonaTask recommendedProductsTask;
    private Boolean productAvailable = true;
    /**
     * Set by setProductInformation and read later by both the ad request and the compare dialog.
     */
    private SofthardProductdetail productDetail;

    public ProductCarousalBuilderOld(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; the caller attaches it through getProductCarousalViews.
        mProductcarousalContainer = (LinearLayout) inflater.inflate(R.layout.product_carousal_container_old, null);
        init();
    }

    private void init() {
        sponsoredproductcontainer = mProductcarousalContainer.findViewById(R.id.sponsoredproductcontainer);
        frequentlyBoughtContainer = mProductcarousalContainer.findViewById(R.id.frequentlyboughttogethercontainer);
        relateditemcontainer = mProductcarousalContainer.findViewById(R.id.relateditemcontainer);
        compareItemContainer = mProductcarousalContainer.findViewById(R.id.compareitemcontainerOld);
        // Every section starts hidden, so an empty or failed response leaves nothing on screen.
        sponsoredproductcontainer.setVisibility(View.GONE);
        frequentlyBoughtContainer.setVisibility(View.GONE);
        relateditemcontainer.setVisibility(View.GONE);
        compareItemContainer.setVisibility(View.GONE);
    }

    public View getProductCarousalViews() {
        return mProductcarousalContainer;
    }

    /**
     * Entry point; it must be called with a non-null product before anything is shown.
     */
    public void setProductInformation(SofthardProductdetail productInformation) {
        // Stored first because showSponsoredProductCarousal and the later compare dialog both read
        // it.
        productDetail = productInformation;
        showSponsoredProductCarousal();
        // Passes the product's SSin as the second argument of the compare task.
        showProductCompare(productDetail.getIdentity().getSSin());
    }

    private void showFrequentlyBoughtTogetherProductCarousal(List<CardModal> dataList, String message) {
        // A null or empty list hides the section instead of showing an empty gallery.
        if (dataList == null || dataList.size() == 0) {
            frequentlyBoughtContainer.setVisibility(View.GONE);
            return;
        }
        // Falls back to the string resource when the scheme gives no explanation, then trims
        // whichever value is used.
        if (TextUtils.isEmpty(message))
            message = context.getResources().getString(R.string.frequently_bought_together);
        message = message.trim();

        frequentlyBoughtContainer.setVisibility(View.VISIBLE);
        // Clears views left from an earlier response so that galleries do not stack.
        frequentlyBoughtContainer.removeAllViews();
        HomeViewBuilder.setCardGallery(context, frequentlyBoughtContainer, dataList, 0, message, 6);

    }

    private void showRelatedProductCarousal(List<CardModal> dataList, String message) {
        if (dataList == null || dataList.size() == 0) {
            relateditemcontainer.setVisibility(View.GONE);
            return;
        }
        // Same rules as the frequently-bought section, but the fallback title is a fixed literal
        // rather than a resource.
        if (TextUtils.isEmpty(message))
            message = "Related items";
        message = message.trim();

        relateditemcontainer.setVisibility(View.VISIBLE);
        relateditemcontainer.removeAllViews();
        HomeViewBuilder.setCardGallery(context, relateditemcontainer, dataList, 0, message, 6);

    }

    private void showSponsoredProductCarousal() {
        // The device user id and the saved zip code (empty when none is stored) go into the ad
        // request below.
        String PUID = ActivityUtils.getAndroidUserId(context);
        SharedPreferences sharedPreference = PreferenceManager
                .getDefaultSharedPreferences(context);
        String zipcode = sharedPreference.getString("zipcode", "");
        Logger.e("PUID " + PUID);
        final AdvertisingAdsTask advertisingAdsTask = new AdvertisingAdsTask(3) {

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                AdvertisingAdsModel adsModel;
                // Any response that is not an AdvertisingAdsModel, including null, hides the
                // section and stops here.
                if (salResponseModel instanceof AdvertisingAdsModel) {
                    adsModel = (AdvertisingAdsModel) salResponseModel;
                    if (adsModel != null) {
                        // The page beacon is fired whenever an ad model arrives, even if the model
                        // carries no items.
                        HookLogicHelper.fireBeaconUrl(adsModel.getPageBeacon());
                    }
                } else {
                    sponsoredproductcontainer.setVisibility(View.GONE);
                    return;
                }
                // The section is shown only when the model has at least one item. For example, an
                // ad model with an empty item list still fires the beacon but leaves the section
                // hidden.
                if (adsModel != null && adsModel.getHooklogicItems() != null && adsModel.getHooklogicItems().size() > 0) {
                    sponsoredproductcontainer.setVisibility(View.VISIBLE);

                    // Converts the model to cards with the value 6, then rebuilds the gallery from
                    // scratch.
                    List<CardModal> cardModals = AdvertisingAdsModel.getUICards(adsModel, 6);
                    sponsoredproductcontainer.removeAllViews();
                    HomeViewBuilder.setCardGallery(context, sponsoredproductcontainer, cardModals, 1, "Sponsored products", 6);
                } else {
                    sponsoredproductcontainer.setVisibility(View.GONE);
                }
            }
        };
        // Arguments reach the task in this fixed order: user id, zip code, placement string, the
        // category name derived from the product hierarchies, three flag-like strings and the part
        // number.
        advertisingAdsTask.execute(PUID, zipcode, "675x256_B-C-OG_TI_1-5_ProductPage", ProductDetailFragment.getCategoryName(productDetail.getHierarchies()), "true", "1", "P",productDetail.getPartNum());
    }

    private void showProductCompare(final String categoryName) {
        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        // The zip code is read the same way as for ads and defaults to an empty string.
        String zipcode = sharedPreferences.getString("zipcode", "");
        ProductCompareTask productCompareTask = new ProductCompareTask(context) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                // Tracks whether any scheme fed the compare strip; if none did, the strip is
                // hidden after the loop.
                boolean compareFound = false;
                super.onPostExecute(salResponseModel);
                if (salResponseModel != null) {
                    // A non-null response is treated as a Resonance, and its schemes are matched
                    // by name, ignoring case.
                    Resonance resonance = (Resonance) salResponseModel;
                    if (resonance != null && resonance.getSchemes() != null) {
                        // Each matching scheme overwrites its section, so if a scheme name
                        // repeats, the last one wins.
                        for (Scheme scheme : resonance.getSchemes()) {
                            //Product compare images carousal
                            if (scheme.getScheme().equalsIgnoreCase("productcompare_rr")) {
                                setPdpComparePrdImages(scheme.getItems());
                                compareFound = true;
                            }

                            //Frequently bought together
                            if (scheme.getScheme().equalsIgnoreCase("product1_rr")) {
                                // The items are turned into cards (with the value 20) and passed
                                // on with the scheme's explanation as the title. An empty result
                                // hides the section.
                                List<CardModal> relatedItems = Scheme.getUICards(scheme.getItems(), 20);
                                showFrequentlyBoughtTogetherProductCarousal(relatedItems, scheme.getExplanation());
                            }
                            //Related Products
                            if (scheme.getScheme().equalsIgnoreCase("product2_rr")) {
                                List<CardModal> relatedItems = Scheme.getUICards(scheme.getItems(), 20);
                                showRelatedProductCarousal(relatedItems, scheme.getExplanation());
                            }
                        }
                    } else {
                        // Without schemes, the two recommendation sections are hidden. The compare
                        // strip is hidden just after, because compareFound stays false.
                        frequentlyBoughtContainer.setVisibility(View.GONE);
                        relateditemcontainer.setVisibility(View.GONE);
                    }
                    if (!compareFound) {
                        compareItemContainer.setVisibility(View.GONE);
                    }
                } else {
                    // A null response hides all three task-driven sections; the sponsored section
                    // is left to the ad task.
                    frequentlyBoughtContainer.setVisibility(View.GONE);
                    relateditemcontainer.setVisibility(View.GONE);
                    compareItemContainer.setVisibility(View.GONE);
                }
            }
        };
        productCompareTask.execute(zipcode, categoryName);
    }

    private void setPdpComparePrdImages(final List<Item> datalist) {
        // The strip needs more than two items: with 2 items it stays hidden, and with 3 it is
        // shown.
        if (datalist != null && datalist.size() > 2) {
            compareItemContainer.setVisibility(View.VISIBLE);
            RecyclerView recyclerView = (RecyclerView) compareItemContainer.findViewById(R.id.compareItemRecycleVIewOld);
            // The click handler captures this same list, so the dialog compares exactly the items
            // shown in the strip.
            compareItemContainer.findViewById(R.id.btn_compare).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showComparisionDialogFragment(datalist);

                }
            });
            recyclerView.setHasFixedSize(true);
            // Any orientation request, including the vertical one made by the one-argument
            // constructor, is turned into horizontal. User horizontal scrolling is disabled, so
            // the row stays fixed.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context) {
                @Override
                public void setOrientation(int orientation) {
                    super.setOrientation(HORIZONTAL);
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            };
            linearLayoutManager.setAutoMeasureEnabled(false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(new CompareImageAdapterOld(datalist, context));
        } else {
            compareItemContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the comparison dialog with the strip's items and the last entry of the product's
     * specific hierarchy.
     */
    private void showComparisionDialogFragment(List<Item> dataList) {
        ArrayList<SpecificHierarchy> specificHierarchy;
        SpecificHierarchy heir = null;
        // Each level is null-checked. When the product has no specific hierarchy entries, heir
        // stays null and is passed on as null.
        if (productDetail != null && productDetail.getHierarchies() != null) {
            if (productDetail.getHierarchies().getSpecificHierarchy() != null) {
                specificHierarchy = (ArrayList) productDetail.getHierarchies().getSpecificHierarchy();
                // Takes the last entry of the list; for a list of three levels, that is index 2.
                if (specificHierarchy != null && specificHierarchy.size() > 0)
                    heir = specificHierarchy.get(specificHierarchy.size() - 1);
            }
        }

        // Requires the context to be a BaseActivity; the dialog is tagged with its class name.
        FragmentManager mFragMgr = ((BaseActivity) context).getSupportFragmentManager();
        ProductCompareDialog frag = ProductCompareDialog.newInstance((ArrayList) dataList, heir);
        frag.show(mFragMgr, ProductCompareDialog.class.getName());
    }

}
