/*
 * Holds one node of a category tree as plain strings: its group id, top, parent and current node,
 * display, experience, SEO and category names, a leaf indicator and two URLs. Setters store values
 * unchanged, and two getters reshape them on read: the group id getter returns only the last path
 * segment and the SEO URL getter drops the first character. The other getters return the stored
 * value as is.
 */
package com.android.sears.parser.object;

public class ChildNode {
	private String catgroupId;
	private String topNode;
	private String parentNode;
	private String displayName;
	private String leafNodeInd;
	private String currentNode;
	private String experienceName;
	private String seoName;
	private String categoryName;
	private String seoUrl;
	private String asapUrl;

	/**
	 * Returns only the text after the last slash, e.g. "a/b/123" gives "123"; a value without any
	 * slash comes back whole.
	 */
	public String getCatgroupId() {
		String[] catIds = catgroupId.split("/");
		return catIds[catIds.length-1];
	}

	public void setCatgroupId(String catgroupId) {
		this.catgroupId = catgroupId;
	}
	
	public String getTopNode() {
		return topNode;
	}
	
	public void setTopNode(String topNode) {
		this.topNode = topNode;
	}
	
	public String getParentNode() {
		return parentNode;
	}
	
	public void setParentNode(String parentNode) {
		this.parentNode = parentNode;
	}
	
	public String getDisplayName() {
		return displayName;
	}
	
	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}
	
	public String getLeafNodeInd() {
		return leafNodeInd;
	}
	
	public void setLeafNodeInd(String leafNodeInd) {
		this.leafNodeInd = leafNodeInd;
	}
	
	public void setCurrentNode(String currentNode) {
		this.currentNode = currentNode;
	}
	
	public String getCurrentNode() {
		return currentNode;
	}
	
	public void setExperienceName(String experienceName) {
		this.experienceName = experienceName;
	}
	
	public String getExperienceName() {
		return experienceName;
	}
	
	public void setSEOUrl(String seoUrl) {
		this.seoUrl = seoUrl;
	}
	
	public String getSEOUrl() {
		// Drops the first character of the stored URL, so "/tools/drills" is returned as
		// "tools/drills" while the field itself keeps the leading slash.
		return seoUrl.substring(1);
	}
	
	public void setSEOName(String seoName){
		this.seoName = seoName;
	}
	
	public String getSEOName(){
		return this.seoName;
	}
	
	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}
	/**
	 * Getter for the category name, named without the get prefix that the other accessors use.
	 */
	public String categoryName() {
		return categoryName;
	}
	
	@Override
	public String toString() {
		// Lists every field except asapUrl, and prints catgroupId and seoUrl as stored rather than
		// as their getters reshape them.
		return "ChildNode [catgroupId=" + catgroupId + ", topNode=" + topNode + ", parentNode=" + parentNode + ", displayName=" + displayName
	+ ", leafNodeInd=" + leafNodeInd 
	+ ", currentNode=" + currentNode + ", experienceName=" + experienceName + ", seoName=" + seoName + ", categoryName=" + categoryName
	+ ", seoUrl=" + seoUrl 
	 + "]";
	}

	public String getAsapUrl() {
		return asapUrl;
	}

	public void setAsapUrl(String asapUrl) {
		this.asapUrl = asapUrl;
	}
}
