/*
 * Generic reply: an integer code from the Result key and its message text from ResultMsg.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 
 * 
 * <p>
 * 结果实体
 * <p>
 *
 */
public class Result implements Serializable {
	private static final long serialVersionUID = 1L;
	@JSONField(name = "Result")
	public int result;
	@JSONField(name = "ResultMsg")
	public String resultMsg;// ResultMsg 结果反馈信息记录
}
