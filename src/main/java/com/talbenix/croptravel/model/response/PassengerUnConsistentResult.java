package com.talbenix.croptravel.model.response;

/**
 * 常旅客不一致的结果
 */
public class PassengerUnConsistentResult {
}
