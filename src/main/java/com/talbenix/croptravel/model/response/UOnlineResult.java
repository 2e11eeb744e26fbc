/*
 * Holds two int fields, r and err, and a UOnline object in d.
 */
package com.talbenix.croptravel.model.response;

public class UOnlineResult {
    public int r;
    public int err;
    public UOnline d;
}
