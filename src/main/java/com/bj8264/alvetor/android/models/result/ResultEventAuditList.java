package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.EventAudit;
import java.io.Serializable;
import java.util.List;

public class ResultEventAuditList implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<EventAudit> applyList;
	private String next;

	public List<EventAudit> getApplyList() {
		return applyList;
	}

	public void setApplyList(List<EventAudit> applyList) {
		this.applyList = applyList;
	}

	public String getNext() {
		return next;
	}

	public void setNext(String next) {
		this.next = next;
	}

}
