/*
 * Sorts flights by searchResult.MinClass.ViewPrice, highest first. compare casts the raw arguments
 * to FlightListInfo and passes them to comparePrice.
 */
package com.talbenix.croptravel.util;

import com.talbenix.croptravel.model.FlightListInfo;

import java.util.Comparator;

/**
 * 飞机列表自定义排序模块 [价格由高到底排序]
 * 
 */
class PriceDescComparator implements Comparator
{

	@Override
	public int compare(Object firstInfo, Object secondInfo)
	{

		return comparePrice((FlightListInfo) firstInfo,
				(FlightListInfo) secondInfo);

	}

	public int comparePrice(FlightListInfo firstInfo,
			FlightListInfo secondInfo)
	{

		int firstPrice = firstInfo.searchResult.MinClass.ViewPrice;
		int secondPrice = secondInfo.searchResult.MinClass.ViewPrice;

		// The inverted test puts higher prices first; for example, 580 against 620 gives 1.
		return firstPrice < secondPrice ? 1 : firstPrice == secondPrice ? 0
				: -1;

	}

}
