/*
 * Keeps a final reference to one WebSignActivity and has no behaviour of its own.
 */
package com.talbenix.croptravel.flight;

final class WebSignActivityHolder {

    final WebSignActivity activity;

    WebSignActivityHolder(WebSignActivity activity) {
        this.activity = activity;
    }
}
