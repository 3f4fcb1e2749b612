package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * Steps of one hour read from a band: walking, running and minutes; isSync once sent to the server.
 * Stored in the INTELLIGENT_EQUIPMENT_COUNT table.
 */
public class IntelligentEquipmentCount implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Long equipmentId;
	private String equipmentName;
	private String day;
	private String hour;
	// A new hour starts at zero: the band reports walking and running apart, and the sums read both.
	private Integer wakling = 0;
	private Integer running = 0;
	private Integer sporttime = 0;
	private Boolean isSync;

	public IntelligentEquipmentCount() {
	}

	public IntelligentEquipmentCount(Long id, Long equipmentId, String equipmentName, String day, String hour, Integer wakling, Integer running, Integer sporttime, Boolean isSync) {
		this.id = id;
		this.equipmentId = equipmentId;
		this.equipmentName = equipmentName;
		this.day = day;
		this.hour = hour;
		this.wakling = wakling;
		this.running = running;
		this.sporttime = sporttime;
		this.isSync = isSync;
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

	public String getEquipmentName() {
		return equipmentName;
	}

	public void setEquipmentName(String equipmentName) {
		this.equipmentName = equipmentName;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getHour() {
		return hour;
	}

	public void setHour(String hour) {
		this.hour = hour;
	}

	public Integer getWakling() {
		return wakling;
	}

	public void setWakling(Integer wakling) {
		this.wakling = wakling;
	}

	public Integer getRunning() {
		return running;
	}

	public void setRunning(Integer running) {
		this.running = running;
	}

	public Integer getSporttime() {
		return sporttime;
	}

	public void setSporttime(Integer sporttime) {
		this.sporttime = sporttime;
	}

	public Boolean getIsSync() {
		return isSync;
	}

	public void setIsSync(Boolean isSync) {
		this.isSync = isSync;
	}

}
