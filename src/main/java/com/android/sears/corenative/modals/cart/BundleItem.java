/*
 * Gson-mapped entry of a bundle: a product id of any JSON type, a cart item id and the options
 * offered for it. Instances sit in the bundleItems lists of AddBundleItemsToCartModel and
 * AddItemsToCartModel. Setters and with-variants store the given reference, and the with-variants
 * return this for chaining.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BundleItem implements Serializable
{
	/**
	 * Object, so a numeric id arrives from Gson as a Double and a quoted one as a String, and
	 * callers must handle both.
	 */
	@SerializedName("productId")
	@Expose
	private Object productId;
	@SerializedName("cartItemId")
	@Expose
	private String cartItemId;
	/**
	 * Empty by default, so a missing key still leaves an iterable list.
	 */
	@SerializedName("availableOptions")
	@Expose
	private List<AvailableOption> availableOptions = new ArrayList<AvailableOption>();

	/**
	 * @return The productId
	 */
	public Object getProductId()
	{
		return productId;
	}

	/**
	 * @param productId
	 *            The productId
	 */
	public void setProductId(Object productId)
	{
		this.productId = productId;
	}

	public BundleItem withProductId(Object productId)
	{
		this.productId = productId;
		return this;
	}

	/**
	 * @return The cartItemId
	 */
	public String getCartItemId()
	{
		return cartItemId;
	}

	/**
	 * @param cartItemId
	 *            The cartItemId
	 */
	public void setCartItemId(String cartItemId)
	{
		this.cartItemId = cartItemId;
	}

	public BundleItem withCartItemId(String cartItemId)
	{
		this.cartItemId = cartItemId;
		return this;
	}

	/**
	 * @return The availableOptions
	 */
	public List<AvailableOption> getAvailableOptions()
	{
		return availableOptions;
	}

	/**
	 * @param availableOptions
	 *            The availableOptions
	 */
	public void setAvailableOptions(List<AvailableOption> availableOptions)
	{
		this.availableOptions = availableOptions;
	}

	public BundleItem withAvailableOptions(List<AvailableOption> availableOptions)
	{
		this.availableOptions = availableOptions;
		return this;
	}

}
