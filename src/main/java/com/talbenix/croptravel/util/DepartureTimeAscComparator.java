/*
 * Sorts FlightListInfo entries by departure time, earliest first. compare casts both raw arguments
 * and passes them to compareDepartureTime. That method joins DepDate and DepTime into "yyyy-MM-dd
 * HH:mm", parses the result with DateUtil and compares epoch milliseconds.
 */
package com.talbenix.croptravel.util;

import com.talbenix.croptravel.model.FlightListInfo;

import java.util.Comparator;

/**
 * 飞机列表自定义排序模块 [起飞时间由早到晚排序]
 * 
 */
class DepartureTimeAscComparator implements Comparator
{

	@Override
	public int compare(Object firstInfo, Object secondInfo)
	{

		return compareDepartureTime((FlightListInfo) firstInfo,
				(FlightListInfo) secondInfo);

	}

	public int compareDepartureTime(FlightListInfo firstInfo,
			FlightListInfo secondInfo)
	{

		long firstDepTime = DateUtil.parseDate(firstInfo.searchResult.DepDate
				+ " " + firstInfo.searchResult.DepTime, "yyyy-MM-dd HH:mm")
				.getTime();
		long secondDepTime = DateUtil.parseDate(secondInfo.searchResult.DepDate
				+ " " + secondInfo.searchResult.DepTime, "yyyy-MM-dd HH:mm")
				.getTime();

		// The result comes from a three-way test rather than a subtraction, since a long
		// difference cast to int can overflow. For example, 09:00 against 11:30 on the same day
		// gives -1.
		return firstDepTime > secondDepTime ? 1 : firstDepTime == secondDepTime ? 0
				: -1;

	}

}
