package com.bj8264.alvetor.android.models.customer;

import java.io.Serializable;
import java.util.List;

public class CustomerProvinceInfoListByNationInfoId implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<ProvinceInfoListBean> provinceInfoList;

	public static class ProvinceInfoListBean implements Serializable {
		private static final long serialVersionUID = 1L;
		private Long id;
		private String name;
		private String alias;

		public Long getId() {
			return id;
		}

		public void setId(Long id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAlias() {
			return alias;
		}

		public void setAlias(String alias) {
			this.alias = alias;
		}
	}

	public List<ProvinceInfoListBean> getProvinceInfoList() {
		return provinceInfoList;
	}

	public void setProvinceInfoList(List<ProvinceInfoListBean> provinceInfoList) {
		this.provinceInfoList = provinceInfoList;
	}

}
