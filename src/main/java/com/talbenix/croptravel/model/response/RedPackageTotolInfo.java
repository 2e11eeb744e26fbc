/*
 * Holds the reply for a red-packet sharing campaign: share link and text, this user's share money
 * and rank, campaign totals and participant counts, the ranking list, and result, ad and notice
 * texts. Keys missing from the JSON leave the field initializers in place, so IsSendGift stays 1.
 * UserShareRank and dRank are doubles, not ints.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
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
	 * Starts false and, unlike the other fields, carries no @JSONField annotation.
	 */
	public boolean bIsInitSucc = false;
	
	// 红包分享的地址
	@JSONField(name = "ShareLink")
	public String shareLink;

	// 红包分享内容
	@JSONField(name = "ShareContent")
	public String shareContent;

	// 分享的返利金额
	@JSONField(name = "UserShareMoney")
	public double UserShareMoney;

	// 用户排名
	@JSONField(name = "UserShareRank")
	public double UserShareRank;

	// 所有人一共分享的金额
	@JSONField(name = "GiveMoneySum")
	public double dGiveMoneySum;

	// 该用户的总排名
	@JSONField(name = "Rank")
	public double dRank;

	// 参与活动的总人数
	@JSONField(name = "UsePersonSum")
	public int nUsePersonSum;

	// 今天参与活动的总人数
	@JSONField(name = "ToDayUsePersonSum")
	public int nToDayUsePersonSum;
	
	// 是否是送红包
	@JSONField(name = "IsSendGift")
	public int IsSendGift = 1;

	// 红包排名列表
	@JSONField(name = "Ranks")
	public ArrayList<RedpackageInfo> Ranks;
	
	/**
	 * The result, advert and notice texts that follow are each bound to a key named like the
	 * field.
	 */
	@JSONField(name = "ResultMsg")
	public String ResultMsg;
	
	@JSONField(name = "ADContent")
	public String aDContent;
	
	@JSONField(name = "NotifyContent")
	public String NotifyContent;
	
}
