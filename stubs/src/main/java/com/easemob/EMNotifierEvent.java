// Stand-in for com.easemob.EMNotifierEvent (EaseMob chat SDK, a closed SDK no registry serves):
// one chat event and its data (an EMMessage for new messages, a list of them for offline ones).
package com.easemob;

public class EMNotifierEvent {

    public enum Event {
        EventNewMessage, EventNewCMDMessage, EventReadAck, EventDeliveryAck, EventOfflineMessage,
        EventConversationListChanged, EventMessageChanged, EventLogout
    }

    private final Event mEvent;
    private final Object mData;

    public EMNotifierEvent(Event event, Object data) {
        mEvent = event;
        mData = data;
    }

    public Event getEvent() {
        return mEvent;
    }

    public Object getData() {
        return mData;
    }
}
