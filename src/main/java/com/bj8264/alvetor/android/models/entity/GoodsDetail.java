package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;
import java.util.List;

public class GoodsDetail implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String cate_name;
	private String store_name;
	private String price;
	private String start_place;
	private String tag;
	private String desc_2;
	private String desc_3;
	private String desc_4;
	private String desc_5;
	private List<GoodsImage> goods_images;
	private List<GoodsSpecInfo> spec_info;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCate_name() {
		return cate_name;
	}

	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}

	public String getStore_name() {
		return store_name;
	}

	public void setStore_name(String store_name) {
		this.store_name = store_name;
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

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getDesc_2() {
		return desc_2;
	}

	public void setDesc_2(String desc_2) {
		this.desc_2 = desc_2;
	}

	public String getDesc_3() {
		return desc_3;
	}

	public void setDesc_3(String desc_3) {
		this.desc_3 = desc_3;
	}

	public String getDesc_4() {
		return desc_4;
	}

	public void setDesc_4(String desc_4) {
		this.desc_4 = desc_4;
	}

	public String getDesc_5() {
		return desc_5;
	}

	public void setDesc_5(String desc_5) {
		this.desc_5 = desc_5;
	}

	public List<GoodsImage> getGoods_images() {
		return goods_images;
	}

	public void setGoods_images(List<GoodsImage> goods_images) {
		this.goods_images = goods_images;
	}

	public List<GoodsSpecInfo> getSpec_info() {
		return spec_info;
	}

	public void setSpec_info(List<GoodsSpecInfo> spec_info) {
		this.spec_info = spec_info;
	}

}
