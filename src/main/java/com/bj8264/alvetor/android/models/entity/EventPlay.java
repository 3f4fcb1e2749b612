package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * An event channel (server id and type; dbId is the local row key); isSelected marks the chosen ones and order their place. Stored in the EVENT_PLAY table.
 */
public class EventPlay implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long dbId;
	private String id;
	private String name;
	private String type;
	private Integer isSelected;
	private Integer order;

	public EventPlay() {
	}

	public EventPlay(Long dbId, String id, String name, String type, Integer isSelected, Integer order) {
		this.dbId = dbId;
		this.id = id;
		this.name = name;
		this.type = type;
		this.isSelected = isSelected;
		this.order = order;
	}

	public Long getDbId() {
		return dbId;
	}

	public void setDbId(Long dbId) {
		this.dbId = dbId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Integer getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(Integer isSelected) {
		this.isSelected = isSelected;
	}

	public Integer getOrder() {
		return order;
	}

	public void setOrder(Integer order) {
		this.order = order;
	}

}
