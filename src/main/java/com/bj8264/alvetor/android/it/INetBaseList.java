/*
 * Generic paged list callback with listClear and listAddAll of T; setNext is inherited.
 */
package com.bj8264.alvetor.android.it;

import java.util.List;

public interface INetBaseList<T> extends INetBaseNext {
	public void listClear();
	public void listAddAll(List<T> items);		
}
