/*
 * Holds one city entry of the hot-city data: names, codes, pinyin keys and country. Two cities
 * count as equal when their codes or their Chinese names match, ignoring case.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.talbenix.croptravel.util.StringUtils;

import java.io.Serializable;

/**
 * 热门城市结果
 */
public class City implements Serializable {

	/**
	 * searchKey, ename, airport, qyp and jpy have no annotation, so they bind by field name.
	 */
	private static final long serialVersionUID = 1L;
    /**
     * 拼音首字符大写，用于搜索，不包括数字、"-"符号
     */
    public String searchKey;
	/**
	 * 中文名
	 */
	@JSONField(name = "CityName")
	public String cname;
	/**
	 * 城市code
	 */
	@JSONField(name = "CityCode")
	public String code;
	/**
	 * 英文名
	 */
	public String ename;

	/**
	 * 机场码
	 */
	public String airport;
	/**
	 * 全拼
	 */
	public String qyp;
	/**
	 * 首字母简拼
	 */
	public String jpy;
	/**
	 * 国家 ID
	 */
    public int country;

    public  int isap; //是否机场有机场才有酒店 0 无  1 有

    @Override
    public boolean equals(Object o) {
        // A null or non-City argument falls through to false.
        if (o != null && o instanceof City) {
            City city = (City) o;
            // Either test suffices. "SHA" and "sha" codes match; if this code is empty, the names
            // are compared instead. The other city's values need not be non-empty, since
            // equalsIgnoreCase returns false for null.
            if (!StringUtils.isEmpty(code) && code.equalsIgnoreCase(city.code) ||
                    !StringUtils.isEmpty(cname) && cname.equalsIgnoreCase(city.cname)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // No separator comes before "code:", e.g. "{city:Beijingcode:BJS}".
        return "{city:" + cname + "code:" + code + "}";
    }
}
