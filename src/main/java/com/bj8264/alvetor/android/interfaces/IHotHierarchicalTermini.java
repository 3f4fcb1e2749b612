/*
 * Declares only a bulk add of CustomerHotHierarchicalTermini items, without the clear or next
 * calls that the other lists carry.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerHotHierarchicalTermini;

import java.util.List;

public interface IHotHierarchicalTermini extends INetBase {
	void listAddAllHotDestination(List<CustomerHotHierarchicalTermini> customerHotHierarchicalTerminis);
}
