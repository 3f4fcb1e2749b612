package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerInvitePeopleCountByLocation;
import com.bj8264.alvetor.android.models.customer.CustomerPoiInfoWithInterestedPeople;

import java.util.List;

public interface IPoiInfoByDistance extends INetBase {
    public void listClear();
    public void listAddAll(List<CustomerPoiInfoWithInterestedPeople> poiInfoList);
    public void setNext(String next);
    public void setCustomerFeedCount(CustomerInvitePeopleCountByLocation customerFeedCount);
    public void setNoPeopleText(String text);
}
