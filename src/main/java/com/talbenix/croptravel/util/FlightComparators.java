/*
 * Static factories for the package-private flight comparators: by departure time or by displayed
 * lowest price, each ascending or descending. Each call builds a new stateless instance, and its
 * raw Comparator is returned typed as Comparator<FlightListInfo>.
 */
package com.talbenix.croptravel.util;

import com.talbenix.croptravel.model.FlightListInfo;

import java.util.Comparator;

/**
 * 飞机列表自定义排序模块
 * 
 */
public class FlightComparators
{

	public static Comparator<FlightListInfo> getDepartureTimeDescComparator()
	{

		return new DepartureTimeDescComparator();

	}

	public static Comparator<FlightListInfo> getDepartureTimeAscComparator()
	{

		return new DepartureTimeAscComparator();

	}

	public static Comparator<FlightListInfo> getPriceDescComparator()
	{

		return new PriceDescComparator();

	}

	public static Comparator<FlightListInfo> getPriceAscComparator()
	{

		return new PriceAscComparator();

	}

}
