/*
 * Paged network callback with two separate inputs: hot destinations as CensusTermini objects and
 * normal destinations as plain Strings, sharing one listClear and setNext.
 */
package com.bj8264.alvetor.android.it;

import com.bj8264.alvetor.android.models.entity.CensusTermini;

import java.util.List;

public interface IDestinationList extends INetBase {

	public void listAddAllHotDestination(List<CensusTermini> items);
	public void listAddAllNormalDestination(List<String> items);
	public void listClear();
	public void setNext(String next);
}
