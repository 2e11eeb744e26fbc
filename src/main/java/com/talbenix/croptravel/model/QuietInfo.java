package com.talbenix.croptravel.model;

/**
 * 静默提示更新实体类
 */

public class QuietInfo {
    /**
     * 最新版本号
     */
    public int versionCode;
    /**
     * 最新版本名----可变
     */
    public String versionName;
    /**
     * 最新版本文件URL地址----可变
     */
    public String url;
    /**
     * 文件大小
     */
    public int sizeTotal;
    /**
     * 已经下载的文件大小
     */
    public int sizeDownLoaded;
    /**
     * 静默更新的提示消息----可变
     */
    public String msgTips;
    /**
     * 下载成功后/确定下载的提示信息
     */
    public String isDownloadFinshTips;
}
