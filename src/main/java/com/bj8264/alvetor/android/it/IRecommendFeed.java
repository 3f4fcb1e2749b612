/*
 * Network callback with separate no-argument done and failed signals.
 */
package com.bj8264.alvetor.android.it;

public interface IRecommendFeed extends INetBase {
	public void recommendFeedFailed();
	public void recommendFeedDone();
}
