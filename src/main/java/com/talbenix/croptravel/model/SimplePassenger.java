package com.talbenix.croptravel.model;

import com.a.a.a.b_2;

import java.io.Serializable;

/**
 * 同步后，删除的key
 */
public class SimplePassenger implements Serializable {
    /**
     * Changing this value breaks reading of instances serialized earlier.
     */
    private static final long serialVersionUID = 1L;
    /**   
    * 修改时间
    */  
    @b_2(b = "ModifyTime")    
    public String modifyTime;
    
    /**   
    * 删除唯一码
    */
    @b_2(b = "KeyID")    
    public String keyId;
}
