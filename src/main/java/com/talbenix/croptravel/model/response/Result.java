package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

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
	/**
	 * Integer code here; RegisterResult uses the same annotation value on a String.
	 */
	@b_2(b = "Result")
	public int result;
	@b_2(b = "ResultMsg")
	public String resultMsg;// ResultMsg 结果反馈信息记录
}
