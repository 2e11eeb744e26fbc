/*
 * An empty response type with no fields, so nothing binds into it.
 */
package com.talbenix.croptravel.model.response;

public class AirPortResult {
}
