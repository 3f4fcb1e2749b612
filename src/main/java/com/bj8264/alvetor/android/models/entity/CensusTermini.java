package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

public class CensusTermini implements Serializable {

	private static final long serialVersionUID = 1L;

	private String termini;

	public String getTermini() {
		return termini;
	}

	public void setTermini(String termini) {
		this.termini = termini;
	}

}
