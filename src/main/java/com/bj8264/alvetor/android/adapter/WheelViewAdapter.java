package com.bj8264.alvetor.android.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter interface
 *
 */
public interface WheelViewAdapter {
	/**
	 * 获取元素视图
	 *
	 * @param index
	 * @param convertView
	 * @param parent
	 * @return
	 */
	View getItem(int index, View convertView, ViewGroup parent);

	/**
	 * 获取元素个数
	 *
	 * @return
	 */
	int getItemsCount();

	/**
	 * 获取空元素
	 *
	 * @param convertView
	 * @param parent
	 * @return
	 */
	View getEmptyItem(View convertView, ViewGroup parent);

	/**
	 * 注册监听器
	 *
	 * @param observer
	 */
	void registerDataSetObserver(DataSetObserver observer);

	/**
	 * {@link DataSetObserver} being unregistered
	 * @param observer the previously registered Adapter observer
	 */
	void unregisterDataSetObserver(DataSetObserver observer);

}
