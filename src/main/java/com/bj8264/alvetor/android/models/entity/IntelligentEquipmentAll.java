/*
 * Holds an id with accumulated step and time totals as boxed Longs. The only constructor takes all
 * three, so an instance cannot be created empty, though any argument may be null.
 */
package com.bj8264.alvetor.android.models.entity;

public class IntelligentEquipmentAll {
	private Long id;
	private Long allStep;
	private Long allTime;

	public IntelligentEquipmentAll(Long id, Long allStep, Long allTime) {
		super();
		this.id = id;
		this.allStep = allStep;
		this.allTime = allTime;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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
