/*
 * Pre-booking check reply: the Result key holds a nested MCheckOrderPriceJsonResponse object
 * rather than a code, and ErrMsg carries the error text.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.model.MCheckOrderPriceJsonResponse;

import java.io.Serializable;

/**
 * <p>
 * 预订前的验证返回
 * <p>
 *
 */
public class VerifyDayRoomAndPriceResult implements Serializable {

	private static final long serialVersionUID = 1L;
	@JSONField(name = "Result")
	public MCheckOrderPriceJsonResponse mCheckOrderPriceResult;
	@JSONField(name = "ErrMsg")
	public String errMsg;
}
