/*
 * Carries an order's contact person, name and mobile number. fastjson reads and writes the two
 * private fields under the JSON keys Name and Mobile, and the plain getters and setters give
 * access to them.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 订单联系人：姓名和手机号。
 */
public class BaseContactsParam implements Serializable {

    /**
     * Kept fixed so serialized copies stay readable while the fields are unchanged.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 联系人姓名
     */
    @JSONField(name = "Name")
    private String name;

    /**
     * 联系人手机号
     */
    @JSONField(name = "Mobile")
    private String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
