/*
 * Holds the English text of California Proposition 65 warnings, grouped by product category, as
 * strings ready to show or join. Most groups pair a main warning with a shorter follow-up sentence
 * in a _SAFETY_MESSAGE or additional field. Each main warning starts with a run of spaces and
 * "WARNING". Main warnings end in a space, in a colon and space, or in newlines, so appending the
 * next piece keeps the text readable. The fields are non-final statics and can be replaced at run
 * time.
 */
package com.android.sears.corenative.constants;

public class Prop65Message {

	/************************************************************************************************************
	 *                                   Prop65 Warning Messages
	 ************************************************************************************************************/

	public static String GENERIC_SUBTITLE_MESSAGE = "          WARNING: This product contains chemicals known to the State of California to cause "
			+ "cancer and birth defects or other reproductive harm.  \n\nIn addition, there are "
			+ "specific warnings for the following specific product(s)/product categories: ";

	/**
	 * Ends in a space, so GENERIC_GARDENING_HOSES + GENERIC_GARDENING_SAFETY_MESSAGE reads
	 * "...reproductive harm. Do not drink water from this hose..." with one space between the
	 * sentences.
	 */
	public static String GENERIC_GARDENING_HOSES = "          WARNING: This hose contains chemical(s), including lead, known to "
			+ "the State of California to cause cancer and birth defects and other reproductive harm. ";

	public static String GENERIC_GARDENING_SAFETY_MESSAGE = "Do not drink water from this hose. Wash hands after use.";

	/**
	 * Belongs to no single category and ends in a space, so it can sit before or after another
	 * message without running the words together.
	 */
	public static String GENERIC_WASH_HAND = "Wash hands after handling. ";

	public static String GENERIC_TIFFANY_LAMPS = "          WARNING: This product contains lead, a chemical known to the State of "
			+ "California to cause birth defects (or other reproductive harm). ";

	public static String GENERIC_TIFFANY_LAMPS_SAFETY_MESSAGE = "Please wash hands thoroughly after handling this product.";

	public static String GENERIC_FASHION_ACCESSORIES = "          WARNING: This product contains lead, a chemical known to the State of California "
			+ "to cause birth defects or other reproductive harm. ";
	public static String GENERIC_FASHION_ACCESSORIES_SAFETY_MESSAGE = "Do not allow children to put in mouth or chew.";

	public static String GENERIC_BEAUTY_SKIN_PRODUCTS = "          WARNING: This product contains progesterone, a chemical known to the State of California to cause cancer. ";
	public static String GENERIC_BEAUTY_SKIN_PRODUCTS_SAFETY_MESSAGE = "Consult with your physician before using this product.";

	/**
	 * Unlike the groups around it, this warning has no matching safety field in this class.
	 */
	public static String GENERIC_PVC_COATED = "          WARNING: This product contains lead, a chemical known to the State of California to "
			+ "cause birth defects or other reproductive harm. ";

	/**
	 * Ends with a newline, so the decanter note in the next two fields starts on its own line.
	 * GENERIC_LEAD_CRYSTAL_ADDITIONAL_MESSAGE ends in ": " to introduce
	 * GENERIC_LEAD_CRYSTAL_ADTIONAL_MESSAGE2.
	 */
	public static String GENERIC_LEAD_CRYSTAL = "          WARNING: Consuming foods or beverages that have been kept or served in leaded "
			+ "crystal products or handling products made of leaded crystal will expose you to lead, a chemical "
			+ "known to the State of California to cause birth defects or other reproductive harm.\n";

	public static String GENERIC_LEAD_CRYSTAL_ADDITIONAL_MESSAGE = "Decanters require the additional statement: ";

	public static String GENERIC_LEAD_CRYSTAL_ADTIONAL_MESSAGE2 = "Leaded crystal decanters shall be used for pouring beverages or decorative purposes only.";

	public static String GENERIC_LEAD_ACID_BATTERY_MESSAGE = "          WARNING: Battery posts, terminals and related accessories contain lead "
			+ "and lead compounds, chemicals known to the State of California to cause cancer and reproductive harm. "
			+ "Batteries also contain other chemicals known to the State of California to cause cancer. ";

	/**
	 * Ends with "go to " and a trailing space, leaving room for the address held in
	 * GENERIC_CANNED_FOODS_LINK. GENERIC_HARD_PLASTC ends the same way, and that link field is the
	 * only one in the class.
	 */
	public static String GENERIC_CANNED_FOODS_MESSAGE = "          WARNING: Many cans containing foods and beverages sold here have epoxy linings "
			+ "used to avoid microbial contamination and extend shelf life. Lids on jars and caps on bottles may also have "
			+ "epoxy linings. Some of these linings can leach small amounts of bisphenol A (BPA) into the food or beverage. "
			+ "BPA is known to the State of California to cause harm to the female reproductive system. For more information, go to ";

	/**
	 * Holds only a host and path, with no scheme.
	 */
	public static String GENERIC_CANNED_FOODS_LINK = "www.oehha.ca.gov/prop65.html";

	public static String GENERIC_HARD_PLASTC = "          WARNING:  Some hard plastic packaging and eyewear contain bisphenol A (BPA), "
			+ "a chemical known to the State of California to cause harm to the female reproductive system. For more information, go to ";

	public static String GENERIC_POWER_TOOLS_MESSAGE = "          WARNING: Some dust created by power sanding, sawing, grinding, drilling, and other "
			+ "construction activities contains chemicals known to the State of California to cause cancer and "
			+ "birth defects or other reproductive harm. Some examples of chemicals are:\n\n"
			+ "\u2022 Lead from lead-based paints\n"
			+ "\u2022 Wood dust\n"
			+ "\u2022 Crystalline silica from bricks and cement and other masonry products\n" + "\u2022 Arsenic and chromium from chemically treated lumber\n\n";

	public static String GENERIC_POWER_TOOLS_SAFETY_MESSAGE = "Your risk from exposure to these chemicals varies, depending on how often you do this type of work. To reduce"
			+ " your exposure, work in a well-ventilated area and with approved safety equipment, such as dust masks that are specially designed to filter out microscopic particles.";

	public static String GENERIC_CERAMICWARE_MESSAGE = "          WARNING: Use or handling of this product may expose you to lead, a chemical known "
			+ "to the State of California to cause birth defects or other reproductive harm. ";

	/**
	 * GENERIC_CERAMIC_TITLE and GENERIC_CERAMIC_NOTICE_TITLE carry no leading spaces and no
	 * WARNING prefix, unlike the warning bodies.
	 */
	public static String GENERIC_CERAMIC_TITLE = "Lead levels in the product comply with FDA standards. ";

	public static String GENERIC_CERAMIC_NOTICE_TITLE = "Ceramic Tableware";

	public static String GENERIC_CERAMIC_NOTICE = "          WARNING: Use of certain tableware will expose you to lead, a chemical known "
			+ "to the State of California to cause birth defects or other reproductive harm. Patterns identified with "
			+ "this yellow triangle symbol p are the ones for which this warning is given. ";
}
