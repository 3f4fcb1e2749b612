// Stand-in for com.easemob.chat.EMChatRoom (EaseMob chat SDK, a closed SDK no registry serves):
// a chat room's id and name.
package com.easemob.chat;

public class EMChatRoom {

    private final String id;
    private final String name;

    public EMChatRoom(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
