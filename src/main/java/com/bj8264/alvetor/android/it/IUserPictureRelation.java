/*
 * Network callback with setNext and a mapPut that stores a UserPictureRelation under a boxed Long
 * picture id.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.UserPictureRelation;

public interface IUserPictureRelation extends INetBase {
	public void setNext(String next);
	public void mapPut(Long pictureId, UserPictureRelation userPictureRelation);		
}
