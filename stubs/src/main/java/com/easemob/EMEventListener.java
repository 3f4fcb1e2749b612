// Stand-in for com.easemob.EMEventListener (EaseMob chat SDK, a closed SDK no registry serves):
// receives the chat events registered with EMChatManager.registerEventListener.
package com.easemob;

public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
