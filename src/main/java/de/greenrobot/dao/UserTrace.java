package de.greenrobot.dao;


/**
 * A place of a user's trace: a feed (type 0) or a picture (type 1, with its url).
 */
public class UserTrace {

	private Long id;
	private Long userId;
	private Double lng;
	private Double lat;
	private String url;
	private Integer type;

	public UserTrace() {
	}

	public UserTrace(Long id, Long userId, Double lng, Double lat, String url, Integer type) {
		this.id = id;
		this.userId = userId;
		this.lng = lng;
		this.lat = lat;
		this.url = url;
		this.type = type;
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

	public Double getLng() {
		return lng;
	}

	public void setLng(Double lng) {
		this.lng = lng;
	}

	public Double getLat() {
		return lat;
	}

	public void setLat(Double lat) {
		this.lat = lat;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

}
