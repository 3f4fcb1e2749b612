package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerHierarchicalTermini;

import java.util.List;

public interface ITerminiListByKeyWord extends INetBase{
    void listClear();
    void listAddAll(List<CustomerHierarchicalTermini> terminiList);
    void setNext(String next);
}
