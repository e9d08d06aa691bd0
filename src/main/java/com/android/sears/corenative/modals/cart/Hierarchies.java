/*
 * Gson-mapped wrapper around a list of SpecificHierarchy entries from the pdp models, starting
 * empty so a missing key still yields a list. The setter stores the given list reference, which
 * the getter then returns.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.corenative.modals.pdp.SpecificHierarchy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Hierarchies implements Serializable
{
	@SerializedName("specificHierarchy")
	@Expose
	private List<SpecificHierarchy> specificHierarchy = new ArrayList<SpecificHierarchy>();

	/**
	 * @return The specificHierarchy
	 */
	public List<SpecificHierarchy> getSpecificHierarchy()
	{
		return specificHierarchy;
	}

	/**
	 * @param specificHierarchy
	 *            The specificHierarchy
	 */
	public void setSpecificHierarchy(List<SpecificHierarchy> specificHierarchy)
	{
		this.specificHierarchy = specificHierarchy;
	}

}
