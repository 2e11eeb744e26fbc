/*
 * Pairs an airline with a flight search result.
 */
package com.na517.croptravel.model;

import com.na517.croptravel.model.response.FlightSearchResult;

public class FlightListInfo
{
  public AirLine airline;
  public FlightSearchResult searchResult;
}
