package com.bj8264.alvetor.android.models.customer;

import java.io.Serializable;

/**
 * Event posted on the EventBus between a feed list and its screen (eventType 0: list scrolled to top).
 */
public class CustomerEventBus implements Serializable {

	private static final long serialVersionUID = 1L;

	private int eventType;
	private boolean result;

	public int getEventType() {
		return eventType;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public boolean getResult() {
		return result;
	}

	public void setResult(boolean result) {
		this.result = result;
	}

}
