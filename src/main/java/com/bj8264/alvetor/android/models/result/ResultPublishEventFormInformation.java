package com.bj8264.alvetor.android.models.result;

import java.io.Serializable;
import java.util.List;

/**
 * Choices for the publish-event form; type holds the event kinds.
 */
public class ResultPublishEventFormInformation implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<String> type;

	public List<String> getType() {
		return type;
	}

	public void setType(List<String> type) {
		this.type = type;
	}

}
