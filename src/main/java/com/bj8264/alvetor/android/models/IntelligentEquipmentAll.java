/*
 * Holds the overall figures for one piece of equipment: a record id, the equipment id, a step
 * total and a time total. All four are nullable Long values that the constructor sets together and
 * the setters can change later.
 */
package com.bj8264.alvetor.android.models;

public class IntelligentEquipmentAll{

	
	 private Long id;
	 private Long equipmentId; 
	 /**
	  * 所有步数
	  */
	 private Long allStep;
	 /**
	  * 所有的时间
	  */
	 private Long allTime;
	 
	/**
	 * Takes the four values in field order. There is no no-argument constructor, so each instance
	 * is built with all four supplied, though any of them may be null.
	 */
	public IntelligentEquipmentAll(Long id,Long equipmentId,Long allStep,Long allTime){
		
		this.id=id;
		this.equipmentId=equipmentId;
		this.allStep=allStep;
		this.allTime=allTime;
		
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getEquipmentId() {
		return equipmentId;
	}

	public void setEquipmentId(Long equipmentId) {
		this.equipmentId = equipmentId;
	}

	public Long getAllTime() {
		return allTime;
	}

	public void setAllTime(Long allTime) {
		this.allTime = allTime;
	}

	public Long getAllStep() {
		return allStep;
	}

	public void setAllStep(Long allStep) {
		this.allStep = allStep;
	}
	
	
	
}
