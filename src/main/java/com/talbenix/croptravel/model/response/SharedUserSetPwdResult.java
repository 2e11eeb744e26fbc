package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

public class SharedUserSetPwdResult extends BaseResult{
	private static final long serialVersionUID = 1L;
	/**
	 * Declares Result and ResultMsg itself, in addition to what BaseResult holds.
	 */
	@b_2(b = "Result")
	public int result;
	@b_2(b = "ResultMsg")
	public String resultMsg;
}
