/*
 * Network callback for sending a feed: setFeedId pairs a boxed Long feed id with a draft id,
 * content and a SelectPicture list; onCancel hands back the draft's content, location strings,
 * pictures and topic; deleteDraftById needs an Android Context.
 */
package com.bj8264.alvetor.android.it;

import android.content.Context;

import com.bj8264.alvetor.android.models.entity.SelectPicture;

import java.util.List;

public interface ISendFeed extends INetBase{
		public void setFeedId(Long feedId, long draftId,String content,List<SelectPicture> list);
		
		public void onCancel(long draftId, String content, int listSize, String address,
				String feed_create_location_latitude, String feed_create_location_longitude,
				String feed_create_city_name, List<SelectPicture> selectPictures, 
				long topicId, String topicTitle);
		public void deleteDraftById(Context context, long id);
	}
