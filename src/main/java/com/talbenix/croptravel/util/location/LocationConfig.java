/*
 * Holds a mutable, process-wide location data mode that starts at 1.
 */
package com.talbenix.croptravel.util.location;

public class LocationConfig {
 
    /**
     * 定位数据模式
     */
    public static int locationMode = 1;
    
}
