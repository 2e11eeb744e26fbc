package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

/**
 * The feedback text goes out under the Suggestion key, not a Feedback key.
 */
public class FeedbackParam {

    /**
     * 反馈意见
     */
    @b_2(b = "Suggestion")
    public String feedback;
    /**
     * 电子邮箱
     */
    @b_2(b = "Email")
    public String email;
    /**
     * 手机号码
     */
    @b_2(b = "Phone")
    public String phone;
}
