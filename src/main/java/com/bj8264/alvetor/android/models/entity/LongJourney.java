package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class LongJourney implements Serializable {

	private static final long serialVersionUID = 1L;

	private String subject;
	private String author;
	private String coverpic;

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getCoverpic() {
		return coverpic;
	}

	public void setCoverpic(String coverpic) {
		this.coverpic = coverpic;
	}

}
