package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

/**
 * Adds a String Result to BaseResult; Result.result is an int instead.
 */
public class RegisterResult extends BaseResult{
	private static final long serialVersionUID = 1L;
	@b_2(b = "Result")
	public String result;
}
