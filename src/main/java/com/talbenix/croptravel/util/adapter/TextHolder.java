/*
 * Plain holder of four text view references, with no constructor and no owning adapter.
 */
package com.talbenix.croptravel.util.adapter;

import android.widget.TextView;

class TextHolder {
    TextView titleView;
    TextView subtitleView;
    TextView valueView;
    TextView extraView;
}
