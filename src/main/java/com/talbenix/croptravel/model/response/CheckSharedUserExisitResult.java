/*
 * Reports whether a shared user exists, and whether a phone is bound and which number it is.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class CheckSharedUserExisitResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * This field has no JSONField annotation, so fastjson binds it by its own field name.
     */
    public boolean IsUserExisit;

    @JSONField(name = "IsBindingPhone")
    public boolean isBindingPhone;

    @JSONField(name = "BindedPhoneNo")
    public String bindedPhoneNo;
}
