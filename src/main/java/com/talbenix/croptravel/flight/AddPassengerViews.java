/*
 * Bundles the widgets of the new add/update passenger screen so the activity and its listeners
 * reach them through one object. The widget fields start null and are assigned outside this class,
 * while the activity reference is fixed at construction.
 */
package com.talbenix.croptravel.flight;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AddPassengerViews {
    RelativeLayout insuranceLayout, userTypeLayout, passengerTypeLayout;
    EditText nameEdit, idNumberEdit, phoneEdit;
    TextView idTypeText, passengerTypeText, insuranceNumText, frequentNoteText;
    ImageView addressBookImage;
    Button saveButton;
    final NewAddUpdatePassengerActivity activity;

    AddPassengerViews(NewAddUpdatePassengerActivity activity) {
        this.activity = activity;
    }
}
