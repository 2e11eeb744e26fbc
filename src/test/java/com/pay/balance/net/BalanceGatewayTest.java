/*
 * Tests HttpSignUtil.sendRequest against a local HttpServer that plays the balance gateway. The
 * handler base64-decodes and decrypts each request with BalanceCipher and keeps the parsed JSON in
 * request for the assertions. It answers with an encrypted reply signed with replySign, which each
 * test sets before sending. One test checks the outgoing sign and the accepted reply, and the
 * other checks that a reply whose sign does not match its parameters is rejected.
 */
package com.pay.balance.net;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pay.balance.config.BalanceConfig;
import com.pay.balance.crypto.DigestUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The balance gateway envelope: signed request out, reply accepted only with a matching sign. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BalanceGatewayTest {

	private HttpServer server;
	private JSONObject request;
	private String replySign;

	@Before
	public void startGateway() throws Exception {
		// the test's own body key; the product's key is not in the code
		BalanceConfig.merchantKey = "testkey8";
		// Port 0 lets the system pick a free port, which send reads back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/Balance/", exchange -> {
			try {
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0; ) {
					body.write(buf, 0, n);
				}
				// The body is read to EOF first, because the whole base64 text is needed before it
				// can be decoded and decrypted.
				byte[] plain = com.pay.balance.crypto.BalanceCipher.decrypt(Base64.decode(body.toString("UTF-8"), Base64.DEFAULT));
				request = JSON.parseObject(new String(plain, StandardCharsets.UTF_8));
				JSONObject reply = new JSONObject();
				reply.put("is_success", "T");
				reply.put("business_para", JSON.parseObject("{\"balance\":\"88.5\"}"));
				reply.put("sign", replySign);
				byte[] out = Base64.encode(com.pay.balance.crypto.BalanceCipher.encrypt(reply.toJSONString().getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
				exchange.sendResponseHeaders(200, out.length);
				OutputStream os = exchange.getResponseBody();
				os.write(out);
				os.close();
			} catch (Exception e) {
				// Any failure in decoding or parsing becomes a 500 with no body, which shows up as
				// a failed send rather than a hung test.
				exchange.sendResponseHeaders(500, -1);
			}
		});
		server.start();
	}

	@After
	public void stopGateway() {
		server.stop(0);
		// merchantKey is static, so it is cleared to keep this test's value away from other tests.
		BalanceConfig.merchantKey = null;
	}

	private String send() {
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/Balance/";
		// sendRequest returns the reply text, so the handler has stored request before any
		// assertion reads it.
		return HttpSignUtil.sendRequest(RuntimeEnvironment.getApplication(),
				"{\"phone_no\":\"13812345678\",\"busi_type\":1,\"account_id\":\"\"}", "GetSmsCodeInfo", url);
	}

	@Test
	public void requestIsSignedOverItsSortedNonEmptyParamsAndAReplyWithTheRightSignIsAccepted() {
		// The reply sign covers business_para. The gateway reply carries balance=88.5, so a digest
		// over that text matches.
		replySign = DigestUtil.digest("balance=88.5MD5");

		String result = send();

		assertEquals("GetSmsCodeInfo", request.getString("service"));
		assertEquals("13812345678", request.getJSONObject("business_para").getString("phone_no"));
		// account_id is empty and absent from the signed text. The remaining keys are sorted, with
		// busi_type before phone_no, joined with &, and the text ends with MD5.
		assertEquals(DigestUtil.digest("busi_type=1&phone_no=13812345678MD5"), request.getString("sign"));
		assertEquals("88.5", JSON.parseObject(result).getJSONObject("business_para").getString("balance"));
	}

	@Test
	public void replyWhoseSignDoesNotMatchItsParamsIsRejected() {
		replySign = DigestUtil.digest("balance=1000MD5");

		// The reply still says balance 88.5 while its sign covers 1000, and sendRequest returns
		// "1" instead of the reply.
		assertEquals("1", send());
	}
}
