package de.greenrobot.dao;


/**
 * One cached user of the people-nearby list.
 */
public class PeopleNearby {

	private Long id;
	private Long userId;
	private Integer relationType;
	private String distance;
	private String remark;

	public PeopleNearby() {
	}

	public PeopleNearby(Long id, Long userId, Integer relationType, String distance, String remark) {
		this.id = id;
		this.userId = userId;
		this.relationType = relationType;
		this.distance = distance;
		this.remark = remark;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public Integer getRelationType() {
		return relationType;
	}

	public void setRelationType(Integer relationType) {
		this.relationType = relationType;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

}
