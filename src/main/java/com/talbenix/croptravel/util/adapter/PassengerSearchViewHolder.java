/*
 * Holds the child views of one passenger search row, including the checked mark, group title and
 * divider lines, so binding code can set them without looking them up again. It has no methods.
 */
package com.talbenix.croptravel.util.adapter;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

/**
 * Views of one search_passenger_list_item row, looked up once and kept in the row's tag.
 */
class PassengerSearchViewHolder {
    View itemBackground;
    TextView groupTitleView;
    TextView nameView;
    TextView passengerTypeView;
    TextView idTypeView;
    TextView idNumberView;
    TextView phoneView;
    TextView phoneTitleView;
    View topLine;
    View bottomLine;
    CheckedTextView checkedView;
}
