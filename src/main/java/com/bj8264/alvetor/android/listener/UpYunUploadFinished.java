/*
 * Callback reached after an upload step, carrying everything needed to build a feed: text, audio
 * details, place names, coordinates, type, selected pictures and a termini id.
 */
package com.bj8264.alvetor.android.listener;

import com.bj8264.alvetor.android.interfaces.ISendFeed;
import com.bj8264.alvetor.android.models.entity.SelectPicture;

import java.util.List;

public interface UpYunUploadFinished {
    public void onUpYunUploadFinished(ISendFeed me, String content, int audioLength, String placeName,
                                      String cityName, String provinceName, String countryName, int feedType, String feedTypeName, List<SelectPicture> pictureEntryList, long audioSize, String audioFileName, Double longitude, Double latitude, Long terminiId, String audioUri);
}
