package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is Object, so its runtime type follows the JSON: a number arrives as a Double,
 * quoted text as a String, and a missing key as null. Check the type before casting price or
 * seqNumber.
 */
public class Item991Info implements Serializable
{
	@SerializedName("seqNumber")
	@Expose
	private Object seqNumber;
	@SerializedName("condition")
	@Expose
	private Object condition;
	@SerializedName("comments")
	@Expose
	private Object comments;
	@SerializedName("price")
	@Expose
	private Object price;

	/**
	 * @return The seqNumber
	 */
	public Object getSeqNumber()
	{
		return seqNumber;
	}

	/**
	 * @param seqNumber
	 *            The seqNumber
	 */
	public void setSeqNumber(Object seqNumber)
	{
		this.seqNumber = seqNumber;
	}

	/**
	 * @return The condition
	 */
	public Object getCondition()
	{
		return condition;
	}

	/**
	 * @param condition
	 *            The condition
	 */
	public void setCondition(Object condition)
	{
		this.condition = condition;
	}

	/**
	 * @return The comments
	 */
	public Object getComments()
	{
		return comments;
	}

	/**
	 * @param comments
	 *            The comments
	 */
	public void setComments(Object comments)
	{
		this.comments = comments;
	}

	/**
	 * @return The price
	 */
	public Object getPrice()
	{
		return price;
	}

	/**
	 * @param price
	 *            The price
	 */
	public void setPrice(Object price)
	{
		this.price = price;
	}

}
