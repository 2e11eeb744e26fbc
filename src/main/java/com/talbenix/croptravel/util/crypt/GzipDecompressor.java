/*
 * Inflates a gzip-compressed byte array fully in memory and returns the raw bytes, or null when
 * the input cannot be read as gzip.
 */
package com.talbenix.croptravel.util.crypt;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

/**
 * @ClassName: GzipDecompressor
 * @Description: Gzip 压缩字节数组的解压缩
 * 
 */
public class GzipDecompressor {

	public static byte[] decompressGzip(byte[] bytes) {
		byte[] uncompressBytes = null;
		try {
			ByteArrayInputStream bis = new ByteArrayInputStream(bytes);
			GZIPInputStream gZipinputStream = new GZIPInputStream(bis);
			byte[] buffer = new byte[1024];
			int offset = -1;
			ByteArrayOutputStream bop = new ByteArrayOutputStream();
			// Each pass copies only the count actually read, up to 1024 bytes, and a result of -1
			// marks the end of the gzip stream.
			while ((offset = gZipinputStream.read(buffer, 0, buffer.length)) != -1) {
				bop.write(buffer, 0, offset);
			}
			uncompressBytes = bop.toByteArray();
			bop.flush();
			bop.close();
			gZipinputStream.close();
			bis.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return uncompressBytes;
	}
}
