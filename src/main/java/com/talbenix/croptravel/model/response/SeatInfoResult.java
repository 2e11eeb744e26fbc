package com.talbenix.croptravel.model.response;

import java.io.Serializable;

/**
 * Carries no @JSONField annotations; names such as Dscount and CommisionPoint stand as spelled.
 */
public class SeatInfoResult implements Serializable {
	private static final long serialVersionUID = 1L;
	public int ProductType;
	public String SeatClass;
	public String SeatName;
	/*
	 * ParPrice 代表票价
	 */
	public int ParPrice;
	public int SpePrice;
	/**
	 * 返点
	 * 
	 */
	public float CommisionPoint;
	/*
	 * 如**折
	 */
	public String Dscount;
	public int ProductMsg;
	public int ViewPrice;
}
