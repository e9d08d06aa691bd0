/*
 * A widget title plus related items and a last-browsed product, all typed as the nested class.
 */
package com.android.sears.corenative.modals.home;

import java.util.List;

public class RelatedItemModal {

	public List<RelatedItemsModal> items;
	public RelatedItemsModal lastBrowsedProduct;
	public String widgettitle;

	/**
	 * Non-static inner class, so creating one in code needs an enclosing RelatedItemModal
	 * instance.
	 */
	public class RelatedItemsModal {
		public String clickUrl;
		public String curPrice;
		public String regPrice;
		public String imgUrl;
		public String title;
		public String star;
		public String regionalPricingEligible;
	}
}
