package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Has the same fields and JSON keys as EarnPointsSummary, yet is a separate type, so one cannot be
 * assigned or cast to the other. Points stay Strings and need parsing before arithmetic or numeric
 * comparison.
 */
public class EarnPointsSummary_ implements Serializable
{
	@SerializedName("basePoints")
	@Expose
	private String basePoints;
	@SerializedName("otherPoints")
	@Expose
	private String otherPoints;
	@SerializedName("couponPoints")
	@Expose
	private String couponPoints;
	@SerializedName("totalPoints")
	@Expose
	private String totalPoints;

	/**
	 * @return The basePoints
	 */
	public String getBasePoints()
	{
		return basePoints;
	}

	/**
	 * @param basePoints
	 *            The basePoints
	 */
	public void setBasePoints(String basePoints)
	{
		this.basePoints = basePoints;
	}

	/**
	 * @return The otherPoints
	 */
	public String getOtherPoints()
	{
		return otherPoints;
	}

	/**
	 * @param otherPoints
	 *            The otherPoints
	 */
	public void setOtherPoints(String otherPoints)
	{
		this.otherPoints = otherPoints;
	}

	/**
	 * @return The couponPoints
	 */
	public String getCouponPoints()
	{
		return couponPoints;
	}

	/**
	 * @param couponPoints
	 *            The couponPoints
	 */
	public void setCouponPoints(String couponPoints)
	{
		this.couponPoints = couponPoints;
	}

	/**
	 * @return The totalPoints
	 */
	public String getTotalPoints()
	{
		return totalPoints;
	}

	/**
	 * @param totalPoints
	 *            The totalPoints
	 */
	public void setTotalPoints(String totalPoints)
	{
		this.totalPoints = totalPoints;
	}

}
