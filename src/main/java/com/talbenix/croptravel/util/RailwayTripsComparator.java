/*
 * Sorts RailwayTripsInfo entries by a sort code fixed at construction. Codes 0 to 2 sort by start
 * time, 3 by running duration, and 4 and 5 by lowest fare, each ascending. Any other code,
 * including the default -1, makes every pair equal, so a stable sort keeps the existing order.
 */
package com.talbenix.croptravel.util;

import com.talbenix.croptravel.model.RailwayTripsInfo;

import java.util.Comparator;

/**
 * 火车车次列表自定义排序模块
 */
public class RailwayTripsComparator implements Comparator
{

	private int sortType = -1;

	public RailwayTripsComparator(int type)
	{

		this.sortType = type;

	}

	@Override
	public int compare(Object infoFrist, Object infoSecond)
	{

		return compareByType((RailwayTripsInfo) infoFrist,
				(RailwayTripsInfo) infoSecond);

	}

	public int compareByType(RailwayTripsInfo mjHotelSrcInfo1,
			RailwayTripsInfo mjHotelSrcInfo2)
	{
		switch (sortType)
		{
		// 按发车时间排序
		case 0:
		case 1:
		case 2:
			// Empty start times sort first, and two empty times count as equal. Non-empty times
			// compare as strings, which matches time order only for text of the same width:
			// "08:30" sorts before "10:05", but "9:00" sorts after "10:00".
			if (StringUtils.isEmpty(mjHotelSrcInfo1.railwayStartTime)
					&& StringUtils.isEmpty(mjHotelSrcInfo2.railwayStartTime))
				return 0;
			if(StringUtils.isEmpty(mjHotelSrcInfo1.railwayStartTime))
				return -1;
			if(StringUtils.isEmpty(mjHotelSrcInfo2.railwayStartTime))
				return 1;
			return mjHotelSrcInfo1.railwayStartTime
					.compareTo(mjHotelSrcInfo2.railwayStartTime);
		// 按运行时长排序
		case 3:
			// Durations are parsed as ints on every comparison. A non-numeric or empty value
			// throws NumberFormatException, which escapes the sort.
			if (Integer.parseInt(mjHotelSrcInfo1.railwayDuringTime) > Integer
					.parseInt(mjHotelSrcInfo2.railwayDuringTime))
				return 1;
			else if (Integer.parseInt(mjHotelSrcInfo1.railwayDuringTime) == Integer
					.parseInt(mjHotelSrcInfo2.railwayDuringTime))
				return 0;
			else
				return -1;
		// 按最低票价排序
		case 4:
		case 5:
			if (mjHotelSrcInfo1.railwayTicketMinimumFee > mjHotelSrcInfo2.railwayTicketMinimumFee)
				return 1;
			else if (mjHotelSrcInfo1.railwayTicketMinimumFee == mjHotelSrcInfo2.railwayTicketMinimumFee)
				return 0;
			else
				return -1;

		default:
			break;
		}
		return 0;

	}

}
