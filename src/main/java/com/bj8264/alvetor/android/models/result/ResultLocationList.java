package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.Location;
import java.io.Serializable;
import java.util.List;

public class ResultLocationList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Location> locationList;

	public List<Location> getLocationList() {
		return locationList;
	}

	public void setLocationList(List<Location> locationList) {
		this.locationList = locationList;
	}

}
