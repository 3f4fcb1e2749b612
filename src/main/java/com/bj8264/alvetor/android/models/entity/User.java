package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;

/**
 * The full profile of a user with bindings and notice settings. Stored in the USER table.
 */
public class User implements Serializable {

	private static final long serialVersionUID = 1L;

	private long userId;
	private String name;
	private String picUrl;
	private String picUrlHeader;
	private String bgPicUrl;
	private Integer sex;
	private String birthday;
	private String content;
	private String tabs;
	private String addr;
	private Integer isBind8264;
	private String userKey8264;
	private Integer isBindPhone;
	private Integer isBindQQ;
	private Integer isBindWeiXin;
	private Integer isBindWeibo;
	private Integer isAccessPhoneSearch;
	private Integer isAccessShowRequestTime;
	private Integer isOpenReplyNotify;
	private Integer isOpenReferNotify;
	private Integer isOpenInviteHeplerFeedNotify;
	private Integer isOpenGroupNotify;
	private Integer isOpenChatNotify;
	private Integer isOpenNoDisturbTime;
	private String noDisturbBegin;
	private String noDisturbEnd;
	private Integer isPicRealPersopn;
	private String createTime;
	private String lastRequestTime;

	public User() {
	}

	public User(long userId, String name, String picUrl, String picUrlHeader, String bgPicUrl, Integer sex, String birthday, String content, String tabs, String addr, Integer isBind8264, String userKey8264, Integer isBindPhone, Integer isBindQQ, Integer isBindWeiXin, Integer isBindWeibo, Integer isAccessPhoneSearch, Integer isAccessShowRequestTime, Integer isOpenReplyNotify, Integer isOpenReferNotify, Integer isOpenInviteHeplerFeedNotify, Integer isOpenGroupNotify, Integer isOpenChatNotify, Integer isOpenNoDisturbTime, String noDisturbBegin, String noDisturbEnd, Integer isPicRealPersopn, String createTime, String lastRequestTime) {
		this.userId = userId;
		this.name = name;
		this.picUrl = picUrl;
		this.picUrlHeader = picUrlHeader;
		this.bgPicUrl = bgPicUrl;
		this.sex = sex;
		this.birthday = birthday;
		this.content = content;
		this.tabs = tabs;
		this.addr = addr;
		this.isBind8264 = isBind8264;
		this.userKey8264 = userKey8264;
		this.isBindPhone = isBindPhone;
		this.isBindQQ = isBindQQ;
		this.isBindWeiXin = isBindWeiXin;
		this.isBindWeibo = isBindWeibo;
		this.isAccessPhoneSearch = isAccessPhoneSearch;
		this.isAccessShowRequestTime = isAccessShowRequestTime;
		this.isOpenReplyNotify = isOpenReplyNotify;
		this.isOpenReferNotify = isOpenReferNotify;
		this.isOpenInviteHeplerFeedNotify = isOpenInviteHeplerFeedNotify;
		this.isOpenGroupNotify = isOpenGroupNotify;
		this.isOpenChatNotify = isOpenChatNotify;
		this.isOpenNoDisturbTime = isOpenNoDisturbTime;
		this.noDisturbBegin = noDisturbBegin;
		this.noDisturbEnd = noDisturbEnd;
		this.isPicRealPersopn = isPicRealPersopn;
		this.createTime = createTime;
		this.lastRequestTime = lastRequestTime;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getPicUrlHeader() {
		return picUrlHeader;
	}

	public void setPicUrlHeader(String picUrlHeader) {
		this.picUrlHeader = picUrlHeader;
	}

	public String getBgPicUrl() {
		return bgPicUrl;
	}

	public void setBgPicUrl(String bgPicUrl) {
		this.bgPicUrl = bgPicUrl;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTabs() {
		return tabs;
	}

	public void setTabs(String tabs) {
		this.tabs = tabs;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public Integer getIsBind8264() {
		return isBind8264;
	}

	public void setIsBind8264(Integer isBind8264) {
		this.isBind8264 = isBind8264;
	}

	public String getUserKey8264() {
		return userKey8264;
	}

	public void setUserKey8264(String userKey8264) {
		this.userKey8264 = userKey8264;
	}

	public Integer getIsBindPhone() {
		return isBindPhone;
	}

	public void setIsBindPhone(Integer isBindPhone) {
		this.isBindPhone = isBindPhone;
	}

	public Integer getIsBindQQ() {
		return isBindQQ;
	}

	public void setIsBindQQ(Integer isBindQQ) {
		this.isBindQQ = isBindQQ;
	}

	public Integer getIsBindWeiXin() {
		return isBindWeiXin;
	}

	public void setIsBindWeiXin(Integer isBindWeiXin) {
		this.isBindWeiXin = isBindWeiXin;
	}

	public Integer getIsBindWeibo() {
		return isBindWeibo;
	}

	public void setIsBindWeibo(Integer isBindWeibo) {
		this.isBindWeibo = isBindWeibo;
	}

	public Integer getIsAccessPhoneSearch() {
		return isAccessPhoneSearch;
	}

	public void setIsAccessPhoneSearch(Integer isAccessPhoneSearch) {
		this.isAccessPhoneSearch = isAccessPhoneSearch;
	}

	public Integer getIsAccessShowRequestTime() {
		return isAccessShowRequestTime;
	}

	public void setIsAccessShowRequestTime(Integer isAccessShowRequestTime) {
		this.isAccessShowRequestTime = isAccessShowRequestTime;
	}

	public Integer getIsOpenReplyNotify() {
		return isOpenReplyNotify;
	}

	public void setIsOpenReplyNotify(Integer isOpenReplyNotify) {
		this.isOpenReplyNotify = isOpenReplyNotify;
	}

	public Integer getIsOpenReferNotify() {
		return isOpenReferNotify;
	}

	public void setIsOpenReferNotify(Integer isOpenReferNotify) {
		this.isOpenReferNotify = isOpenReferNotify;
	}

	public Integer getIsOpenInviteHeplerFeedNotify() {
		return isOpenInviteHeplerFeedNotify;
	}

	public void setIsOpenInviteHeplerFeedNotify(Integer isOpenInviteHeplerFeedNotify) {
		this.isOpenInviteHeplerFeedNotify = isOpenInviteHeplerFeedNotify;
	}

	public Integer getIsOpenGroupNotify() {
		return isOpenGroupNotify;
	}

	public void setIsOpenGroupNotify(Integer isOpenGroupNotify) {
		this.isOpenGroupNotify = isOpenGroupNotify;
	}

	public Integer getIsOpenChatNotify() {
		return isOpenChatNotify;
	}

	public void setIsOpenChatNotify(Integer isOpenChatNotify) {
		this.isOpenChatNotify = isOpenChatNotify;
	}

	public Integer getIsOpenNoDisturbTime() {
		return isOpenNoDisturbTime;
	}

	public void setIsOpenNoDisturbTime(Integer isOpenNoDisturbTime) {
		this.isOpenNoDisturbTime = isOpenNoDisturbTime;
	}

	public String getNoDisturbBegin() {
		return noDisturbBegin;
	}

	public void setNoDisturbBegin(String noDisturbBegin) {
		this.noDisturbBegin = noDisturbBegin;
	}

	public String getNoDisturbEnd() {
		return noDisturbEnd;
	}

	public void setNoDisturbEnd(String noDisturbEnd) {
		this.noDisturbEnd = noDisturbEnd;
	}

	public Integer getIsPicRealPersopn() {
		return isPicRealPersopn;
	}

	public void setIsPicRealPersopn(Integer isPicRealPersopn) {
		this.isPicRealPersopn = isPicRealPersopn;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getLastRequestTime() {
		return lastRequestTime;
	}

	public void setLastRequestTime(String lastRequestTime) {
		this.lastRequestTime = lastRequestTime;
	}

}
