/*
 * Feedback request; the feedback text is sent under the Suggestion key, along with the email and
 * phone under their own keys.
 */
package com.talbenix.croptravel.model.param;

import com.alibaba.fastjson.annotation.JSONField;

public class FeedbackParam {

    /**
     * 反馈意见
     */
    @JSONField(name = "Suggestion")
    public String feedback;
    /**
     * 电子邮箱
     */
    @JSONField(name = "Email")
    public String email;
    /**
     * 手机号码
     */
    @JSONField(name = "Phone")
    public String phone;
}
