/*
 * Holds a list of tab strings, readable only through its getter.
 */
package com.bj8264.alvetor.android.models.result;

import java.util.ArrayList;

public class ResultSearchTabList {

	private ArrayList<String> tabList;

	public ArrayList<String> getTabList() {
		return tabList;
	}

	private String next;
	
}
