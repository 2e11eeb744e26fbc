/*
 * Reads and writes files in the app's private files directory, reads packaged assets, and reports
 * external storage state and free space. readLocalFile checks existence through checkFileExists
 * before opening the file and returns null instead of throwing. writeLocalFile lets IO errors
 * reach the caller.
 */
package com.talbenix.croptravel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.talbenix.croptravel.uas.AnalyticsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

@SuppressLint("WorldWriteableFiles")
public class FileUtils {
	
	/**
	 * 获取外置存储区域目录
	 * 
	 * @return 如果是加载了SDCard则返回目录，如果没有则返回null
	 */
	public static File getExternalStorageDir() {
		// Returns null unless the state is exactly MEDIA_MOUNTED, so a read-only mount also gives
		// null.
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory() : null;
	}
	
	
	/**
	 * 写本地文件
	 * @param context		上下文对象
	 * @param sFileName		写入的文件名
	 * @param datas			写入的文件内容
	 * @return				是否写入成功
	 * @throws IOException　写入文件异常
	 */
	public static boolean writeLocalFile(Context context, String sFileName,  byte[] datas) throws IOException {
		// MODE_PRIVATE replaces any existing file of that name. The method returns true whenever
		// no exception is thrown.
		FileOutputStream outSTr = context.openFileOutput(sFileName,Context.MODE_PRIVATE);
		outSTr.write(datas);
		outSTr.flush();
		outSTr.close();
		return true;
	}
	
	/**
	 * 读本地文件方法
	 * 
	 * @param context
	 * @param sFileName
	 *            文件名
	 * @return 文件不存在或读取失败时返回null
	 */
	public static byte[] readLocalFile(Context context, String sFileName) {
		byte[] datas = null;
		Log.e("debug", "readLocalFile start");
		try {
			// A missing file skips the read and leaves datas null, the same result as a read error
			// caught below.
			boolean isFileIsExists = checkFileExists(context, sFileName);
			if (isFileIsExists) {
				Log.e("debug", "readLocalFile if into");
				FileInputStream insTr = context.openFileInput(sFileName);
				ByteArrayOutputStream outStr = new ByteArrayOutputStream();
				int r = 0;
				while (true) {
					// Reads one byte per call until read returns -1 at end of file.
					r = insTr.read();
					if (r == -1) {
						break;
					}
					outStr.write(r);
				}
				datas = outStr.toByteArray();
				insTr.close();
				outStr.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.e("debug", "readLocalFile datas="+datas);
		return datas;
	}

	/**
	 * 读取Assert文件内容
	 * 
	 * @param context   上下文对象
	 * @param sFileName 文件名
	 * @return
	 */
	public static String readAssetFile(Context context, String sFileName) {
		String sResult = "";
		try {
			InputStream ins = context.getResources().getAssets().open(sFileName);
			// Sizes the buffer from available() and fills it with a single read, then decodes it
			// as UTF-8. On failure the exception is reported and an empty string is returned.
			byte[] buffers = new byte[ins.available()];
			ins.read(buffers);
			sResult = EncodingUtils.getString(buffers, "UTF-8");
		} catch (Exception e) {
			AnalyticsHelper.reportException(context, e);
			e.printStackTrace();
		}
		return sResult;
	}

	/**
	 * 检查应用文件目录中是否存在文件的方法
	 * 
	 * @param context
	 *            上下文对象
	 * @param sFileName
	 *            文件名
	 * @return
	 */
	public static boolean checkFileExists(Context context, String sFileName) {
		File fileDir = context.getFilesDir();
		// Rebuilds the files directory's own path from its parent and name plus the file name, the
		// same location openFileInput uses.
		String sFile = fileDir.getParent()
				+ File.separator + fileDir.getName()
				+ File.separator + sFileName;
		File file = new File(sFile);
		Log.e("debug", "readLocalFile checkFileIsExists sFileName="+sFile);
		Log.e("debug", "readLocalFile checkFileIsExists  file.isFile()="+file.isFile());
		Log.e("debug", "readLocalFile checkFileIsExists  file.isFile()="+file.exists());
		// isFile is false both for a missing path and for a directory.
		return file.isFile();
	}

	/**
	 * 获取可用存储空间
	 * 
	 * @return 返回存储空间字节大小
	 */
	public static long getAvailableStorageSize() {
		File path = Environment.getExternalStorageDirectory();
		StatFs statFs = new StatFs(path.getPath());
		Long blockSize = Long.valueOf(statFs.getBlockSize());
		Long availableBlocks = Long.valueOf(statFs.getAvailableBlocks());
		// The multiplication is done in long, so large volumes do not overflow; e.g. 4096-byte
		// blocks × 1,000,000 free blocks gives 4,096,000,000 bytes.
		Long availableSize = blockSize * availableBlocks;
		return availableSize;
	}
}
