package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;
import java.util.List;

public class Goods implements Serializable {

	private static final long serialVersionUID = 1L;

	private String goods_id;
	private String title;
	private String default_image;
	private String price;
	private String start_place;
	private GoodsSpec goods_spec;

	public String getGoods_id() {
		return goods_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDefault_image() {
		return default_image;
	}

	public void setDefault_image(String default_image) {
		this.default_image = default_image;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getStart_place() {
		return start_place;
	}

	public void setStart_place(String start_place) {
		this.start_place = start_place;
	}

	public GoodsSpec getGoods_spec() {
		return goods_spec;
	}

	public void setGoods_spec(GoodsSpec goods_spec) {
		this.goods_spec = goods_spec;
	}

}
