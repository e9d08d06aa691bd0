package com.android.sears.parser.object;

/**
 * One location alert switch of the preference panel: its title, description, the tag stored as the
 * preference key, and the default state ("ON" or "OFF") used until the user changes it.
 */
public class LocationPrefNode {
	private String title;
	private String description;
	private String tag;
	private String defaultswitch;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getDefaultswitch() {
		return defaultswitch;
	}

	public void setDefaultswitch(String defaultswitch) {
		this.defaultswitch = defaultswitch;
	}
}
