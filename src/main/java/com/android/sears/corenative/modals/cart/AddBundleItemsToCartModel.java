/*
 * Gson-mapped response for adding a bundle to the cart, adding a bundle id, its member items and
 * the resulting cart to SALResponseModel. Each property has a setter and a with-variant that sets
 * the same field and returns this, so calls can be chained.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddBundleItemsToCartModel extends SALResponseModel implements Serializable
{
	@SerializedName("bundleId")
	@Expose
	private String bundleId;
	/**
	 * Starts as an empty list, so a response without the bundleItems key still yields a list to
	 * iterate, because Gson builds the object through the implicit no-args constructor, which runs
	 * this initializer.
	 */
	@SerializedName("bundleItems")
	@Expose
	private List<BundleItem> bundleItems = new ArrayList<BundleItem>();

	@SerializedName("salCart")
	@Expose
	private SalCart salCart;

	/**
	 * @return The bundleId
	 */
	public String getBundleId()
	{
		return bundleId;
	}

	/**
	 * @param bundleId
	 *            The bundleId
	 */
	public void setBundleId(String bundleId)
	{
		this.bundleId = bundleId;
	}

	public AddBundleItemsToCartModel withBundleId(String bundleId)
	{
		this.bundleId = bundleId;
		return this;
	}

	/**
	 * @return The bundleItems
	 */
	public List<BundleItem> getBundleItems()
	{
		// Returns the stored list itself, so changes made through it alter this model.
		return bundleItems;
	}

	/**
	 * @param bundleItems
	 *            The bundleItems
	 */
	public void setBundleItems(List<BundleItem> bundleItems)
	{
		this.bundleItems = bundleItems;
	}

	public AddBundleItemsToCartModel withBundleItems(List<BundleItem> bundleItems)
	{
		this.bundleItems = bundleItems;
		return this;
	}

	/**
	 * @return The salCart
	 */
	public SalCart getSalCart()
	{
		return salCart;
	}

	/**
	 * @param salCart
	 *            The salCart
	 */
	public void setSalCart(SalCart salCart)
	{
		this.salCart = salCart;
	}

	public AddBundleItemsToCartModel withSalCart(SalCart salCart)
	{
		this.salCart = salCart;
		return this;
	}
}
