/*
 * Network callback that clears and fills a list of Location items.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.Location;

import java.util.List;

public interface ILocation extends INetBase {

	public void listAddAll(List<Location> items);
	public void listClear();
}
