/*
 * Network callback whose single AddPictureDone method carries the draft id, content, location as
 * strings and as boxed Doubles, a type id, a map string, the selected pictures and the topic;
 * boxed parameters may be null.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.SelectPicture;

import java.util.List;

public interface ISendPicture extends INetBase{
	public void AddPictureDone(long id, String content, int listSize, String address,
			String feed_create_location_latitude, String feed_create_location_longitude,
			String feed_create_city_name, int typeId,String googleMapString,List<SelectPicture> selectPictures,
			String addressStr, Double loc_lat, Double loc_lon, Long topicId,
			String topicTitle) ;
}
