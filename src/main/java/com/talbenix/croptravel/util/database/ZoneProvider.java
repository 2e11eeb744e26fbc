/*
 * Read-only lookup returning the zones that match a keyword.
 */
package com.talbenix.croptravel.util.database;

import com.talbenix.croptravel.model.Zone;

import java.util.ArrayList;

/**
 * 只负责数据的查询相关
 *
 */
public interface ZoneProvider {

	ArrayList<Zone> queryZones(String keyword);
}
