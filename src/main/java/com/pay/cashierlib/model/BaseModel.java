/*
 * Empty serializable base class; OrderResult extends it.
 */
package com.pay.cashierlib.model;

import java.io.Serializable;

public class BaseModel implements Serializable {

}
