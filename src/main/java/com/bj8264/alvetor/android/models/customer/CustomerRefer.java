/*
 * Holds a Refer with related user, picture, feed and reply entries, plus an int type.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Feed;
import com.bj8264.alvetor.android.models.entity.Picture;
import com.bj8264.alvetor.android.models.entity.Refer;
import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.UserBasic;

public class CustomerRefer {

	private Refer referEntry;

	private UserBasic userBasicEntry;
	
	private Picture pictureEntry;
	
	private Feed feedEntry;

	private Reply replyEntry;

	/**
	 * Any int is accepted; it reads 0 until setType is called.
	 */
	private int type;
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
	
}
