/*
 * Holds one day's totals for steps, walking, running and sport time, keyed by a day string; it
 * does no arithmetic of its own.
 */
package com.bj8264.alvetor.android.models.entity;

public class IntelligentEquipmentTotal {
	private String day;
	private Long totalStep;
	private Long totalWalking;
	private Long totalRunning;
	private Long totalSporttime;

	public IntelligentEquipmentTotal() {
		super();
	}
	

	/**
	 * Sets only the day and leaves the four totals null until they are set, so code that sums them
	 * must check for null before unboxing.
	 */
	public IntelligentEquipmentTotal(String day) {
		super();
		this.day = day;
	}


	/**
	 * Assigns all five values as given, with no validation and nothing derived between them.
	 */
	public IntelligentEquipmentTotal(String day, Long totalStep, Long totalWalking, Long totalRunning, Long totalSporttime) {
		super();
		this.day = day;
		this.totalStep = totalStep;
		this.totalWalking = totalWalking;
		this.totalRunning = totalRunning;
		this.totalSporttime = totalSporttime;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public Long getTotalStep() {
		return totalStep;
	}

	public void setTotalStep(Long totalStep) {
		this.totalStep = totalStep;
	}

	public Long getTotalWalking() {
		return totalWalking;
	}

	public void setTotalWalking(Long totalWalking) {
		this.totalWalking = totalWalking;
	}

	public Long getTotalRunning() {
		return totalRunning;
	}

	public void setTotalRunning(Long totalRunning) {
		this.totalRunning = totalRunning;
	}

	public Long getTotalSporttime() {
		return totalSporttime;
	}

	public void setTotalSporttime(Long totalSporttime) {
		this.totalSporttime = totalSporttime;
	}
}
