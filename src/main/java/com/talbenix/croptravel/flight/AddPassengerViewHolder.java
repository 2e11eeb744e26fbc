package com.talbenix.croptravel.flight;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddPassengerViewHolder {
    RelativeLayout userTypeLayout;
    TextView userTypeText;
    EditText nameEdit;
    ImageView addressBookIcon;
    RelativeLayout passengerTypeLayout;
    TextView passengerTypeText;
    TextView idTypeText;
    EditText idNumberEdit;
    RelativeLayout insuranceLayout;
    TextView insuranceText;
    EditText phoneEdit;
    Button saveButton;

    final AddUpdatePassengerActivity activity;

    AddPassengerViewHolder(AddUpdatePassengerActivity activity) {
        this.activity = activity;
    }
}
