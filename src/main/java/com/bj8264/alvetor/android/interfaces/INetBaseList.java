package com.bj8264.alvetor.android.interfaces;

import java.util.List;

public interface INetBaseList<T> extends INetBaseNext {
    public void listAddAll(List<T> resultList);
    public void listClear();
}
