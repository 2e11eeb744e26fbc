/*
 * Speaks the travel server's wire protocol through the app's own codecs against the in-process
 * TravelServer, without any app screens. post sends one Base64 JSON envelope over HTTP and unpacks
 * the gzipped Base64 reply; envelope builds the signed header around a payload. The tests cover
 * the handshake that yields a token, refusals for missing or unknown tokens and for unknown
 * actions, the MD5 sign digest, the RSA-encrypted handshake fields, and the error-text lookup.
 */
package com.talbenix.croptravel.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.alibaba.fastjson.JSONObject;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.crypt.Base64Codec;
import com.talbenix.croptravel.util.crypt.GzipDecompressor;
import com.talbenix.croptravel.util.crypt.Md5Util;
import com.talbenix.croptravel.util.crypt.RsaCrypto;
import com.talbenix.stubserver.TravelServer;

/**
 * The travel server's wire protocol through the app's own codecs: a Base64 JSON envelope goes out, a
 * gzip of Base64 JSON {r, err, errMsg, d} comes back and is decoded the way HttpRequestClient does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WireProtocolTest {

	/** Posts one envelope for action to the in-process server; returns the decoded reply. */
	private static JSONObject post(String action, JSONObject envelope) throws Exception {
		// Started on every post, so any test can call post without a setup step; the URL below
		// assumes the server's fixed local port.
		TravelServer.startDefault();
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18517/CropTravel/" + action).openConnection();
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		try (OutputStream out = c.getOutputStream()) {
			// The request body is the Base64 text of the envelope's UTF-8 JSON, with no
			// compression on the way out.
			out.write(Base64Codec.encode(envelope.toString().getBytes("UTF-8")).getBytes("UTF-8"));
		}
		// Refusals still come back as HTTP 200; the reason is in the err field of the decoded
		// JSON, as the tests below check.
		assertEquals(200, c.getResponseCode());
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = c.getInputStream()) {
			byte[] buf = new byte[4096];
			// Reads until read returns -1, so the whole gzip stream is in body before decoding
			// begins.
			for (int n; (n = in.read(buf)) != -1;) {
				body.write(buf, 0, n);
			}
		}
		// HttpRequestClient: body as ISO-8859-1 -> gunzip -> ISO-8859-1 text -> Base64 -> UTF-8 JSON
		String zipped = new String(body.toByteArray(), "ISO-8859-1");
		// ISO-8859-1 maps each byte to one char and back, so the two string round trips keep the
		// gzip bytes and the Base64 text exact.
		String base64 = new String(GzipDecompressor.decompressGzip(zipped.getBytes("ISO-8859-1")), "ISO-8859-1");
		return JSONObject.parseObject(new String(Base64Codec.decode(base64), "UTF-8"));
	}

	/**
	 * The sign s is the MD5 of the payload's JSON text, then ";UUID=", then u-1, the same uuid the
	 * handshake sends; the device m matches the handshake's mkey.
	 */
	private static JSONObject envelope(String action, String token, JSONObject d) {
		JSONObject env = new JSONObject();
		env.put("n", 0);
		env.put("m", "test-device");
		env.put("t", token);
		env.put("a", action);
		env.put("s", Md5Util.md5(d.toJSONString() + ";UUID=" + "u-1"));
		env.put("v", "1.0.0.3");
		env.put("at", 1);
		env.put("d", d);
		return env;
	}

	@Test
	public void handshakeGivesATokenAndTheTokenOpensTheActions() throws Exception {
		JSONObject d = new JSONObject();
		// The handshake payload carries uuid and mkey RSA-encrypted, each as Base64 text.
		d.put("uuid", RsaCrypto.encryptString("u-1"));
		d.put("mkey", RsaCrypto.encryptString("test-device"));
		JSONObject online = post("UOnline", envelope("UOnline", "", d));
		assertEquals(1, online.getIntValue("r"));
		// d is a JSON string inside the reply, so it is parsed a second time to reach Token.
		String token = JSONObject.parseObject(online.getString("d")).getString("Token");
		assertFalse(token.isEmpty());

		// With a valid token the request gets past the token check, so an unknown action is
		// refused with r 0 and err 2.
		JSONObject unknown = post("NoSuchAction", envelope("NoSuchAction", token, new JSONObject()));
		assertEquals(0, unknown.getIntValue("r"));
		assertEquals(2, unknown.getIntValue("err"));
	}

	@Test
	public void missingAndUnknownTokensAreRefusedWithTheirCodes() throws Exception {
		// An empty token is refused with err 10; a token the server never issued, such as "stale",
		// with err 7.
		assertEquals(10, post("GetWeather", envelope("GetWeather", "", new JSONObject())).getIntValue("err"));
		assertEquals(7, post("GetWeather", envelope("GetWeather", "stale", new JSONObject())).getIntValue("err"));
	}

	@Test
	public void signDigestIsLowerHexMd5OfTheUtf8Text() {
		// Checks lowercase hex output, and on the second line that non-ASCII text is digested as
		// its UTF-8 bytes.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
		assertEquals("24ae46787c8fe344388e5196fd19f5ca", Md5Util.md5("{\"城市\":\"北京\"};UUID=u-1"));
	}

	@Test
	public void handshakeFieldsAreOneRsaBlockInBase64AndNeverRepeat() {
		String first = RsaCrypto.encryptString("u-1");
		// a 1024-bit key gives a 128-byte block
		assertEquals(128, Base64Codec.decode(first).length);
		// Encrypting the same text twice gives different ciphertexts, so only decrypted values can
		// be compared.
		assertNotEquals(first, RsaCrypto.encryptString("u-1"));
	}

	@Test
	public void errorCodesReadTheirTextFromTheTable() {
		String[] table = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.net_code_msg_list);
		// Clears the static messages field, so the lookup loads from this resource table rather
		// than from what an earlier test left.
		NetCodeMessages.messages = null;
		// Code 9999 reads entry 0 and code 3 reads entry 3; table.length and -1, one past each
		// end, both give a single space.
		assertEquals(table[0], NetCodeMessages.getErrorMessage(RuntimeEnvironment.getApplication(), 9999));
		assertEquals(table[3], NetCodeMessages.getErrorMessage(RuntimeEnvironment.getApplication(), 3));
		assertEquals(" ", NetCodeMessages.getErrorMessage(RuntimeEnvironment.getApplication(), table.length));
		assertEquals(" ", NetCodeMessages.getErrorMessage(RuntimeEnvironment.getApplication(), -1));
	}
}
