package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Field names differ from their annotation values, such as userchnnam against UserCHNName.
     */
    @b_2(b = "UserCHNName")
    public String userchnnam;
    @b_2(b = "UserMobile")
    public String userMobile;
    @b_2(b = "UserName")
    public String userName;
    @b_2(b = "CompanyName")
    public String companyName;
    @b_2(b = "UserEmail")
    public String userEmail;
}
