/*
 * Network callback that clears and fills a list of Picture; unlike INetBaseList, it requires an
 * ArrayList.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.Picture;

import java.util.ArrayList;

public interface IPictureList extends INetBase {
	
	public void listClear();
	public void listAddAll(ArrayList<Picture> appFeedAdAppList);

}
