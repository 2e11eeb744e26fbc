/*
 * Reply to setting a shared user's password: BaseResult plus an integer Result code and ResultMsg
 * text.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

public class SharedUserSetPwdResult extends BaseResult{
	private static final long serialVersionUID = 1L;
	@JSONField(name = "Result")
	public int result;
	@JSONField(name = "ResultMsg")
	public String resultMsg;
}
