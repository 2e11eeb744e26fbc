package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

public class CheckSharedUserExisitResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean IsUserExisit;

    @b_2(b="IsBindingPhone")
    public boolean isBindingPhone;

    @b_2(b="BindedPhoneNo")
    public String bindedPhoneNo;
}
