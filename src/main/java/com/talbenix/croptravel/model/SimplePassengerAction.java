/*
 * Key changed on the server side after a sync, paired with an int data type; with no annotations,
 * fastjson would use the field names keyId and dataType as JSON keys.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

/**
 * 同步后服务器端更改的key
 *
 */
public class SimplePassengerAction implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 唯一码
     */
    public String keyId;

    /**
     * 数据类型
     */
    public int dataType;
}
