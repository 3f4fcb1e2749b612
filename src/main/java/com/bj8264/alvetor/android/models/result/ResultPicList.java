package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.Picture;
import java.io.Serializable;
import java.util.ArrayList;

public class ResultPicList implements Serializable {

	private static final long serialVersionUID = 1L;

	private ArrayList<Picture> picList;

	public ArrayList<Picture> getPicList() {
		return picList;
	}

	public void setPicList(ArrayList<Picture> picList) {
		this.picList = picList;
	}

}
