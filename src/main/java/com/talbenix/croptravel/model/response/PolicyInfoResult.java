/*
 * Fare policy of a flight seat: a policy id, a double commission point and an invalid-ticket time,
 * bound by field name.
 */
package com.talbenix.croptravel.model.response;

import java.io.Serializable;

//航班具体政策
public class PolicyInfoResult implements Serializable {

    private static final long serialVersionUID = 1L;

    public String PolicyId;
    public double CommisionPoint;
    public String InvalidateTicketTime;

}
