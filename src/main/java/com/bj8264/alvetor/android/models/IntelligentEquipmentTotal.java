/*
 * Carries one pedometer's totals for a single day: step count, walking and running counts and
 * sport time, keyed by a record id and an equipment id, with the day kept as text. The constructor
 * fills every field at once, and each field has a plain getter and setter, so the object stays
 * mutable after creation.
 */
package com.bj8264.alvetor.android.models;

public class IntelligentEquipmentTotal
{

	private Long id;
	private Long equipmentId;

	/**
	 * 计步器名称
	 */
	private String equipmentName;

	/**
	 * 当天日期
	 */
	private String day;

	/**
	 * 总步数
	 */
	private Long totalStep;

	/**
	 * 总走步数
	 */
	private Long totalWalking;

	/**
	 * 总走跑数
	 */
	private Long totalRunning;

	/**
	 * 总运动时间
	 */
	private Long totalSporttime;

	/**
	 * Arguments follow field order, and the boxed Long parameters accept null. The day string is
	 * stored as given, with no parsing or format check.
	 */
	public IntelligentEquipmentTotal(Long id, Long equipmentId, String equipmentName, String day, Long totalStep,
			Long totalWalking, Long totalRunning, Long totalSporttime)
	{
		this.id = id;
		this.equipmentId = equipmentId;
		this.equipmentName = equipmentName;
		this.day = day;
		this.totalStep = totalStep;
		this.totalWalking = totalWalking;
		this.totalRunning = totalRunning;
		this.totalSporttime = totalSporttime;
	}

	public Long getId()
	{
		return id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public Long getEquipmentId()
	{
		return equipmentId;
	}

	public void setEquipmentId(Long equipmentId)
	{
		this.equipmentId = equipmentId;
	}

	public String getEquipmentName()
	{
		return equipmentName;
	}

	public void setEquipmentName(String equipmentName)
	{
		this.equipmentName = equipmentName;
	}

	/**
	 * Returns the day exactly as it was passed in, so callers must parse or compare it as text.
	 */
	public String getDay()
	{
		return day;
	}

	public void setDay(String day)
	{
		this.day = day;
	}

	public Long getTotalStep()
	{
		return totalStep;
	}

	public void setTotalStep(Long totalStep)
	{
		this.totalStep = totalStep;
	}

	public Long getTotalWalking()
	{
		return totalWalking;
	}

	public void setTotalWalking(Long totalWalking)
	{
		this.totalWalking = totalWalking;
	}

	public Long getTotalRunning()
	{
		return totalRunning;
	}

	public void setTotalRunning(Long totalRunning)
	{
		this.totalRunning = totalRunning;
	}

	public Long getTotalSporttime()
	{
		return totalSporttime;
	}

	public void setTotalSporttime(Long totalSporttime)
	{
		this.totalSporttime = totalSporttime;
	}

}
