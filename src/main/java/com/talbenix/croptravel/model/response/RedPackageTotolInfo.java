package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;
import com.talbenix.croptravel.model.RedpackageInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 红包活动的返回值
 * 
 */
public class RedPackageTotolInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts false and, unlike the other fields, carries no b_2 annotation.
	 */
	public boolean bIsInitSucc = false;
	
	// 红包分享的地址
	@b_2(b = "ShareLink")
	public String shareLink;

	// 红包分享内容
	@b_2(b = "ShareContent")
	public String shareContent;

	// 分享的返利金额
	@b_2(b = "UserShareMoney")
	public double UserShareMoney;

	// 用户排名
	@b_2(b = "UserShareRank")
	public double UserShareRank;

	// 所有人一共分享的金额
	@b_2(b = "GiveMoneySum")
	public double dGiveMoneySum;

	// 该用户的总排名
	@b_2(b = "Rank")
	public double dRank;

	// 参与活动的总人数
	@b_2(b = "UsePersonSum")
	public int nUsePersonSum;

	// 今天参与活动的总人数
	@b_2(b = "ToDayUsePersonSum")
	public int nToDayUsePersonSum;
	
	// 是否是送红包
	@b_2(b = "IsSendGift")
	public int IsSendGift = 1;

	// 红包排名列表
	@b_2(b="Ranks")
	public ArrayList<RedpackageInfo> Ranks;
	
	/**
	 * ResultMsg, ADContent and NotifyContent have no initial value, so each stays null until
	 * assigned.
	 */
	@b_2(b="ResultMsg")
	public String ResultMsg;
	
	@b_2(b="ADContent")
	public String aDContent;
	
	@b_2(b="NotifyContent")
	public String NotifyContent;
	
}
