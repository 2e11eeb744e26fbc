package com.na517.croptravel.flight;

/**
 * Holds only a reference to the activity.
 */
final class WebSignActivityHolder {

    final WebSignActivity activity;

    WebSignActivityHolder(WebSignActivity activity) {
        this.activity = activity;
    }
}
