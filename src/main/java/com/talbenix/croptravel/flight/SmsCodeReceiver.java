/*
 * Reads incoming SMS broadcasts and asks the activity to extract a code from each message that has
 * a sender address. A non-empty code is sent to the activity's handler in a "messagecode" bundle,
 * so the field is filled on the handler's thread.
 */
package com.talbenix.croptravel.flight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.SmsMessage;
import android.text.TextUtils;

class SmsCodeReceiver extends BroadcastReceiver {
	
	final FindDKPwdActivity activity;
	
	SmsCodeReceiver(FindDKPwdActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Each entry under "pdus" is the raw PDU of one message part, decoded by
		// SmsMessage.createFromPdu.
		Object[] objects = (Object[]) bundle.get("pdus");// pdus存放短信的键值
		for (Object obj : objects) {
			byte[] bytes = (byte[]) obj;
			SmsMessage sms = SmsMessage.createFromPdu(bytes);
			String body = sms.getMessageBody();
			String number = sms.getOriginatingAddress();// 发件人号码
			if((!TextUtils.isEmpty(number))){
				String str = activity.extractSmsCode(body);
				if(!TextUtils.isEmpty(str)){
					Message msg = Message.obtain();
					Bundle b = new Bundle();
					b.putString("messagecode", str);
					msg.setData(b);
					activity.handler.sendMessage(msg);
				}
			}
		}
	}
	
}
