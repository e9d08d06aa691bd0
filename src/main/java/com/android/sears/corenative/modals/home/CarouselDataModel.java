/*
 * Five string lists filled by setters and read back as single strings. Click URL and image return
 * their first entry, or "" when the list is empty. Name joins all entries. Platform and segment
 * return their first entry.
 */
package com.android.sears.corenative.modals.home;

import java.util.ArrayList;
import java.util.List;

public class CarouselDataModel
{
	private List<String> clickURLList = new ArrayList<String>();
	private List<String> imageList = new ArrayList<String>();
	private List<String> namesList = new ArrayList<String>();
	private List<String> platformList = new ArrayList<String>();
	private List<String> segmentList = new ArrayList<String>();

	public String getClickURL()
	{
		return clickURLList != null && clickURLList.size() >= 1 ? clickURLList.get(0) : "";
	}

	/**
	 * Appends rather than replaces, so calling it twice keeps the entries from both calls; a null
	 * argument throws NullPointerException.
	 */
	public void setClickURL(List<String> clickURL)
	{
		clickURLList.addAll(clickURL);
	}

	public String getImage()
	{
		return imageList != null && imageList.size() >= 1 ? imageList.get(0) : "";
	}

	public void setImage(List<String> image)
	{
		imageList.addAll(image);
	}

	/**
	 * Joins entries with no separator, so ["Big ", "Sale"] gives "Big Sale" and an empty list
	 * gives "".
	 */
	public String getName()
	{
		StringBuilder stringBuilder = new StringBuilder();
		for(String string : namesList)
			stringBuilder.append(string);

		return stringBuilder.toString();
	}

	public void setName(List<String> name)
	{
		namesList.addAll(name);
	}

	public String getPlatform()
	{
		// Throws IndexOutOfBoundsException when setPlatform has added no entry; getSegment behaves
		// the same way.
		return platformList.get(0);
	}

	public void setPlatform(List<String> platform)
	{
		platformList.addAll(platform);
	}

	public String getSegment()
	{
		return segmentList.get(0);
	}

	public void setSegment(List<String> segment)
	{
		segmentList.addAll(segment);
	}
}
