/*
 * Wraps a list of EventBatch items given to the constructor. The getter returns that same list
 * reference, so changes made through it are seen by every holder.
 */
package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.entity.EventBatch;

import java.util.ArrayList;

public class ResultCustomerEventBatch {
	private ArrayList<EventBatch> activitieBatchList;
	public ResultCustomerEventBatch(ArrayList<EventBatch> activitieBatchList){
		this.activitieBatchList = activitieBatchList;
	}
	public ArrayList<EventBatch> getActivitieBatchList() {
		return activitieBatchList;
	}
	
}
