/*
 * User profile read from JSON: the UserCHNName key fills the field userchnnam. Mobile, user name,
 * company, email and type map to like-named fields.
 */
package com.talbenix.croptravel.model.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    @JSONField(name = "UserCHNName")
    public String userchnnam;
    @JSONField(name = "UserMobile")
    public String userMobile;
    @JSONField(name = "UserName")
    public String userName;
    @JSONField(name = "CompanyName")
    public String companyName;
    @JSONField(name = "UserEmail")
    public String userEmail;
    /** 用户类别，0 为普通员工 */
    @JSONField(name = "UserType")
    public int userType;
}
