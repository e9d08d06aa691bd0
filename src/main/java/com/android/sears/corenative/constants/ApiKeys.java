/*
 * Groups string names for sections, categories, versions, promo parts, recommendation and ad
 * components, and home screen modules in one place.
 */
package com.android.sears.corenative.constants;

public class ApiKeys {
	/**
	 * Fields from here to SEARS_DAP are not final, so any code can reassign them and every later
	 * reader sees the new value.
	 */
	public static String SECTION = "section";

	public static String HOME = "home";
	/**
	 * Values keep their exact case, such as the uppercase offers name and the capitalized
	 * recommendations name, so case-sensitive matches must use them as written.
	 */
	public static String PROMO_OFFERS = "OFFERS";
	public static String DEPARTMENTS = "departments";
	public static String PRODUCTAD = "productAd";
	public static String STRATEGYITEMS = "strategyitems";
	
	public static String BRIVATIA_CATEGORY = "brivatiaTopCategories";
	public static String BRIVATIA_VERSION = "brivatiaVersion";
	public static String SEARS_CATEGORY = "searsTopCategories";
	public static String SEARS_VERSION = "searsVersion";
	public static String APP_VERSION = "appVersion";
	public static String ANDROID = "android";
	
	public static String PROMO = "mobilePromo";
	public static String PROMO_HEROS = "heros";
	public static String COMPONENT = "component";
	public static String RECOMMENDATIONS = "Recommendations";
	public static String HOOKLOGICITEMS = "hooklogicItems";
    public static String BRIVATIA_DAP = "brivatiaDap";
    public static String SEARS_DAP = "searsDap";

    /**
     * From here on each field is final and initialized with a literal, making it a compile-time
     * constant usable as a switch case label.
     */
    public static final String HomeTopBanner = "HomeTopBanner";
    public static final String HomeDap = "HomeDap";
    public static final String HomeSuggestedProducts = "HomeSuggestedProducts";
    public static final String HomeRelatedItemsCarousel = "HomeRelatedItemsCarousel";
    public static final String HomeWishListView = "HomeWishListView";
    public static final String HomeWelcomeMessage = "HomeWelcomeMessage";
    public static final String HomeAppVersion = "HomeAppVersion";
    public static final String HomeSuggestedCategoriesTable = "HomeSuggestedCategoriesTable";
    public static final String HomePricingAndAvailability = "HomePricingAndAvailability";
    public static final String HomePreferredStoreDisplay = "HomePreferredStoreDisplay";
    public static final String HomeInstoreBanner = "HomeInstoreBanner";
    public static final String AppIncentiveOffer = "AppIncentiveOffer";
    public static final String HomeInstoreBeaconBanner = "HomeInstoreBeaconBanner";
    public static final String HomeSecondaryBanner = "HomeSecondaryBanner";
    public static final String HomeMemberMessage = "HomeMemberMessage";
    public static final String L4MemberMessage = "L4MemberMessage";
}
