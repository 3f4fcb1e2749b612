/*
 * Exposes a HotTab list through a getter only; nothing in this class assigns it.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.HotTab;

import java.util.ArrayList;

public class ResultHotTabList {

	private ArrayList<HotTab> hotTabList;

	public ArrayList<HotTab> getHotTabList() {
		return hotTabList;
	}

}
