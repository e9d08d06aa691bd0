/*
 * Gson-mapped response holding only the updated SalCart on top of SALResponseModel; unlike the
 * sibling cart models it does not implement Serializable.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCartModel extends SALResponseModel
{

	@SerializedName("salCart")
	@Expose
	private SalCart salCart;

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

}
