/*
 * Holds one delivered message: title, body, sender, teacher name, a type code with its text, read
 * status, validity window, send time in raw and display form, a group key and a list of
 * AttachFiles. Fields are stored exactly as given through plain getters and setters. Times are
 * strings, so nothing here parses staTime and endTime or orders them. It is Serializable without a
 * serialVersionUID.
 */
package com.peldalio.run.bean;

import java.io.Serializable;
import java.util.List;

public class MyMessage implements Serializable{
	private String title;
	private String content;
	private String createTime;
	private String Fk_Recipient;  //类别Key
	private int NotType ;  // 消息类别
	private String NotTypeText ;  // 消息类别描述
	private String pk;
	private String Recipient;	  // 接收者
	/**
	 * setStatus accepts any int, including values outside the three listed.
	 */
	private int Status;  		// 状态，0:未阅读，1：已阅读，2:已删除
	private String endTime;		// 有效期始结
	private String sender;		// 发送人
	private String staTime;		// 有效期始转
	/**
	 * Set on its own; nothing here derives it from staTime or endTime. The accessors isValid and
	 * setValid make the bean property valid.
	 */
	private boolean isValid ;
	/**
	 * Null until set. The getter returns the stored list itself, so changes made through it show
	 * in this object. Serializing a message also serializes this list, so the list and each
	 * AttachFiles element must be serializable, or writeObject throws NotSerializableException.
	 */
	private List<AttachFiles> attachFiles;  //附件列表
	private String groupKey;
	private String sendTime;  //发送时间
	private String sendTimeText;  //发送时间描述
	private String teacherName;		//老师姓名	
	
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
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getFk_Recipient() {
		return Fk_Recipient;
	}
	public void setFk_Recipient(String fk_Recipient) {
		Fk_Recipient = fk_Recipient;
	}
	public int getNotType() {
		return NotType;
	}
	public void setNotType(int notType) {
		NotType = notType;
	}
	public String getNotTypeText() {
		return NotTypeText;
	}
	public void setNotTypeText(String notTypeText) {
		NotTypeText = notTypeText;
	}
	public String getPk() {
		return pk;
	}
	public void setPk(String pk) {
		this.pk = pk;
	}
	public String getRecipient() {
		return Recipient;
	}
	public void setRecipient(String recipient) {
		Recipient = recipient;
	}
	public int getStatus() {
		return Status;
	}
	public void setStatus(int status) {
		Status = status;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getSender() {
		return sender;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public String getStaTime() {
		return staTime;
	}
	public void setStaTime(String staTime) {
		this.staTime = staTime;
	}
	public boolean isValid() {
		return isValid;
	}
	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}
	public List<AttachFiles> getAttachFiles() {
		return attachFiles;
	}
	public void setAttachFiles(List<AttachFiles> attachFiles) {
		this.attachFiles = attachFiles;
	}
	public String getGroupKey() {
		return groupKey;
	}
	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}
	public String getSendTime() {
		return sendTime;
	}
	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}
	public String getSendTimeText() {
		return sendTimeText;
	}
	public void setSendTimeText(String sendTimeText) {
		this.sendTimeText = sendTimeText;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	
}
