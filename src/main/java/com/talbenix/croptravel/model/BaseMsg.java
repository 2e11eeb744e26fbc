package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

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

    /**
     * This continues the numbering at 6, so every message type constant keeps a distinct value.
     */
    public static final int TRAIN_MSG_TICKET = 6;

	/**
	 * id has no annotation, unlike the other fields.
	 */
	public int id;//数据库id
	@b_2(b="MsgTitle")
	public String title;
	@b_2(b="MsgDesc")
	public String msgDesc;
	@b_2(b="Time")
	public String time;
	@b_2(b = "NotifyMsgType")
	public int notifyMsgType;
	@b_2(b = "NotifyID")
	public String notifyID;
}
