/*
 * Display names of browse categories; the values match the keys DealsPageMapper puts in its map,
 * so they can be passed to getDealsPage.
 */
package com.android.sears.corenative.constants;

public class BrowseCategories {
	
	public static String HOME = "Home";
	public static String LAWN_GARDEN = "Lawn & Garden";
	public static String AUTOMOTIVE = "Automotive";
	public static String TOYS_GAMES = "Toys & Games";
	public static String TOOLS = "Tools";
	/**
	 * Holds the same text as CLOTHING_SHOES_JEWELRY, so both resolve to one deals page.
	 */
	public static String BLUELIGHT = "Clothing, Shoes & Jewelry";
	public static String CLOTHING_SHOES_JEWELRY = "Clothing, Shoes & Jewelry";
	public static String TV_ELECTRONICS = "TVs & Electronics";
	public static String JEWELRY = "Jewelry";
	public static String APPLIANCES = "Appliances";
	public static String BABY = "Baby";
	public static String OUTDOOR_LIVING = "Outdoor Living";
	public static String FITNESS_SPORTS = "Fitness & Sports";
	

}
