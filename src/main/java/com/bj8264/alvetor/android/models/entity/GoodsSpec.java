package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * The next departure of a goods item in the goods list: month (m) and day (d).
 */
public class GoodsSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private String m;
	private String d;

	public String getM() {
		return m;
	}

	public String getD() {
		return d;
	}
}
