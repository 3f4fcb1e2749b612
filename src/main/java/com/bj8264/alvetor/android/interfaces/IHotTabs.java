/*
 * Takes concrete ArrayLists rather than List: HotTab objects for hot tabs and plain Strings for
 * search tabs.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.HotTab;

import java.util.ArrayList;

public interface IHotTabs extends INetBase{
    void setHotTabList(ArrayList<HotTab> hotTabList);
    void setSearchTabList(ArrayList<String> searchTabList);
}
