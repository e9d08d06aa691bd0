package com.android.sears.parser.object;

import java.util.ArrayList;

/**
 * One level of the category browse tree: the category's display name, its canonical URL and its
 * child categories.
 */
public class NLevelNode {
	private String displayName;
	private String canonicalURL;
	private ArrayList<ChildNode> childNodes;

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setCanonicalURL(String canonicalURL) {
		this.canonicalURL = canonicalURL;
	}

	public ArrayList<ChildNode> getChildNodes() {
		return childNodes;
	}

	public void setChildNodes(ArrayList<ChildNode> childNodes) {
		this.childNodes = childNodes;
	}
}
