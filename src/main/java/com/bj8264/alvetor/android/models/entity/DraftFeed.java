package com.bj8264.alvetor.android.models.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A post kept on the device while it is unsent: text, pictures, topic and, for yueban posts, the dates.
 */
public class DraftFeed implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;
	private int type;
	private String title;
	private String content;
	private List<SelectPicture> selectPictureList;
	private long time;
	private Long topicId;
	private String topicName;
	private String beginDate;
	private String endDate;
	private String exp1;
	private String exp2;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public List<SelectPicture> getSelectPictureList() {
		return selectPictureList;
	}

	public void setSelectPictureList(List<SelectPicture> selectPictureList) {
		this.selectPictureList = selectPictureList;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public Long getTopicId() {
		return topicId;
	}

	public void setTopicId(Long topicId) {
		this.topicId = topicId;
	}

	public String getTopicName() {
		return topicName;
	}

	public void setTopicName(String topicName) {
		this.topicName = topicName;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getExp1() {
		return exp1;
	}

	public void setExp1(String exp1) {
		this.exp1 = exp1;
	}

	public String getExp2() {
		return exp2;
	}

	public void setExp2(String exp2) {
		this.exp2 = exp2;
	}

}
