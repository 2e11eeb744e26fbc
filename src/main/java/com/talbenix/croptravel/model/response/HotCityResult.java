/*
 * Root node of the hot-city response, with r, err and a HotCity payload.
 */
package com.talbenix.croptravel.model.response;

/**
 * 接口返回根节点
 */
public class HotCityResult {
    public int r;
    public int err;
    public HotCity d;
}
