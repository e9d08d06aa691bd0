/*
 * Static holders for the menu list, its adapter, the menu strings and a WebView, shared across the
 * whole process. Each one is null until its setter runs, and UpdateUIUtils reads the adapter and
 * the list without checks.
 */
package com.android.sears.utility;

import android.webkit.WebView;

import com.android.sears.adapter.MainMenuListAdapter;

import java.util.ArrayList;

public class Variables {
	/**
	 * Protected rather than private, so the package and subclasses can reach it without the
	 * accessors.
	 */
	protected static WebView webView;
	private static String[] mainMenuListValues;
	private static MainMenuListAdapter menuAdapter;
	private static ArrayList adapterValue;

	public static WebView getWebView() {
		return webView;
	}

	public static void setWebView(WebView webView) {
		Variables.webView = webView;
	}

	public static String[] getMainMenuListValues() {
		return mainMenuListValues;
	}

	public static void setMainMenuListValues(String[] mainMenuListValues) {
		Variables.mainMenuListValues = mainMenuListValues;
	}

	public static MainMenuListAdapter getMenuAdapter() {
		return menuAdapter;
	}

	public static void setMenuAdapter(MainMenuListAdapter menuAdapter) {
		Variables.menuAdapter = menuAdapter;
	}

	public static ArrayList getAdapterValue() {
		return adapterValue;
	}

	public static void setAdapterValue(ArrayList adapterValue) {
		Variables.adapterValue = adapterValue;
	}

}
