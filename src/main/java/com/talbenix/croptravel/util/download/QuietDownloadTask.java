/*
 * Downloads an update APK in the background and resumes from the byte count stored in QuietInfo,
 * writing through RandomAccessFile at that offset. It saves QuietInfo as JSON through AppConfig
 * after every buffer, so a later run can continue. It shares static state with QuietUpdateService:
 * quietUpdateCode counts attempts, quietMode caps them, and serviceRunning is cleared on every
 * exit. The instance flag quietUpdateEnabled keeps the copy loop going and is set back to true
 * before a retry. When the stored size reaches the total, message 1 goes to service.handler, the
 * code QuietUpdateHandler acts on.
 */
package com.talbenix.croptravel.util.download;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.model.QuietInfo;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.DeviceInfoUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;

class QuietDownloadTask implements Runnable {

    private final String url;
    private final QuietInfo info;
    private final String filePath;
    private final String fileName;
     final QuietUpdateService service;

    QuietDownloadTask(QuietUpdateService service, String stringUrl, QuietInfo quietInfo, String aFilePath, String apkFileName) {
        this.service = service;
        this.url = stringUrl;
        this.info = quietInfo;
        this.filePath = aFilePath;
        this.fileName = apkFileName;
    }

    @Override
    public void run() {
        // Counted before anything else, so the first run makes the count 1 and every retry started
        // through startDownloadTask adds one more.
        QuietUpdateService.quietUpdateCode++;
        AppLog.logInfoTagged("QuietUpdateService", "startDownLoadTask into Thread");
        RandomAccessFile out = null;
        InputStream input = null;
        HttpURLConnection conn = null;
        int length = -1;
        int downLoadedSize = -1;
        try {
            // -1 counts as a failed probe: the code raises and at once catches a SocketException,
            // so it runs the same retry logic as a network error.
            length = ContentLengthUtil.getContentLength(this.url);
            if (length == -1) {
                try {
                    throw new SocketException(
                            "DownLoadTask.getContentLength length == -1");
                } catch (SocketException e) {
                    AppLog.logInfo("连接超时。。。。。。。。。。。。SocketException");
                    e.printStackTrace();
                    QuietUpdateService.serviceRunning = false;
                    // Re-enabling the flag lets the retried task's loop run. With quietMode 3,
                    // attempts 1 to 3 retry at once, attempts 4 to 30 retry after a 5 second sleep
                    // on this thread, and from attempt 31 the task just returns.
                    service.quietUpdateEnabled = true;
                    AppLog.logInfo("连接超时。。。。。。。。。。。。发起重试操作.MainActivity.ENABLE_QUIET_DOWNLOA="
                            + QuietUpdateService.quietMode
                            + ", QuietUpdateService.gDownLoadedTimes "
                            + QuietUpdateService.quietUpdateCode);
                    // 下载次数不超过maxDownloadTimes时立即重试
                    if (QuietUpdateService.quietMode >= QuietUpdateService.quietUpdateCode) {
                        service.startDownloadTask(info, this.filePath, this.url,
                                this.fileName);
                    } else if (QuietUpdateService.quietMode * 10 >= QuietUpdateService.quietUpdateCode) { // 不超过maxDownloadTimes的10倍时，间隔5秒后重试
                        try {
                            Thread.sleep(5 * 1000);
                            service.startDownloadTask(this.info, this.filePath,
                                    this.url, this.fileName);
                        } catch (InterruptedException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // Returns before any connection is opened; the finally block still clears
                    // serviceRunning.
                    return;
                }
            }
            // The probed length replaces any stored total, and the resume point comes from the
            // stored progress.
            this.info.sizeTotal = length;
            downLoadedSize = this.info.sizeDownLoaded;

            URL url = new URL(this.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setAllowUserInteraction(true);
            conn.setReadTimeout(10000);
            conn.setConnectTimeout(40000);
            conn.setRequestMethod("GET");
            conn.setRequestProperty("Charset", "UTF-8");
            // 设置开始位置
            conn.setRequestProperty("Range", "bytes=" + downLoadedSize + "-");
            input = conn.getInputStream();
            // 服务器未按范围返回时从头开始写入
            if (downLoadedSize > 0 && conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
                downLoadedSize = 0;
            }
            File saveFileTemp = new File(this.filePath);
            out = new RandomAccessFile(saveFileTemp,"rw");
            long downSize = downLoadedSize;
            byte[] buffer = new byte[10*1024];

            // Puts the write position at the resume point, so the bytes already on disk before it
            // are kept.
            out.seek(downSize);

            // The copy runs only while the flag stays set, the network is available and
            // getNetworkType returns 2; if any of these fails, the loop ends early and the saved
            // progress is left for the next attempt.
            while (service.quietUpdateEnabled
                    && DeviceInfoUtil.isNetworkAvailable(service.context)
                    && DeviceInfoUtil.getNetworkType(service.context) == 2) {
                int len = input.read(buffer);
                if (len == -1) {
                    break;
                }
                downLoadedSize += len;
                out.write(buffer, 0, len);

                // Progress is updated in memory here and saved as JSON at the end of each pass and
                // again after the loop, so an interrupted download resumes after the last full
                // buffer.
                this.info.sizeDownLoaded = downLoadedSize;
                // Completion is judged by byte count against the probed length; clearing the flag
                // ends this loop.
                if (downLoadedSize >= length && length != -1) {
                    // 下载完毕，通知安装
                    service.quietUpdateEnabled = false;
                    break;
                }
                if (!service.quietUpdateEnabled) {
                    AppLog.logInfoTagged("QuietUpdateService",
                            "startDownLoadTask 出现了异常，isFinish==false");
                    service.quietUpdateEnabled = false;

                }
                // 记录已经下载的文件长度
                AppConfig.setQuietUpdateInfo(service.context,JSON.toJSONString(info));
            }
            input.close();
            out.close();
            conn.disconnect();
            AppLog.logInfoTagged("QuietUpdateService",
                    "startDownLoadTask quietInfo.sizeDownLoaded=="
                            + this.info.sizeDownLoaded);
            AppLog.logInfoTagged("QuietUpdateService",
                    "startDownLoadTask quietInfo.sizeTotal=="
                            + this.info.sizeTotal);
            AppLog.logInfoTagged("QuietUpdateService",
                    "startDownLoadTask quietInfo="
                            + JSON.toJSONString(this.info));
            // update QuietInfo
            AppConfig.setQuietUpdateInfo(service.context,JSON.toJSONString(this.info));
            // The sizes must be exactly equal; an early stop leaves them different and no message
            // is sent.
            if (this.info.sizeTotal == this.info.sizeDownLoaded) {
                service.handler.sendEmptyMessage(1);
            }
        } catch (MalformedURLException e) {
            // A malformed URL is not retried; like the generic Exception clause, this only logs.
            AppLog.logInfo("连接超时。。。。。。。。。。。。MalformedURLException");
            e.printStackTrace();
        } catch (SocketException e) {
            AppLog.logInfo("连接超时。。。。。。。。。。。。SocketException");
            e.printStackTrace();
            QuietUpdateService.serviceRunning = false;
            service.quietUpdateEnabled = true;
            AppLog.logInfo("连接超时。。。。。。。。。。。。发起重试操作.MainActivity.ENABLE_QUIET_DOWNLOA="
                    + QuietUpdateService.quietMode
                    + ", QuietUpdateService.gDownLoadedTimes "
                    + QuietUpdateService.quietUpdateCode);
            // 下载次数不超过maxDownloadTimes时立即重试
            if (QuietUpdateService.quietMode >= QuietUpdateService.quietUpdateCode) {
                service.startDownloadTask(info, this.filePath, this.url,
                        this.fileName);
            } else if (QuietUpdateService.quietMode * 10 >= QuietUpdateService.quietUpdateCode) { // 不超过maxDownloadTimes的10倍时，间隔5秒后重试
                try {
                    Thread.sleep(5 * 1000);
                    service.startDownloadTask(info, this.filePath, this.url,
                            this.fileName);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }

        } catch (IOException e) {
            // Timeouts from the 10 s read and 40 s connect limits arrive here, as do stream and
            // file errors.
            AppLog.logInfo("连接超时。。。。。。。。。。。。IOException");
            e.printStackTrace();
            QuietUpdateService.serviceRunning = false;
            service.quietUpdateEnabled = true;
            AppLog.logInfo("连接超时。。。。。。。。。。。。发起重试操作.MainActivity.ENABLE_QUIET_DOWNLOA="
                    + QuietUpdateService.quietMode
                    + ", QuietUpdateService.gDownLoadedTimes "
                    + QuietUpdateService.quietUpdateCode);
            // 下载次数不超过maxDownloadTimes时立即重试
            if (QuietUpdateService.quietMode >= QuietUpdateService.quietUpdateCode) {
                service.startDownloadTask(info, this.filePath, this.url,
                        this.fileName);
            } else if (QuietUpdateService.quietMode * 10 >= QuietUpdateService.quietUpdateCode) { // 不超过maxDownloadTimes的10倍时，间隔5秒后重试
                try {
                    Thread.sleep(5 * 1000);
                    service.startDownloadTask(info, this.filePath, this.url,
                            this.fileName);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.logInfo("连接超时。。。。。。。。。。。。Exception");
        } finally {
            // Cleared on every path, including the early return after a failed probe.
            QuietUpdateService.serviceRunning = false;
            // The file and the connection are closed here only if an input stream was opened.
            if (input != null) {
                try {
                    input.close();
                    if (out != null)
                        out.close();
                    if (conn != null)
                        conn.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

}
