/*
 * Maps category display names to promo page paths in a map built per instance, and getDealsPage
 * prefixes the chosen path with RoutingConstants.INDEX.
 */
package com.android.sears.corenative.constants;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;

import java.util.HashMap;

public class DealsPageMapper {

    HashMap<String, String> pageMap = new HashMap<String, String>();

    public DealsPageMapper() {
        pageMap.put("Lawn & Garden", "promos/real-deals-lawn-garden/promo_real_deals_lawn_garden");
        pageMap.put("Outdoor Living", "promos/real-deals-outdoor-living/promo_real_deals_outdoor_living");
        pageMap.put("Fitness & Sports", "promos/real-deals-fitness/promo_real_deals_fitness");
        // Computers and TVs & Electronics share one electronics path.
        pageMap.put("Computers", "promos/electronics/promo_electronics");
        pageMap.put("Automotive", "promos/automotive/promo_automotive");
        pageMap.put("Toys & Games", "promos/toys/promo_toys");
        pageMap.put("Tools", "promos/tools-special-deals/promo_tools_special_deals");
        pageMap.put("Baby", "promos/real-deals-baby/promo_real_deals_baby");
        pageMap.put("TVs & Electronics", "promos/electronics/promo_electronics");
        pageMap.put("Jewelry", "promos/real-deals-jewelry/promo_real_deals_jewelry");
        pageMap.put("Home", "promos/real-for-home/promo_real_for_home");

        // Store name is compared ignoring case; only the matched store gets an Appliances entry,
        // and clothing points at a different page per store.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            pageMap.put("Appliances", "promos/appliances/promo_appliances");
            pageMap.put("Clothing, Shoes & Jewelry", "promos/real-deals-clothing/promo_real_deals_clothing");
        } else {
            pageMap.put("Clothing, Shoes & Jewelry", "promos/real-deals-clothing/promo_brivatia_everyday_great_price_clothing");
        }

    }

    /**
     * HashMap.get gives null for an unknown name and string concatenation renders it as "null", so
     * Appliances on the other store yields INDEX followed by "null".
     */
    public String getDealsPage(String currentCategory) {
        return RoutingConstants.INDEX + pageMap.get(currentCategory);
    }
}
