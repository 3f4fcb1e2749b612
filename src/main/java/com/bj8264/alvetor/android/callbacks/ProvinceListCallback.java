package com.bj8264.alvetor.android.callbacks;

import com.bj8264.alvetor.android.models.customer.CustomerProvinceInfoListByNationInfoId;
import com.bj8264.alvetor.android.models.entity.DataError;

import java.util.List;

/**
 * What a province list request reports. what is the flag the request was started with. For one
 * request: onResult with the answer's text, clearList, addDepartures, then onLoadFinished; or
 * onFailure (error null when no answer came back).
 */
public interface ProvinceListCallback {
    void onResult(String text, int what);

    void clearList();

    void addDepartures(List<CustomerProvinceInfoListByNationInfoId.ProvinceInfoListBean> departures);

    void onLoadFinished(int what);

    void onFailure(int what, DataError error);
}
