/*
 * Gson-mapped holder of a billing address id typed Object, so a string, a number parsed as Double,
 * or null can arrive. The one-argument constructor, the setter and the chaining
 * withBillingAddressId all set that same single field.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LastCompletedOrderDetails implements Serializable
{
	@SerializedName("billingAddressId")
	@Expose
	private Object billingAddressId;

	/**
	 * No args constructor for use in serialization
	 */
	public LastCompletedOrderDetails()
	{
	}

	/**
	 * @param billingAddressId
	 */
	public LastCompletedOrderDetails(Object billingAddressId)
	{
		this.billingAddressId = billingAddressId;
	}

	/**
	 *
	 * @return
	 * The billingAddressId
	 */
	public Object getBillingAddressId()
	{
		return billingAddressId;
	}

	/**
	 *
	 * @param billingAddressId
	 * The billingAddressId
	 */
	public void setBillingAddressId(Object billingAddressId)
	{
		this.billingAddressId = billingAddressId;
	}

	public LastCompletedOrderDetails withBillingAddressId(Object billingAddressId)
	{
		this.billingAddressId = billingAddressId;
		return this;
	}
}
