/*
 * Record of a key removed during a sync, holding its unique key id ("KeyID") and modification time
 * ("ModifyTime"), both as strings.
 */
package com.talbenix.croptravel.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 同步后，删除的key
 */
public class SimplePassenger implements Serializable {
    private static final long serialVersionUID = 1L;
    /**   
    * 修改时间
    */  
    @JSONField(name = "ModifyTime")    
    public String modifyTime;
    
    /**   
    * 删除唯一码
    */
    @JSONField(name = "KeyID")    
    public String keyId;
}
