/*
 * Serializable base for notification messages. The constants give the integer kinds 1 to 6 that
 * notifyMsgType can be compared against. The annotated fields bind the JSON keys MsgTitle,
 * MsgDesc, Time, NotifyMsgType and NotifyID.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 基类型消息类.
 */
public class BaseMsg implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 其他消息 **/
	public static final int MSG_OTHER = 1;
	/** 系统消息 **/
	public static final int MSG_SYSTEM = 2;
	/** 机票消息 **/
	public static final int MSG_TICKET = 3;
	/** 航班动态消息 **/
	public static final int MSG_FLIGHT_CHANGE = 4;
	/**退票通知消息*/
    public static final int MSG_REFUND = 5;

    public static final int TRAIN_MSG_TICKET = 6;

	/**
	 * Has no JSONField, so fastjson binds it under the plain name "id".
	 */
	public int id;//数据库id
	@JSONField(name = "MsgTitle")
	public String title;
	@JSONField(name = "MsgDesc")
	public String msgDesc;
	@JSONField(name = "Time")
	public String time;
	@JSONField(name = "NotifyMsgType")
	public int notifyMsgType;
	@JSONField(name = "NotifyID")
	public String notifyID;
}
