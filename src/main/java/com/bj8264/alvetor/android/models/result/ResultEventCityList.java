/*
 * Holds two EventCity lists, one in cityListHot and one in cityListOther.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.EventCity;

import java.util.List;

public class ResultEventCityList {
	
	/**
	 * The two lists are independent; nothing here stops a city appearing in both.
	 */
	private List<EventCity> cityListHot;
	private List<EventCity> cityListOther;
	
	
	public List<EventCity> getCityListHot() {
		return cityListHot;
	}
	public void setCityListHot(List<EventCity> cityListHot) {
		this.cityListHot = cityListHot;
	}
	public List<EventCity> getCityListOther() {
		return cityListOther;
	}
	public void setCityListOther(List<EventCity> cityListOther) {
		this.cityListOther = cityListOther;
	}
}
