/*
 * Downloads an update APK over HTTP on its own thread and talks back to UpdateAppService only
 * through service.handler messages. Message 3 carries an Integer percent, message 2 carries the
 * finished File, and message 4 carries an error text; UpdateAppHandler turns these into
 * notification updates, installation or a toast. The thread shares apkFile, lastProgress and
 * isStopped with the service. isStopped is read on every buffer so the service can halt the copy.
 */
package com.talbenix.croptravel.util.download;

import android.os.Environment;
import android.os.Message;

import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.FileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class AppDownloadThread extends Thread {
    final UpdateAppService service;
    private final String url;

    AppDownloadThread(UpdateAppService service, String url) {
        this.service = service;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // 下载数据流
            HttpClient client = new DefaultHttpClient();
            HttpGet get = new HttpGet(url);

            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            // HttpEntity reports -1 when the length is unknown; the same value feeds the
            // free-space check and the percentage below.
            long length = entity.getContentLength();

            InputStream input = entity.getContent();
            // With no content stream the copy is skipped entirely and only the install check below
            // runs.
            if (input != null) {

                // 创建APK文件
                if (FileUtils.getExternalStorageDir() == null || "".equals(FileUtils.getExternalStorageDir())
                        || FileUtils.getAvailableStorageSize() < length) {//内存不足或者不存在内存卡
                    AppLog.logInfo("手机内存卡不足或者内存卡不存在");
                    // This fallback is taken when external storage is missing or has less free
                    // space than length; the name is the URL's last path segment, e.g.
                    // ".../v2/app.apk" gives "app.apk".
                    service.apkFile = new File("/acmetrip/croptravel/", url.substring(url.lastIndexOf("/") + 1));
                } else {
                    File file = new File(Environment.getExternalStorageDirectory(), "//acmetrip/croptravel/");	//获取跟目录
                    if (!file.exists() && !file.isDirectory()) {
                        file.mkdirs();
                    }
                    service.apkFile = new File(Environment.getExternalStorageDirectory(), "//acmetrip/croptravel/" + url.substring(url.lastIndexOf("/") + 1));
                }

                // Any earlier file at this path is deleted and recreated, so each run starts from
                // an empty file.
                if (service.apkFile.exists()) {
                    service.apkFile.delete();
                }
                service.apkFile.createNewFile();

                // 读入临时文件
                long downloaded = 0;
                int progress = 0;
                int readed = 0;
                byte buffer[] = new byte[1024];
                BufferedInputStream binput = new BufferedInputStream(input);
                FileOutputStream foutput = new FileOutputStream(service.apkFile);
                BufferedOutputStream boutput = new BufferedOutputStream(foutput);
                // Copies 1024 bytes at a time until the stream ends or the service sets isStopped,
                // which UpdateAppHandler does after an error or after completion.
                for (; (readed = binput.read(buffer)) != -1 && !service.isStopped; ) {
                    boutput.write(buffer, 0, readed);
                    downloaded += readed;
                    // update
                    progress = (int) ((downloaded / (double) length) * 100);
                    // Only rises of at least 2 points are posted, so the handler gets about 50
                    // progress messages per download instead of one per buffer; lastProgress is
                    // the last value posted, shared with the service.
                    if (progress - service.lastProgress >= 2) {
                        service.lastProgress = progress;
                        Message msg = service.handler.obtainMessage(3, Integer.valueOf(progress));
                        service.handler.sendMessage(msg);
                    }
                }
                boutput.flush();
                boutput.close();
                foutput.flush();
                foutput.close();
                input.close();
                binput.close();
            }

            // 发送安装
            if (!service.isStopped && service.apkFile != null) {
                Message msg = service.handler.obtainMessage(2, service.apkFile);
                service.handler.sendMessage(msg);
            }

        } catch (SocketException e) {
            // SocketException, UnknownHostException and ClientProtocolException all extend
            // IOException, so they must stay ahead of the IOException clause to get their own
            // texts; every failure ends in a message 4.
            Message msg = service.handler.obtainMessage(4, "网络连接中断，下载失败");
            service.handler.sendMessage(msg);
        } catch (ClientProtocolException e) {
            Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
            service.handler.sendMessage(msg);
        } catch (UnknownHostException e) {
            Message msg = service.handler.obtainMessage(4, "网络中断，下载失败");
            service.handler.sendMessage(msg);
        } catch (IOException e) {
            // Any other I/O failure, including errors while writing the file, gets this text.
            Message msg = service.handler.obtainMessage(4, "内存不足，下载失败");
            service.handler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = service.handler.obtainMessage(4, "下载更新文件失败");
            service.handler.sendMessage(msg);
        }
    }
}
