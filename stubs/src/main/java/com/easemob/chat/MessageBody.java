// Stand-in for com.easemob.chat.MessageBody (EaseMob chat SDK, a closed SDK no registry serves):
// the content of an EMMessage.
package com.easemob.chat;

public abstract class MessageBody {
}
