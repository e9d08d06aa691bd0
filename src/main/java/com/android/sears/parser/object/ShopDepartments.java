/*
 * Plain data holder for a shop department's display, vertical and image names, category group id,
 * rank, experience and SEO URL. The first four fields start out holding their own names as text,
 * while rank, experience and the SEO URL stay null until set.
 */
package com.android.sears.parser.object;

public class ShopDepartments {

	private String displayName = "displayName";
	private String verticalName = "verticalName";
	private String imgName = "imgName";
	private String catGroupId = "catGroupId";
	private String rank;
	private String experience;
	private String seoURL;

	public String getDisplayName() {
		return displayName;
	}
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	public String getVerticalName() {
		return verticalName;
	}
	public void setVerticalName(String verticalName) {
		this.verticalName = verticalName;
	}
	public String getImgName() {
		return imgName;
	}
	public void setImgName(String imgName) {
		this.imgName = imgName;
	}
	public String getCatGroupId() {
		return catGroupId;
	}
	public void setCatGroupId(String catGroupId) {
		this.catGroupId = catGroupId;
	}
	
	public void setRank(String rank){
	
		this.rank = rank;
	}
	
	public String getRank(){
		return this.rank;
	}

	public String getExperience() {
		return experience;
	}

	public void setExperience(String experience) {
		this.experience = experience;
	}
	
	/**
	 * The setter is spelled setSeoUrl while its getter is getSeoURL; both read and write the same
	 * field.
	 */
	public void setSeoUrl (String seoURL){
		this.seoURL = seoURL;
	}
	
	public String getSeoURL() {
		return seoURL;
	}

}
