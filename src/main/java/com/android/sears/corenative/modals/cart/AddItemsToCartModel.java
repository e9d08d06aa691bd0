/*
 * Gson-mapped response for adding an item to the cart: the new cart item id, the options offered
 * for it, bundle data and the updated cart. The three-argument constructor sets only cartItemId,
 * availableOptions and salCart, which leaves bundleId null and bundleItems empty. cartItemId,
 * availableOptions and salCart have with-variants that return this for chaining, while bundleId
 * and bundleItems have only getters and setters.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddItemsToCartModel extends SALResponseModel implements Serializable
{
	/**
	 * Declared as ArrayList, so the setter and constructor demand an ArrayList while the getter
	 * hands it out as a List. A List of another kind, such as the one from
	 * BundleItem.getAvailableOptions, must be copied into an ArrayList before it can be stored
	 * here.
	 */
	@SerializedName("availableOptions")
	@Expose
	private ArrayList<AvailableOption> availableOptions = new ArrayList<AvailableOption>();
	@SerializedName("bundleId")
	@Expose
	private String bundleId;
	/**
	 * Same empty-list default as availableOptions, which a missing key leaves in place.
	 */
	@SerializedName("bundleItems")
	@Expose
	private List<BundleItem> bundleItems = new ArrayList<BundleItem>();

	@SerializedName("cartItemId")
	@Expose
	private String cartItemId;
	@SerializedName("salCart")
	@Expose
	private SalCart salCart;

	/**
	 * No args constructor for use in serialization
	 */
	public AddItemsToCartModel()
	{
	}

	/**
	 * @param cartItemId
	 * @param availableOptions
	 * @param salCart
	 */
	public AddItemsToCartModel(String cartItemId, ArrayList<AvailableOption> availableOptions, SalCart salCart)
	{
		this.cartItemId = cartItemId;
		this.availableOptions = availableOptions;
		this.salCart = salCart;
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

	public AddItemsToCartModel withCartItemId(String cartItemId)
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
	public void setAvailableOptions(ArrayList<AvailableOption> availableOptions)
	{
		this.availableOptions = availableOptions;
	}

	public AddItemsToCartModel withAvailableOptions(ArrayList<AvailableOption> availableOptions)
	{
		this.availableOptions = availableOptions;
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

	public AddItemsToCartModel withSalCart(SalCart salCart)
	{
		this.salCart = salCart;
		return this;
	}

	public String getBundleId()
	{
		return bundleId;
	}

	public void setBundleId(String bundleId)
	{
		this.bundleId = bundleId;
	}

	public List<BundleItem> getBundleItems()
	{
		return bundleItems;
	}

	public void setBundleItems(List<BundleItem> bundleItems)
	{
		this.bundleItems = bundleItems;
	}

}
