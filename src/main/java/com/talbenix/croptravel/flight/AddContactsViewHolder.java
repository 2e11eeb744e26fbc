/*
 * Holds the name and telephone inputs and the save button of the add-contacts screen, tied to its
 * activity.
 */
package com.talbenix.croptravel.flight;

import android.widget.Button;
import android.widget.EditText;

class AddContactsViewHolder {
    final AddContactsActivity activity_;
    EditText nameEdit;
    EditText telEdit;
    Button saveButton;

    AddContactsViewHolder(AddContactsActivity activity) {
        this.activity_ = activity;
    }
}
