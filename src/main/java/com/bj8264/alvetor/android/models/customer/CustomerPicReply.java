/*
 * Pairs a Reply with a UserBasic in one object. Both start null and are set independently through
 * their setters, with no link enforced between them.
 */
package com.bj8264.alvetor.android.models.customer;

import com.bj8264.alvetor.android.models.entity.Reply;
import com.bj8264.alvetor.android.models.entity.UserBasic;

public class CustomerPicReply {

	private Reply reply;
	
	private UserBasic userBasic;

	public Reply getReply() {
		return reply;
	}

	public void setReply(Reply reply) {
		this.reply = reply;
	}

	public UserBasic getUserBasic() {
		return userBasic;
	}

	public void setUserBasic(UserBasic userBasic) {
		this.userBasic = userBasic;
	}
	
}
