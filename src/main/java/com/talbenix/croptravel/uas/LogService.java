/*
 * Takes a log entry delivered by intent, parses its Content extra as JSON and hands it with its
 * LogType to the LogUploader singleton. Both values are logged first under the tag "TAG".
 * IntentService runs this off the main thread and stops itself once the queue is empty.
 */
package com.talbenix.croptravel.uas;

import android.app.IntentService;
import android.content.Intent;

import com.talbenix.croptravel.util.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收日志内容并交给上传类处理的服务
 */
public class LogService extends IntentService {

    public LogService() {
        // The name only labels the worker thread. Intents are handled one at a time on it.
        super("CrashService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            String content = intent.getExtras().getString("Content");
            // LogType reads 0 when absent. If Content is not JSON, the log is dropped.
            int logType = intent.getExtras().getInt("LogType");
            AppLog.logInfoTagged("TAG", "log:" + logType);
            AppLog.logInfoTagged("TAG", "content:" + content);
            // The service itself is the context the uploader singleton is given.
            LogUploader.getInstance(this).uploadLog(logType, new JSONObject(content));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
