/*
 * Shows a date picker screen without a title bar and with a fixed prompt. The confirm button's
 * DatePickOkListener receives this activity and can read its datePicker field.
 */
package com.talbenix.croptravel.flight;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import com.talbenix.croptravel.R;

public class DatePickerActivity extends Activity {
    private Button confirmButton;
    private TextView timeTipsTextView;
    /**
     * Package-visible rather than private, so DatePickOkListener in the same package can read the
     * chosen date through the activity reference.
     */
    DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, as Android requires window features to be requested
        // before content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_datapicker);
        timeTipsTextView = (TextView) findViewById(R.id.timetips);
        timeTipsTextView.setText("请选择日期");
        confirmButton = (Button) findViewById(R.id.mybutton);
        datePicker = (DatePicker) findViewById(R.id.myDatePicker);
        confirmButton.setOnClickListener(new DatePickOkListener(this));
    }
}
