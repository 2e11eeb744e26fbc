/*
 * Contract for listing, inserting, deleting and updating the stored OtherMsg records.
 */
package com.talbenix.croptravel.util.database;

import com.talbenix.croptravel.model.OtherMsg;

import java.util.ArrayList;

public interface OtherMsgDao {
	public ArrayList<OtherMsg> getAllMsgs();
	/**
	 * 插入消息
	 */
	public void insertMsg(OtherMsg msg);
	/**
	 * 删除消息
	 */
	public void deleteMsg(OtherMsg msg);
	/**
	 * 修改消息
	 */
	public void updateMsg(OtherMsg msg);
}
