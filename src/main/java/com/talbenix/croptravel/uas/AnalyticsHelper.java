/*
 * Sends exceptions, error messages, events and page resume/pause notices to two analytics back
 * ends, AnalyticsAgent and MobclickAgent. It also provides helpers to start crash handling and to
 * format a stack trace. Each reporting method switches on the constant 4, so case 4 is the one
 * that runs, and both back ends are called inside a single try. A failure is only printed, so
 * callers never see it, but when the first call throws, the second is skipped.
 */
package com.talbenix.croptravel.uas;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

/**
 * 统计与错误上报的封装（本地日志与友盟统计）。
 * 各方法当前固定走第4种方式：本地日志与友盟统计同时上报。
 */
public class AnalyticsHelper {

    public static void reportException(Context context, Throwable e) {
        // Case 4 reports the throwable to AnalyticsAgent first; MobclickAgent.reportError only
        // runs if that call returns normally.
        switch (4) {
            case 1:
                try {
                    com.na517.log.AnalyticsAgent.reportException(context, e);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    com.na517.log.AnalyticsAgent.reportException(context, e);
                    MobclickAgent.reportError(context, e);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
                try {
                    com.na517.log.AnalyticsAgent.reportException(context, e);
                    MobclickAgent.reportError(context, e);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Same routing as reportException, but for a plain message string; MobclickAgent receives it
     * through the String form of reportError.
     */
    public static void reportErrorMessage(Context context, String s) {
        switch (4) {
            case 1:
                try {
                    com.na517.log.AnalyticsAgent.reportErrorMessage(context, s);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    com.na517.log.AnalyticsAgent.reportErrorMessage(context, s);
                    MobclickAgent.reportError(context, s);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
                try {
                    com.na517.log.AnalyticsAgent.reportErrorMessage(context, s);
                    MobclickAgent.reportError(context, s);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    public static void reportEvent(Context context, String event, String eventParam) {
        // Only AnalyticsAgent receives eventParam, wrapped in a one-entry map under the key
        // "eventParam"; MobclickAgent gets just the event id. A null eventParam is kept as a null
        // value in the HashMap.
        Map<String, String> columns = new HashMap<String, String>();
        columns.put("eventParam", eventParam);

        switch (4) {
            case 1:
                try {
                    com.na517.log.AnalyticsAgent.onEvent(context, event, columns);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    com.na517.log.AnalyticsAgent.onEvent(context, event, columns);
                    MobclickAgent.onEvent(context, event);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
                try {
                    com.na517.log.AnalyticsAgent.onEvent(context, event, columns);
                    MobclickAgent.onEvent(context, event);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Counterpart of onPauseAnalytics; in case 4, AnalyticsAgent is resumed before MobclickAgent.
     */
    public static void onResumeAnalytics(Context context){
        switch (4) {
            case 1:
                try {
                    com.na517.log.AnalyticsAgent.onResume(context);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    com.na517.log.AnalyticsAgent.onResume(context);
                    MobclickAgent.onResume(context);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 4:
                try {
                    com.na517.log.AnalyticsAgent.onResume(context);
                    MobclickAgent.onResume(context);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    public static void onPauseAnalytics(Context context){
        switch (4) {
            case 1:
                try {
                    com.na517.log.AnalyticsAgent.onPause(context);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;
            case 3:
                try {
                    MobclickAgent.onPause(context);
                    com.na517.log.AnalyticsAgent.onPause(context);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
                break;
            // On pause the order is reversed: MobclickAgent runs first, so an exception there
            // leaves AnalyticsAgent.onPause uncalled.
            case 4:
                try {
                    MobclickAgent.onPause(context);
                    com.na517.log.AnalyticsAgent.onPause(context);
                } catch(Exception ex) {
                    ex.printStackTrace();
                }
                break;
        }
    }

    /**
     * Passing false does nothing, so it cannot undo an earlier call made with true.
     */
    public static void setCrashReportingEnabled(Context context, boolean crashReportingEnabled) {
        if (crashReportingEnabled) LogManager.instance.initCrashHandler(context);
    }

    /**
     * Renders the full printed stack trace, including causes, into a string; a null throwable or a
     * failure while writing gives an empty string.
     */
    public static String getStackTraceString(Throwable t) {
        if (t != null) {
            try {
                StringWriter writer = new StringWriter();
                PrintWriter pw = new PrintWriter(writer);
                t.printStackTrace(pw);
                return writer.toString();
            } catch (Exception e) {
                t.printStackTrace();
            }
        }
        return "";
    }

}
