/*
 * Passes the whole ResultEventCityList object rather than a plain list of cities.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.result.ResultEventCityList;

public interface IEventCity extends INetBase {
    void setCityList(ResultEventCityList cityList);
}
