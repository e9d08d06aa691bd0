/*
 * Gson-mapped cart count response extending SALResponseModel, carrying the cart id, session, user
 * and site identifiers and the item count. It has only plain getters and setters, with no chaining
 * variants.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CCILCartCount extends SALResponseModel
{
	@SerializedName("crspSessionId")
	@Expose
	private String crspSessionId;

	@SerializedName("cartId")
	@Expose
	private String cartId;
	@SerializedName("crspUserId")
	@Expose
	private String crspUserId;
	@SerializedName("crspSite")
	@Expose
	private String crspSite;
	/**
	 * A boxed Integer stays null when the key is absent, so unboxing it into an int without a null
	 * check throws NullPointerException.
	 */
	@SerializedName("count")
	@Expose
	private Integer count;

	public String getCrspSessionId()
	{
		return crspSessionId;
	}

	public void setCrspSessionId(String crspSessionId)
	{
		this.crspSessionId = crspSessionId;
	}

	public String getCrspUserId()
	{
		return crspUserId;
	}

	public void setCrspUserId(String crspUserId)
	{
		this.crspUserId = crspUserId;
	}

	public String getCrspSite()
	{
		return crspSite;
	}

	public void setCrspSite(String crspSite)
	{
		this.crspSite = crspSite;
	}

	public String getCartId()
	{
		return cartId;
	}

	public void setCartId(String cartId)
	{
		this.cartId = cartId;
	}

	public Integer getCount()
	{
		return count;
	}

	public void setCount(Integer count)
	{
		this.count = count;
	}

}
