/*
 * Plain holder for one SMS: thread id, time, sender name, phone and body, all strings with no JSON
 * annotations and no validation.
 */
package com.talbenix.croptravel.model;

import java.io.Serializable;

public class SmsInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String threadId;

    public String time;

    public String name;

    public String phone;

    public String content;
    
}
