package com.bj8264.alvetor.android.models.result;

import com.bj8264.alvetor.android.models.customer.CustomerHierarchicalTermini;
import com.bj8264.alvetor.android.models.customer.CustomerInterestedPeople;
import com.bj8264.alvetor.android.models.customer.CustomerTerminiLeaveWord;

import java.util.List;

/**
 * Every field is null until its setter runs; no defaults or validation are applied.
 */
public class ResultTerminiLeaveWord {

	private List<CustomerTerminiLeaveWord> customerTerminiLeaveWordList;

	private CustomerHierarchicalTermini customerHierarchicalTermini;

	private List<CustomerInterestedPeople> customerInterestedPeopleList;

	/**
	 * Boxed Double, null when unset; unboxing it into a double throws NullPointerException. The
	 * same holds for terminiDistance and interestedPeopleCount.
	 */
	private Double minDistance;

	/**
	 * Stored independently of minDistance; nothing here orders or compares the two values.
	 */
	private Double terminiDistance;

	private String next;

	/**
	 * Kept separately from customerInterestedPeopleList; nothing here checks it against that
	 * list's size, so the two can differ.
	 */
	private Integer interestedPeopleCount;

	/**
	 * @return the customerTerminiLeaveWordList
	 */
	public List<CustomerTerminiLeaveWord> getCustomerTerminiLeaveWordList() {
		return customerTerminiLeaveWordList;
	}

	/**
	 * @param customerTerminiLeaveWordList
	 *            the customerTerminiLeaveWordList to set
	 */
	public void setCustomerTerminiLeaveWordList(
			List<CustomerTerminiLeaveWord> customerTerminiLeaveWordList) {
		this.customerTerminiLeaveWordList = customerTerminiLeaveWordList;
	}

	/**
	 * @return the customerHierarchicalTermini
	 */
	public CustomerHierarchicalTermini getCustomerHierarchicalTermini() {
		return customerHierarchicalTermini;
	}

	/**
	 * @param customerHierarchicalTermini
	 *            the customerHierarchicalTermini to set
	 */
	public void setCustomerHierarchicalTermini(
			CustomerHierarchicalTermini customerHierarchicalTermini) {
		this.customerHierarchicalTermini = customerHierarchicalTermini;
	}

	/**
	 * @return the customerInterestedPeopleList
	 */
	public List<CustomerInterestedPeople> getCustomerInterestedPeopleList() {
		return customerInterestedPeopleList;
	}

	/**
	 * @param customerInterestedPeopleList
	 *            the customerInterestedPeopleList to set
	 */
	public void setCustomerInterestedPeopleList(
			List<CustomerInterestedPeople> customerInterestedPeopleList) {
		this.customerInterestedPeopleList = customerInterestedPeopleList;
	}

	/**
	 * @return the minDistance
	 */
	public Double getMinDistance() {
		return minDistance;
	}

	/**
	 * @param minDistance
	 *            the minDistance to set
	 */
	public void setMinDistance(Double minDistance) {
		this.minDistance = minDistance;
	}

	/**
	 * @return the terminiDistance
	 */
	public Double getTerminiDistance() {
		return terminiDistance;
	}

	/**
	 * @param terminiDistance
	 *            the terminiDistance to set
	 */
	public void setTerminiDistance(Double terminiDistance) {
		this.terminiDistance = terminiDistance;
	}

	/**
	 * @return the next
	 */
	public String getNext() {
		return next;
	}

	/**
	 * @param next
	 *            the next to set
	 */
	public void setNext(String next) {
		this.next = next;
	}

	/**
	 * @return the interestedPeopleCount
	 */
	public Integer getInterestedPeopleCount() {
		return interestedPeopleCount;
	}

	/**
	 * @param interestedPeopleCount
	 *            the interestedPeopleCount to set
	 */
	public void setInterestedPeopleCount(Integer interestedPeopleCount) {
		this.interestedPeopleCount = interestedPeopleCount;
	}

}
