/*
 * Hands an implementer one EventDetail object through setEditEventDetail.
 */
package com.bj8264.alvetor.android.interfaces;

import com.bj8264.alvetor.android.interfaces.common.INetBase;
import com.bj8264.alvetor.android.models.entity.EventDetail;

public interface IEditEventDetail extends INetBase {
    void setEditEventDetail(EventDetail eventDetail);
}
