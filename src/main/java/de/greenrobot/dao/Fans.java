package de.greenrobot.dao;


/**
 * One follower of the current user, with the letter the list is sorted under.
 */
public class Fans {

	private Long id;
	private Long userId;
	private String sortLetter;

	public Fans() {
	}

	public Fans(Long id, Long userId, String sortLetter) {
		this.id = id;
		this.userId = userId;
		this.sortLetter = sortLetter;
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

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

}
