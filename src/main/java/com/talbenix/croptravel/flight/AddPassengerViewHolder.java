/*
 * Groups the widget references of the add or update passenger form in one object, so they can be
 * looked up once and then read or filled through its fields.
 */
package com.talbenix.croptravel.flight;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddPassengerViewHolder {
    RelativeLayout userTypeLayout;
    TextView noteText;
    EditText nameEdit;
    ImageView addressBookIcon;
    RelativeLayout passengerTypeLayout;
    TextView passengerTypeText;
    TextView bookIdText;
    EditText idNumEdit;
    RelativeLayout insuranceLayout;
    TextView insuranceNumText;
    EditText phoneEdit;
    Button saveButton;

    /**
     * Owning activity, set once in the constructor and never reassigned.
     */
    final AddUpdatePassengerActivity activity;

    AddPassengerViewHolder(AddUpdatePassengerActivity activity) {
        this.activity = activity;
    }
}
