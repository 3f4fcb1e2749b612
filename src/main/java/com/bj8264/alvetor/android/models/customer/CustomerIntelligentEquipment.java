package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentAll;
import com.bj8264.alvetor.android.models.entity.IntelligentEquipmentTotal;
import java.io.Serializable;
import java.util.List;

/**
 * Step history of a band: the daily totals and the overall total.
 */
public class CustomerIntelligentEquipment implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<IntelligentEquipmentTotal> list;
	private IntelligentEquipmentAll all;
	private String next;

	public List<IntelligentEquipmentTotal> getList() {
		return list;
	}

	public void setList(List<IntelligentEquipmentTotal> list) {
		this.list = list;
	}

	public IntelligentEquipmentAll getAll() {
		return all;
	}

	public void setAll(IntelligentEquipmentAll all) {
		this.all = all;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

}
