package com.melvetia.twibibleofflineaudio.utils;

/**
 * Two strings shown by one list row: a title and the line under it. Each screen reads them under the
 * names that fit its rows (a book's English and Twi names, a chapter label and number, ...).
 */
public class DrawerItem {
	private String title;
	private String subtitle;

	public DrawerItem(String title, String subtitle) {
		this.title = title;
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getName() {
		return title;
	}

	public String getLabel() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDescription() {
		return subtitle;
	}

	public String getLocalName() {
		return subtitle;
	}

	public String getNumber() {
		return subtitle;
	}
}
