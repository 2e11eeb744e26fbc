package com.talbenix.croptravel.model.param;

import com.a.a.a.b_2;

public class HotCityParam {

    /**
     * The count is sent as a String, not an int, so callers pass it as text.
     */
    @b_2(b = "CityCount")
    public String cityCount;
}
