package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.Goods;
import java.io.Serializable;
import java.util.List;

public class ResultGoods implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<Goods> list;
	private String nextpage;
	private Boolean no_goods;

	public List<Goods> getList() {
		return list;
	}

	public void setList(List<Goods> list) {
		this.list = list;
	}

	public String getNextpage() {
		return nextpage;
	}

	public void setNextpage(String nextpage) {
		this.nextpage = nextpage;
	}

	public Boolean getNo_goods() {
		return no_goods;
	}

	public void setNo_goods(Boolean no_goods) {
		this.no_goods = no_goods;
	}

}
