/*
 * Handler callback that updates the version-check screen while a download runs, either stopping
 * the download or showing its total size.
 */
package com.talbenix.croptravel.flight;

import android.os.Handler;
import android.os.Message;

class DownloadProgressCallback
  implements Handler.Callback
{
  final CheckAppVersionActivity activity;

  DownloadProgressCallback(CheckAppVersionActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean handleMessage(Message message)
  {
    // what == 0 stops the running download, any other value is a size to show
    if (message.what == 0)
    {
      if (this.activity.downloadTask != null)
      {
        // Stops and drops the task, then marks downloadState as 2. This happens only if a task
        // exists, but the button is relabelled "继续更新" (continue update) either way.
        this.activity.downloadTask.stop();
        this.activity.downloadTask = null;
        this.activity.downloadState = 2;
      }
      this.activity.okButton.setText("继续更新");
    }
    else
    {
      // Shows "共<size>M", formatting the integer size with formatSize.
      this.activity.totalSizeText.setText("共" + CheckAppVersionActivity.formatSize(message.what) + "M");
    }
    // Returning true tells the Handler the message is handled, so its own handleMessage does not
    // run.
    return true;
  }
}
