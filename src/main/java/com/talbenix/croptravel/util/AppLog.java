package com.talbenix.croptravel.util;

/**
 * 日志工具类（当前不输出任何日志）
 */
public final class AppLog {

    /**
     * Every method body is empty, so calls produce no output. Callers still build their message
     * strings.
     */
    private static final String tag = AppLog.class.getSimpleName();

    /**
     * @param msg 日志内容
     */
    public static void logDebug(String msg) {
        // Uses the simple class name "AppLog" as the default tag.
        logDebugTagged(tag, msg);
    }

    /**
     * @param clsName 类名
     * @param msg     日志内容
     */
    public static void logDebugTagged(String clsName, String msg) {
    }

    /**
     * @param msg 日志内容
     */
    public static void logInfo(String msg) {
        logInfoTagged(tag, msg);
    }

    /**
     * @param clsName 类名
     * @param msg     日志内容
     */
    public static void logInfoTagged(String clsName, String msg) {
    }

    /**
     * @param clsName 类名
     * @param msg     日志内容
     */
    public static void logWarn(String clsName, String msg) {
    }

    /** 同 logWarn */
    public static void i(String clsName, String msg) {
        logWarn(clsName, msg);
    }

    /** 同 logInfoTagged */
    public static void log(String clsName, String msg) {
        logInfoTagged(clsName, msg);
    }
}
