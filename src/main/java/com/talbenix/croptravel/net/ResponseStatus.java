/*
 * Code and message handed to a callback when a request fails; code defaults to 0 and message to
 * null.
 */
package com.talbenix.croptravel.net;

public class ResponseStatus {
    public String message;// 自定义错误提示信息

    public int code;// 自定义错误码
}
