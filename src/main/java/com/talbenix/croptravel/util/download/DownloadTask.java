/*
 * Resumable APK download run on an AsyncTask. doInBackground reads the saved byte count from
 * DownloadRecord, requests the rest with a Range header, writes it into the file at that offset
 * and saves progress as it goes. pause, resume and stop share this object's monitor with the
 * download thread. The static totalSize is shared by all instances.
 */
package com.talbenix.croptravel.util.download;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talbenix.croptravel.util.AppLog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 升级包的断点续传下载：文件与已下载的字节数记在 DownloadRecord（与升级界面读的同一份记录），
 * 已有一部分时从断点续传。进度以 execute 传入的刻度（100 即百分比）显示在进度条和文字上；
 * 可暂停、继续、取消，下载完整后回调 onApkReady。
 */
public class DownloadTask extends AsyncTask<Integer, Integer, Boolean> {

	/** 正在下载的安装包总大小（字节），界面显示“共xM” */
	public static int totalSize = 0;

	/** 已完整下载 */
	public boolean finished = false;

	/** 置为 false 时下载停止 */
	public boolean running = true;

	private boolean paused = false;

	private final TextView loadedText;
	private final ProgressBar progressBar;
	private final Context context;
	private final String url;
	private DownloadCallback callback;

	public DownloadTask(TextView loadedText, ProgressBar progressBar, Context context, String url) {
		this.loadedText = loadedText;
		this.progressBar = progressBar;
		this.context = context;
		this.url = url;
	}

	public void setCallback(DownloadCallback callback) {
		this.callback = callback;
	}

	/** 暂停：下载线程停在下一块数据之前，直到 resume 或取消 */
	public synchronized void pause() {
		paused = true;
	}

	public synchronized void resume() {
		paused = false;
		notifyAll();
	}

	/** 停止下载（已下载的部分留作续传） */
	public synchronized void stop() {
		running = false;
		// notifyAll wakes a paused download thread so that it sees running is false at once.
		notifyAll();
	}

	private synchronized boolean waitWhilePaused() throws InterruptedException {
		while (paused && running && !isCancelled()) {
			// The 500 ms timeout lets cancel(), which does not notify this monitor, end the wait
			// within half a second.
			wait(500);
		}
		return running && !isCancelled();
	}

	@Override
	protected Boolean doInBackground(Integer... params) {
		int scale = params.length > 0 ? params[0] : 100;
		DownloadRecord record = new DownloadRecord(url, context);
		File file = new File(record.filePath);
		// If the file is gone, the saved count is ignored and the download starts again from byte
		// 0.
		int downloaded = file.exists() ? record.downloaded : 0;
		HttpURLConnection conn = null;
		RandomAccessFile out = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (downloaded > 0) {
				conn.setRequestProperty("Range", "bytes=" + downloaded + "-");
			}
			int code = conn.getResponseCode();
			if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
				AppLog.logWarn("DownloadTask", "download failed, http " + code);
				return false;
			}
			if (code == HttpURLConnection.HTTP_OK) {
				// 服务器不续传，从头下载
				downloaded = 0;
			}
			// On a resumed 206 response the content length covers only the remaining part. For
			// example, 4,000,000 saved plus 6,000,000 remaining gives 10,000,000.
			totalSize = downloaded + conn.getContentLength();
			record.setFileSize(totalSize);
			out = new RandomAccessFile(file, "rw");
			out.seek(downloaded);
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[8192];
			int unsaved = 0;
			int n;
			while (waitWhilePaused() && (n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
				downloaded += n;
				unsaved += n;
				// Progress is saved every 64 KB and on pause, so a stop after a pause resumes from
				// the exact offset.
				if (unsaved >= 64 * 1024 || paused) {
					record.setDownloaded(downloaded);
					unsaved = 0;
				}
				if (totalSize > 0) {
					// The long cast avoids overflow, since 30,000,000 bytes times 100 is
					// 3,000,000,000, above the int maximum. With 10,000,000 of 40,000,000 bytes
					// done, the bar gets 25.
					publishProgress((int) ((long) downloaded * scale / totalSize));
				}
			}
			in.close();
			record.setDownloaded(downloaded);
			finished = totalSize > 0 && downloaded >= totalSize;
			return finished;
		} catch (Exception e) {
			e.printStackTrace();
			// After an error, the bytes written so far are still recorded for the next resume.
			record.setDownloaded(downloaded);
			return false;
		} finally {
			try {
				if (out != null) {
					out.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// This runs on the UI thread. The value is in execute's scale, and the text labels it as a
		// percentage.
		progressBar.setProgress(values[0]);
		loadedText.setText("已下载" + values[0] + "%");
	}

	@Override
	protected void onPostExecute(Boolean ok) {
		// AsyncTask skips this method after cancel(), so onApkReady follows only a completed,
		// uncancelled run.
		running = false;
		if (ok && callback != null) {
			callback.onApkReady();
		}
	}
}
