package com.android.sears.adapter;

/**
 * Mutable holder for a banner's title, description and id. There are no checks, so null strings
 * are stored and returned unchanged.
 */
public class StoreBannerList {
    protected String title;
    protected String titledescription;
    protected int id;
	
	public StoreBannerList(String title, String titledescription, int id) {
		this.title = title;
		this.titledescription = titledescription;
		this.id = id;
	}
	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}
	/**
	 * @param title the title to set
	 */
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * @return the titledescription
	 */
	public String getTitleDescription() {
		return titledescription;
	}
	/**
	 * @param titledescription the titledescription to set
	 */
	public void setTitleDescription(String titledescription) {
		this.titledescription = titledescription;
	}
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

}
