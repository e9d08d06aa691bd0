/*
 * Holds fixed ad creative identifiers for individual app screens, and the taxonomy names used to
 * map native ads to pages.
 */
package com.android.sears.constants;

/**
 * This class contains all the global constants used for ADS
 */
public class ADS_Constants {
    
	    /* Creative ID's */

	public static final String       CREATIVE_HOME = "675x256_B-C-OG_TI_1-5_HomeCarousel";
	
	public static final String       CREATIVE_DEALS = "206x1935_T-R-OG_TI_1-3_Deals";
	
	public static final String       CREATIVE_LAYAWAY = "675x256_B-C-OG_TI_1-5_LayawayCarousel";
	
	public static final String       CREATIVE_CATEGORY = "675x256_T-C-IG_TI-1_1-2_Category";
	
	public static final String       CREATIVE_PRODUCT = "675x256_B-C-OG_TI_1-5_ProductPage";

	public static final String       CREATIVE_NOSEARCH = "NoSearchCarousel";
	/* Native TAXONOMY mapping*/
	
	public static final String       HOME_TAXONOMY = "homepage";
	
	/**
	 * The deals screen uses the general "runofsite" taxonomy rather than a page-specific name.
	 */
	public static final String       DEALS_TAXONOMY = "runofsite";

	/**
	 * Taxonomy for the page shown when a search returns no results.
	 */
	public static final String       NO_SEARCH_RESULT_TAXONOMY = "yikespage";
	
}
