// Stand-in for com.easemob.EMConnectionListener (EaseMob chat SDK, a closed SDK no registry
// serves): told when the chat connection comes up or goes down.
package com.easemob;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
