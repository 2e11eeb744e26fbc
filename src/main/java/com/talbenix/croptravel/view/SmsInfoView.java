/*
 * Inflates a name and ID entry row and builds a Passenger from its current text when asked,
 * deriving the ID type and passenger type from the ID.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talbenix.croptravel.model.Passenger;
import com.pay.cashierlib.flow.IdCardValidator;
import com.talbenix.croptravel.util.PassengerUtils;
import com.talbenix.croptravel.R;

/*********************************************描述************************************************
 * 功能模块：短信乘机人信息类
 *************************************************************************************************/
public class SmsInfoView extends LinearLayout {

  private EditText mNameEt;
  private EditText mIdEt;

  public SmsInfoView(Context context) {
    super(context);
    LayoutInflater.from(context).inflate(R.layout.sms_info_item, this);
    mNameEt = (EditText) findViewById(R.id.sms_name_et);
    mIdEt = (EditText) findViewById(R.id.sms_id_et);
  }

  /**
   * If IdCardValidator returns 0, the passenger gets idType 1, with pType "1" when
   * PassengerUtils.isIdWithinAge accepts the ID with bounds 1 and 18 and "0" otherwise. Any other
   * result gives idType 6 and pType "0". Every Passenger built here has dataType 2.
   */
  public Passenger getPassenger() {
    Passenger passenger = new Passenger();
    if (IdCardValidator.validateCertiCode(mIdEt.getText().toString()) == 0) {
      passenger.idType = 1;
      if (PassengerUtils.isIdWithinAge(mIdEt.getText().toString(), 1, 18)) {
        passenger.pType = "1";
      } else {
        passenger.pType = "0";
      }
    } else {
      passenger.idType = 6;
      passenger.pType = "0";
    }
    passenger.name = mNameEt.getText().toString();
    passenger.idNumber = mIdEt.getText().toString();
    passenger.dataType = 2;
    return passenger;
  }

  public void setIdValue(String idValue) {
    mIdEt.setText(idValue);
  }

  public void setNameValue(String mPassengersName) {
    mNameEt.setText(mPassengersName);
  }

}
