/*
 * Receives an event's details in several shapes: entity and customer models, a ResultEventDetail
 * wrapper, an EventApply record, a CustomerEventFollower and an int apply status. The interface
 * fixes no order among these setters, so an implementer cannot rely on any one arriving first.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.customer.CustomerEventDetail;
import com.bj8264.alvetor.android.models.customer.CustomerEventFollower;
import com.bj8264.alvetor.android.models.entity.EventApply;
import com.bj8264.alvetor.android.models.entity.EventDetail;
import com.bj8264.alvetor.android.models.result.ResultEventDetail;

public interface IEventDetail extends INetBase{
    void setEventDetail(EventDetail eventDetail);
    void setEventApply(EventApply eventApply);
    void setApplyStatus(int applyStatus);
    void setResultEventDetail(ResultEventDetail resultEventDetail);

    void setCustomerEventDetail(CustomerEventDetail customerEventDetail);
    void setCustomerEventFollower(CustomerEventFollower customerEventFollower);
}
