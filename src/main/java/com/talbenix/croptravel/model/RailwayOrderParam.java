package com.talbenix.croptravel.model;

/**
 * 火车订单常规信息
 */
public class RailwayOrderParam {


}
