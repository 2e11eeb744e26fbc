package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;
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
	/**
	 * Annotated Result, yet typed as MCheckOrderPriceJsonResponse rather than a number or string.
	 */
	@b_2(b = "Result")
	public MCheckOrderPriceJsonResponse mCheckOrderPriceResult;
	@b_2(b = "ErrMsg")
	public String errMsg;
}
