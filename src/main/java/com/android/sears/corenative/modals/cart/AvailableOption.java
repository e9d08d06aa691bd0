/*
 * Gson-mapped description of one option held by AddItemsToCartModel and BundleItem, with a type,
 * name, part number and price, and several fields typed Object to take whatever JSON shape
 * arrives. Each field has a getter, a setter and a with-variant returning this for chaining.
 * equals and hashCode compare all eleven fields, so options from separate responses can be matched
 * by value in lists, sets and maps.
 */
package com.android.sears.corenative.modals.cart;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailableOption implements Serializable
{
	@SerializedName("type")
	@Expose
	private String type;
	@SerializedName("name")
	@Expose
	private String name;
	@SerializedName("partNum")
	@Expose
	private String partNum;
	/**
	 * A primitive, so a missing price key leaves 0.0 rather than null, and the two boolean fields
	 * likewise default to false.
	 */
	@SerializedName("price")
	@Expose
	private double price;
	@SerializedName("multipleSelection")
	@Expose
	private boolean multipleSelection;
	/**
	 * Typed Object, so by default Gson fills it with whatever the JSON holds: a String, a Double
	 * for any number, a Boolean, a list or a map. Equality on it therefore depends on that runtime
	 * type, so the number 5 and the string "5" do not match.
	 */
	@SerializedName("code")
	@Expose
	private Object code;
	@SerializedName("duration")
	@Expose
	private Object duration;
	@SerializedName("imageUrl")
	@Expose
	private Object imageUrl;
	@SerializedName("assocSourceType")
	@Expose
	private Object assocSourceType;

	@SerializedName("lineItemInd")
	@Expose
	private boolean lineItemInd;

	/**
	 * Object, not boolean: a JSON true arrives as Boolean, but a string value is stored as a
	 * String, so callers must check the type before treating it as a flag.
	 */
	@SerializedName("isZipCodeRequired")
	@Expose
	private Object isZipCodeRequired;

	/**
	 * No args constructor for use in serialization
	 */
	public AvailableOption()
	{
	}

	/**
	 * @param lineItemInd
	 * @param imageUrl
	 * @param assocSourceType
	 * @param multipleSelection
	 * @param name
	 * @param duration
	 * @param code
	 * @param price
	 * @param type
	 * @param partNum
	 * @param isZipCodeRequired
	 */
	public AvailableOption(String type, String name, String partNum, double price, boolean multipleSelection, Object code, Object duration, Object imageUrl, Object assocSourceType, boolean lineItemInd, Object isZipCodeRequired)
	{
		// Arguments follow the declaration order, not the order of the @param list above, and with
		// two booleans and five Object slots a swapped argument still compiles.
		this.type = type;
		this.name = name;
		this.partNum = partNum;
		this.price = price;
		this.multipleSelection = multipleSelection;
		this.code = code;
		this.duration = duration;
		this.imageUrl = imageUrl;
		this.assocSourceType = assocSourceType;
		this.lineItemInd = lineItemInd;
		this.isZipCodeRequired = isZipCodeRequired;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public AvailableOption withType(String type)
	{
		this.type = type;
		return this;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public AvailableOption withName(String name)
	{
		this.name = name;
		return this;
	}

	public String getPartNum()
	{
		return partNum;
	}

	public void setPartNum(String partNum)
	{
		this.partNum = partNum;
	}

	public AvailableOption withPartNum(String partNum)
	{
		this.partNum = partNum;
		return this;
	}

	public double getPrice()
	{
		return price;
	}

	public void setPrice(double price)
	{
		this.price = price;
	}

	public AvailableOption withPrice(double price)
	{
		this.price = price;
		return this;
	}

	public boolean isMultipleSelection()
	{
		return multipleSelection;
	}

	public void setMultipleSelection(boolean multipleSelection)
	{
		this.multipleSelection = multipleSelection;
	}

	public AvailableOption withMultipleSelection(boolean multipleSelection)
	{
		this.multipleSelection = multipleSelection;
		return this;
	}

	public Object getCode()
	{
		return code;
	}

	public void setCode(Object code)
	{
		this.code = code;
	}

	public AvailableOption withCode(Object code)
	{
		this.code = code;
		return this;
	}

	public Object getDuration()
	{
		return duration;
	}

	public void setDuration(Object duration)
	{
		this.duration = duration;
	}

	public AvailableOption withDuration(Object duration)
	{
		this.duration = duration;
		return this;
	}

	public Object getImageUrl()
	{
		return imageUrl;
	}

	public void setImageUrl(Object imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public AvailableOption withImageUrl(Object imageUrl)
	{
		this.imageUrl = imageUrl;
		return this;
	}

	public Object getAssocSourceType()
	{
		return assocSourceType;
	}

	public void setAssocSourceType(Object assocSourceType)
	{
		this.assocSourceType = assocSourceType;
	}

	public AvailableOption withAssocSourceType(Object assocSourceType)
	{
		this.assocSourceType = assocSourceType;
		return this;
	}

	public boolean isLineItemInd()
	{
		return lineItemInd;
	}

	public void setLineItemInd(boolean lineItemInd)
	{
		this.lineItemInd = lineItemInd;
	}

	public AvailableOption withLineItemInd(boolean lineItemInd)
	{
		this.lineItemInd = lineItemInd;
		return this;
	}

	public Object getIsZipCodeRequired()
	{
		return isZipCodeRequired;
	}

	public void setIsZipCodeRequired(Object isZipCodeRequired)
	{
		this.isZipCodeRequired = isZipCodeRequired;
	}

	public AvailableOption withIsZipCodeRequired(Object isZipCodeRequired)
	{
		this.isZipCodeRequired = isZipCodeRequired;
		return this;
	}

	/**
	 * Two options are equal only when they are exactly the same class and every field matches.
	 * A null reference field matches only a null field on the other side.
	 */
	@Override
	public boolean equals(final Object o)
	{
		if (this == o)
			return true;
		// getClass rather than instanceof, so an instance of a subclass never equals a plain
		// AvailableOption, which keeps equals symmetric.
		if (o == null || getClass() != o.getClass())
			return false;

		AvailableOption that = (AvailableOption) o;

		// Double.compare instead of ==, so two NaN prices count as equal while 0.0 and -0.0 do
		// not, matching the bit-based hash of price below.
		if (Double.compare(that.price, price) != 0)
			return false;
		if (multipleSelection != that.multipleSelection)
			return false;
		if (lineItemInd != that.lineItemInd)
			return false;
		if (type != null ? !type.equals(that.type) : that.type != null)
			return false;
		if (name != null ? !name.equals(that.name) : that.name != null)
			return false;
		if (partNum != null ? !partNum.equals(that.partNum) : that.partNum != null)
			return false;
		if (code != null ? !code.equals(that.code) : that.code != null)
			return false;
		if (duration != null ? !duration.equals(that.duration) : that.duration != null)
			return false;
		if (imageUrl != null ? !imageUrl.equals(that.imageUrl) : that.imageUrl != null)
			return false;
		if (assocSourceType != null ? !assocSourceType.equals(that.assocSourceType) : that.assocSourceType != null)
			return false;
		return isZipCodeRequired != null ? isZipCodeRequired.equals(that.isZipCodeRequired) : that.isZipCodeRequired == null;

	}

	/**
	 * Uses the same fields as equals, so add or drop a field in both places, or equal objects may
	 * hash differently in sets and maps. A null reference field contributes 0.
	 */
	@Override
	public int hashCode()
	{
		int result;
		long temp;
		// Starts from the hash of type and folds in each later field as 31 * result + its hash;
		// int overflow just wraps around, which hashing tolerates.
		result = type != null ? type.hashCode() : 0;
		result = 31 * result + (name != null ? name.hashCode() : 0);
		result = 31 * result + (partNum != null ? partNum.hashCode() : 0);
		// doubleToLongBits gives the 64-bit pattern of price, and XOR of its high and low halves
		// squeezes it into an int. For 1.0 the bits are 0x3FF0000000000000 and the low half is 0,
		// so the contribution is 0x3FF00000, which is 1072693248.
		temp = Double.doubleToLongBits(price);
		result = 31 * result + (int) (temp ^ (temp >>> 32));
		// Booleans add 1 for true and 0 for false.
		result = 31 * result + (multipleSelection ? 1 : 0);
		result = 31 * result + (code != null ? code.hashCode() : 0);
		result = 31 * result + (duration != null ? duration.hashCode() : 0);
		result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
		result = 31 * result + (assocSourceType != null ? assocSourceType.hashCode() : 0);
		result = 31 * result + (lineItemInd ? 1 : 0);
		result = 31 * result + (isZipCodeRequired != null ? isZipCodeRequired.hashCode() : 0);
		return result;
	}
}
