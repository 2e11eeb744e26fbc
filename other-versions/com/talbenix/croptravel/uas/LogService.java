/*
 * Takes a log entry from an intent, parses its Content extra as JSON and passes it with the
 * LogType extra to the LogRecorder singleton. If Content is not valid JSON, the exception is
 * caught and the entry is dropped.
 */
package com.talbenix.croptravel.uas;

import android.app.IntentService;
import android.content.Intent;

import com.talbenix.croptravel.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class LogService extends IntentService {
    public LogService () {
        super("CrashService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String content = intent.getExtras().getString("Content");
            int log = intent.getExtras().getInt("LogType");
            LogUtil.debug("TAG", "log:"+log);
            LogUtil.debug("TAG", "content:"+content);
            LogRecorder.getInstance(this).record(log, new JSONObject(content));
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
