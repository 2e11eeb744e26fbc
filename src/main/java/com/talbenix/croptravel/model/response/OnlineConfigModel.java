package com.talbenix.croptravel.model.response;

import com.a.a.a.b_2;

public class OnlineConfigModel {
    /**
     * Nothing here stops two entries from sharing a key.
     */
    @b_2(b="Key")
    public String key;
    @b_2(b = "Value")
    public String value;
}
