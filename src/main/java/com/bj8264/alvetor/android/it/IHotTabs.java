/*
 * Network callback that receives hot tabs as HotTab objects and search tabs as plain Strings, both
 * as ArrayList.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.HotTab;

import java.util.ArrayList;

public interface IHotTabs extends INetBase {
	public void setHotTabList(ArrayList<HotTab> hotTabList);
	public void setSearchTabList(ArrayList<String> searchTabList);
}
