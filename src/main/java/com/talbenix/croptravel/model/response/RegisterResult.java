/*
 * Registration reply: BaseResult plus a string read from the Result key.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

public class RegisterResult extends BaseResult{
	private static final long serialVersionUID = 1L;
	@JSONField(name = "Result")
	public String result;
}
