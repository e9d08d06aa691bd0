/*
 * Fixed string identifiers for native dialogs: app upgrade and message prompts, coupon detail
 * variants, and layaway, pricing, surprise and points explanations.
 */
package com.android.sears.corenative.constants;

public class NativeDialogConstants {

	public static final String AppFeatureUpgrade = "AppFeatureUpgrade";
	public static final String AppMessage = "AppMessage";
	public static final String AppHardUpgrade = "AppHardUpgrade";
	public static final String LearnMore = "LearnMore";
	public static final String CouponDetailBeforeLogin = "beforeLoginDialog";
	public static final String CouponDetailAfterLogin = "afterLoginDialog";
	/**
	 * This value and the next are spaced, display-style words rather than camel-case identifiers,
	 * so matching them needs the exact capitals and hyphen.
	 */
	public static final String CouponDetailInstore = "In-Store";
	public static final String CouponDetailOnline = "Online";
	public static final String LayawayDescription = "layawayDescriptionDialog";
	public static final String MapPricingDescription = "MapPricingDescription";
	public static final String SurpriseDefention = "surpriseDefentionDialog";
	public static final String SurpriseItemDefention = "surpriseItemDefentionDialog";
	public static final String PointsCalculated = "PointsCalculated";
}
