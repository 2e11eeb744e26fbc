// Stands in for the travel back end (the app's urlPath server) and the payment libraries' cashier and balance servers: the HTTP side.
package com.talbenix.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Stands in for the travel back end the app posts to (config.txt urlPath + action name), and on the
 * same port for the two payment libraries' servers: the cashier service (PubPayService, under
 * /PubPay/) and the balance gateway (AppDockingInterface, under /Balance/). Those two are billing
 * services and answer unpaid.
 *
 * Travel wire format (as net/HttpRequestClient speaks it): the request body is Base64 of the JSON
 * envelope {n, m, t, a, s, v, at, p, d, u}; the reply body is gzip of Base64 of the UTF-8 JSON
 * {r, err, errMsg, d}, labelled ISO-8859-1 text; the client gunzips the raw body bytes.
 *
 * Start: main (port from the first argument, default 18517), or startDefault() from a test. The
 * system property travelserver.publish ("code,name,forced,remark", e.g. "2,1.0.1.3,false,修复若干问题")
 * publishes a newer version from the start, as publishVersion does.
 */
public class TravelServer {

	public static final int DEFAULT_PORT = 18517;

	private static TravelServer defaultServer;

	private final HttpServer http;
	private final TravelState state;

	public TravelServer(int port) throws IOException {
		state = new TravelState();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/CropTravel/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serveTravel(ex);
			}
		});
		http.createContext("/CropTravel/Update/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serveUpdate(ex);
			}
		});
		http.createContext("/PubPay/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				servePubPay(ex);
			}
		});
		http.createContext("/Balance/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serveBalance(ex);
			}
		});
		String published = System.getProperty("travelserver.publish");
		if (published != null) {
			String[] v = published.split(",", 4);
			publishVersion(Integer.parseInt(v[0].trim()), v[1].trim(), v.length > 3 ? v[3] : "", Boolean.parseBoolean(v[2].trim()));
		}
		http.setExecutor(Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "travel-server");
			t.setDaemon(true);
			return t;
		}));
	}

	/**
	 * Starts serving. The JDK server's dispatcher thread takes its daemon flag from the thread that
	 * starts it, so it is started from a daemon thread: a test JVM can end while it runs.
	 */
	public void start() {
		Thread starter = new Thread(http::start, "travel-server-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	public void stop() {
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public TravelState getState() {
		return state;
	}

	/** Starts the server once on 127.0.0.1:18517 and returns it; later calls return the same one. */
	public static synchronized TravelServer startDefault() {
		if (defaultServer == null) {
			try {
				TravelServer server = new TravelServer(DEFAULT_PORT);
				server.start();
				defaultServer = server;
			} catch (IOException e) {
				throw new IllegalStateException("travel server could not listen on " + DEFAULT_PORT, e);
			}
		}
		return defaultServer;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		TravelServer server = new TravelServer(port);
		server.start();
		System.out.println("Travel server listening on http://127.0.0.1:" + port + "/CropTravel/"
				+ " (cashier stand-in /PubPay/, balance stand-in /Balance/)");
		Thread.currentThread().join();
	}

	// ---- test-only calls (no action of the app reaches these) ----

	/** Marks a flight or train order paid, as the billing side would after a payment. */
	public boolean markOrderPaid(String orderNo) {
		return state.markOrderPaid(orderNo);
	}

	/** Moves a flight order on to ticketing (status 2), as the ticket office does after payment. */
	public boolean markOrderTicketing(String orderNo) {
		return state.markOrderTicketing(orderNo);
	}

	/**
	 * Publishes a newer version of the app: CheckAppVersion answers it, and its UpdateAddress is
	 * a package this server serves (with Range requests, as the app resumes a download).
	 */
	public void publishVersion(int code, String name, String remark, boolean forced) {
		state.publishVersion(code, name, remark, forced);
	}

	/** Disables or enables an account: a disabled one gets error 81. */
	public void setUserDisabled(String userName, boolean disabled) {
		state.setUserDisabled(userName, disabled);
	}

	/** Ends every session, as the server does when it drops its sessions: old tokens get error 7. */
	public void expireSessions() {
		state.expireSessions();
	}

	/** Records a schedule change of a flight order; returns the NotifyID a push message carries. */
	public String notifyFlightChange(String orderNo, String newDepTime, String newArrTime, int reason) {
		return state.notifyFlightChange(orderNo, newDepTime, newArrTime, reason);
	}

	/**
	 * The last SMS code the server "sent" to that name or phone (there is no SMS gateway), or to that
	 * session's token (find password and the shared-link login send the phone encrypted).
	 */
	public String lastSmsCode(String name) {
		return state.lastSmsCode(name);
	}

	/** Forgets all that the app added (orders, sessions, passengers...) and loads the seed again. */
	public void reset() {
		state.reset();
	}

	// ---- travel API ----

	private void serveTravel(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		String action = path.substring(path.lastIndexOf('/') + 1);
		if ("GET".equals(ex.getRequestMethod()) && "AddedEmployees".equals(action)) {
			send(ex, state.addedEmployeesPage().getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
			return;
		}
		if ("GET".equals(ex.getRequestMethod()) && path.startsWith("/CropTravel/BankPay/")) {
			send(ex, state.bankPayPage(action).getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
			return;
		}
		JSONObject reply;
		try {
			String body = readBody(ex);
			JSONObject env = JSON.parseObject(decodeBase64Text(body));
			if (env == null) {
				env = new JSONObject();
			}
			String host = ex.getRequestHeaders().getFirst("Host");
			env.put("_host", host == null ? "" : host);
			if (env.getString("a") != null && !env.getString("a").equals(action)) {
				action = env.getString("a");
			}
			reply = state.handle(action, env);
		} catch (Exception e) {
			reply = TravelState.error(9999, "服务器处理失败: " + e);
		}
		String json = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
		log("CropTravel " + action + " -> " + abbreviate(json));
		byte[] base64 = Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		GZIPOutputStream out = new GZIPOutputStream(gz);
		out.write(base64);
		out.close();
		send(ex, gz.toByteArray(), "text/plain; charset=ISO-8859-1");
	}

	/**
	 * The latest version's package: the whole of it, or with "Range: bytes=from-[to]" the part
	 * asked for (206), as the app's DownloadTask resumes a download.
	 */
	private void serveUpdate(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] apk = state.updatePackage(path.substring(path.lastIndexOf('/') + 1));
		if (apk == null) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		String type = "application/vnd.android.package-archive";
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		Matcher range = Pattern.compile("bytes=(\\d{1,9})-(\\d{0,9})").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
		if (!range.matches()) {
			send(ex, apk, type);
			return;
		}
		int from = Integer.parseInt(range.group(1));
		int to = range.group(2).isEmpty() ? apk.length - 1 : Math.min(Integer.parseInt(range.group(2)), apk.length - 1);
		if (from > to) {
			ex.getResponseHeaders().set("Content-Range", "bytes */" + apk.length);
			ex.sendResponseHeaders(416, -1);
			ex.close();
			return;
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
		ex.sendResponseHeaders(206, to - from + 1);
		OutputStream out = ex.getResponseBody();
		out.write(apk, from, to - from + 1);
		out.close();
		log("Update " + path + " bytes " + from + "-" + to);
	}

	// ---- payment libraries' servers: billing, answers unpaid ----

	/**
	 * Cashier service (com.pay.cashierlib.client.PubPayClient): body Base64 of
	 * {sign, sign_type, d, at, a, v}; reply Base64 of UTF-8 JSON {r, err, err_msg, d}.
	 */
	private void servePubPay(HttpExchange ex) throws IOException {
		JSONObject reply;
		try {
			JSONObject env = JSON.parseObject(decodeBase64Text(readBody(ex)));
			reply = state.handlePubPay(env == null ? "" : env.getString("a"),
					env == null ? new JSONObject() : env.getJSONObject("d"));
		} catch (Exception e) {
			reply = new JSONObject();
			reply.put("r", 0);
			reply.put("err", 1005);
			reply.put("err_msg", "请求格式错误");
		}
		String json = reply.toJSONString();
		log("PubPay -> " + abbreviate(json));
		send(ex, Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8)), "text/plain; charset=UTF-8");
	}

	/**
	 * Balance gateway (com.pay.balance.net.HttpSignUtil): body Base64 of BalanceConfig.encrypt(JSON
	 * {service, v, business_para, sign}). That cipher is not in the checkout and is not rebuilt here:
	 * the stand-in reads the service name only when the body is plain JSON, and replies Base64 of the
	 * plain JSON {service, is_success "F", err, err_msg, sign}. No business_para, so the sign is the
	 * digest of "MD5", which is what HttpSignUtil.verifySign expects then.
	 */
	private void serveBalance(HttpExchange ex) throws IOException {
		String service = "";
		try {
			JSONObject env = JSON.parseObject(decodeBase64Text(readBody(ex)));
			if (env != null && env.getString("service") != null) {
				service = env.getString("service");
			}
		} catch (Exception e) {
			// an encrypted body: the service stays unknown
		}
		JSONObject reply = state.handleBalance(service);
		String json = reply.toJSONString();
		log("Balance " + service + " -> " + json);
		send(ex, Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8)), "text/plain; charset=UTF-8");
	}

	// ---- helpers ----

	private static String readBody(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bytes.write(buf, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	/** Base64 text (line breaks allowed, as Android's Base64.DEFAULT writes them) to UTF-8 text. */
	static String decodeBase64Text(String text) {
		return new String(Base64.getMimeDecoder().decode(text.trim()), StandardCharsets.UTF_8);
	}

	private static void send(HttpExchange ex, byte[] body, String contentType) throws IOException {
		ex.getResponseHeaders().set("Content-Type", contentType);
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static void log(String line) {
		if (!"false".equals(System.getProperty("travelserver.log"))) {
			System.out.println("[travel-server] " + line);
		}
	}

	private static String abbreviate(String s) {
		return s.length() > 300 ? s.substring(0, 300) + "..." : s;
	}
}
