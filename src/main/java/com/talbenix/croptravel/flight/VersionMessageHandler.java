/*
 * Handler that puts the install package size into the update title when a message carries a
 * positive size.
 */
package com.talbenix.croptravel.flight;

import android.os.Handler;
import android.os.Message;

class VersionMessageHandler extends Handler
{
  final CheckAppVersionActivity activity;

  VersionMessageHandler(CheckAppVersionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    // message.obj must be a String that parses as a number, or the cast or parseDouble throws. For
    // example, "12.5" shows "更新提示(安装包12.5M)", while "0" leaves the title unchanged.
    String str = (String)message.obj;
    if (Double.parseDouble(str) > 0.0D)
      this.activity.titleText.setText("更新提示(安装包" + str + "M)");
  }
}
