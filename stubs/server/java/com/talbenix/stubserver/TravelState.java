// Stands in for the travel back end's data: accounts and sessions, passengers, orders, schedules, settings.
package com.talbenix.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The state of the travel back-end replacement (see TravelServer): users and their sessions,
 * passengers, delivery addresses, bank cards, agent-pay settings, employees, flight and train
 * orders, and the schedules (data/flights.json, data/trains.json, data/weather.json on the class
 * path). Each action computes its reply from the request and this state.
 *
 * Sign-in and SMS codes are a plain stand-in: the app RSA-encrypts names and passwords with a key
 * whose private half is not here, so a sign-in is accepted and the session gets the user this state
 * holds. Payment actions are billing: they answer unpaid; only markOrderPaid (a test's call) sets
 * an order paid.
 */
public class TravelState {

	/** Error codes the app acts on (net/ResponseHandler, NetRequestManager.handleErrorCode). */
	static final int ERR_SESSION_ENDED = 3;
	static final int ERR_TOKEN_EXPIRED = 7;
	static final int ERR_TOKEN_EMPTY = 10;
	static final int ERR_CONTACT_PHONE = 57;
	static final int ERR_SEAT_SOLD_OUT = 69;
	static final int ERR_ACCOUNT_DISABLED = 81;

	static class User {
		String userName;
		String mobile;
		String chnName;
		String email;
		String company;
		int userType;
		boolean disabled;
		String dkPayPwd;
		final Map<String, JSONObject> passengers = new LinkedHashMap<>();
		String passengersModifyTime = "";
		final List<JSONObject> deliveries = new ArrayList<>();
		final List<JSONObject> bankCards = new ArrayList<>();
		final Map<String, JSONObject> deletedPassengers = new LinkedHashMap<>();
		final Map<String, JSONObject> agentAccounts = new LinkedHashMap<>();
		/** IMEI of the device the pay phone is bound to, null when none. */
		String boundImei;
	}

	static class Session {
		String token;
		String device;
		User user;
		/** The last code sent to this session (there is no SMS gateway: it is logged). */
		String smsCode;
	}

	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	/** Server-side sign-in per device (envelope "m"), adopted by the next UOnline of that device. */
	final Map<String, User> deviceLogins = new HashMap<>();
	final Map<String, String> configSentTime = new HashMap<>();
	final Map<String, String> smsCodes = new HashMap<>();
	final Map<String, JSONObject> flightOrders = new LinkedHashMap<>();
	final Map<String, JSONObject> trainOrders = new LinkedHashMap<>();
	final Map<String, JSONObject> flightChanges = new LinkedHashMap<>();
	final List<JSONObject> employees = new ArrayList<>();
	final List<JSONObject> logs = new ArrayList<>();
	final Map<String, String> pushClients = new HashMap<>();
	/** Seats sold per "flightNo|date|cabin" and "trainNo|date|seatType". */
	final Map<String, Integer> seatsSold = new HashMap<>();
	/** Host:port the last request was sent to, for the addresses this server hands out. */
	String host = "127.0.0.1:" + TravelServer.DEFAULT_PORT;
	JSONArray flights;
	/** City names by code (flights.json "cities"): orders name their cities as the app shows them. */
	JSONObject cityNames;
	JSONArray trains;
	JSONObject weather;
	JSONObject onlineConfig;
	/** A newer version published (TravelServer.publishVersion); null while there is none. */
	JSONObject publishedVersion;
	private int orderSeq;

	public TravelState() {
		reset();
	}

	public synchronized void reset() {
		users.clear();
		sessions.clear();
		deviceLogins.clear();
		configSentTime.clear();
		smsCodes.clear();
		flightOrders.clear();
		trainOrders.clear();
		flightChanges.clear();
		employees.clear();
		logs.clear();
		pushClients.clear();
		seatsSold.clear();
		publishedVersion = null;
		orderSeq = 0;
		JSONObject schedule = JSON.parseObject(resource("flights.json"));
		flights = schedule.getJSONArray("flights");
		cityNames = schedule.getJSONObject("cities");
		trains = JSON.parseObject(resource("trains.json")).getJSONArray("trains");
		weather = JSON.parseObject(resource("weather.json")).getJSONObject("cities");
		onlineConfig = JSON.parseObject(resource("config.json"));
		JSONObject seed = JSON.parseObject(resource("seed.json"));
		for (Object o : seed.getJSONArray("users")) {
			JSONObject u = (JSONObject) o;
			User user = new User();
			user.userName = u.getString("UserName");
			user.mobile = u.getString("UserMobile");
			user.chnName = u.getString("UserCHNName");
			user.email = u.getString("UserEmail");
			user.company = u.getString("CompanyName");
			user.userType = u.getIntValue("UserType");
			user.dkPayPwd = u.getString("DkPayPwd");
			JSONArray ps = u.getJSONArray("Passengers");
			if (ps != null) {
				for (Object p : ps) {
					JSONObject passenger = (JSONObject) p;
					passenger.put("KeyID", newKeyId());
					passenger.put("ModifyTime", nowMillis());
					passenger.put("CreateTime", nowMillis());
					user.passengers.put(passenger.getString("KeyID"), passenger);
				}
				user.passengersModifyTime = nowMillis();
			}
			JSONArray ds = u.getJSONArray("Deliveries");
			if (ds != null) {
				for (Object d : ds) {
					user.deliveries.add((JSONObject) d);
				}
			}
			users.put(user.userName, user);
		}
		JSONArray es = seed.getJSONArray("employees");
		if (es != null) {
			for (Object e : es) {
				JSONObject em = (JSONObject) e;
				em.put("EmKeyID", newKeyId());
				employees.add(em);
			}
		}
	}

	// ---- test-only ----

	public synchronized boolean markOrderPaid(String orderNo) {
		JSONObject order = flightOrders.get(orderNo);
		if (order != null) {
			JSONObject base = order.getJSONObject("OrderBase");
			base.put("OrderStatus", FLIGHT_PAID);
			base.put("OrderStatusString", flightStatusText(FLIGHT_PAID));
			return true;
		}
		order = trainOrders.get(orderNo);
		if (order != null) {
			order.put("OrderStatus", TRAIN_PAID);
			return true;
		}
		return false;
	}

	/** Moves a flight order on to ticketing (status 2, 出票中), as the ticket office does after payment. */
	public synchronized boolean markOrderTicketing(String orderNo) {
		JSONObject order = flightOrders.get(orderNo);
		if (order == null) {
			return false;
		}
		JSONObject base = order.getJSONObject("OrderBase");
		base.put("OrderStatus", FLIGHT_TICKETING);
		base.put("OrderStatusString", flightStatusText(FLIGHT_TICKETING));
		return true;
	}

	public synchronized void setUserDisabled(String userName, boolean disabled) {
		User user = findUser(userName);
		if (user != null) {
			user.disabled = disabled;
		}
	}

	public synchronized String lastSmsCode(String name) {
		return smsCodes.get(name);
	}

	public synchronized void expireSessions() {
		sessions.clear();
	}

	public synchronized void publishVersion(int code, String name, String remark, boolean forced) {
		publishedVersion = obj("VersionCode", code, "VersionName", name, "UpdateRemark", remark, "IsForceUpdate", forced,
				"PublishTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
	}

	/**
	 * The latest version (CheckAppVersion): the one published, else config.json's record of the
	 * app's own; UpdateAddress is its package on this server.
	 */
	synchronized JSONObject latestVersion() {
		JSONObject version = (JSONObject) (publishedVersion != null ? publishedVersion : onlineConfig.getJSONObject("AppVersion")).clone();
		version.put("UpdateAddress", "http://" + host + "/CropTravel/Update/CropTravel_" + version.getIntValue("VersionCode") + ".apk");
		return version;
	}

	/**
	 * The latest version's package, named as its UpdateAddress ends; null for any other name. There
	 * is no build to ship, so it is 256 KiB of a line that names the version.
	 */
	public synchronized byte[] updatePackage(String fileName) {
		JSONObject latest = latestVersion();
		if (!latest.getString("UpdateAddress").endsWith("/" + fileName)) {
			return null;
		}
		byte[] line = ("CropTravel " + latest.getString("VersionName") + " (" + latest.getIntValue("VersionCode") + ")\n")
				.getBytes(StandardCharsets.UTF_8);
		byte[] apk = new byte[256 * 1024];
		for (int i = 0; i < apk.length; i++) {
			apk[i] = line[i % line.length];
		}
		return apk;
	}

	/**
	 * Records a schedule change of a booked flight order, as the airline's notice would reach the
	 * back end, and returns its NotifyID (for the push message a test sends). As the change screen
	 * shows them, DepCity/ArrCity name the airport ("首都" 机场T3), DepCityName/ArrCityName the city.
	 */
	public synchronized String notifyFlightChange(String orderNo, String newDepTime, String newArrTime, int reason) {
		JSONObject order = flightOrders.get(orderNo);
		if (order == null) {
			return null;
		}
		JSONObject base = order.getJSONObject("OrderBase");
		JSONObject voyage = order.getJSONArray("Voyage").getJSONObject(0);
		JSONObject contact = order.getJSONObject("Contact");
		String id = newKeyId();
		JSONObject change = obj("OrderID", orderNo, "ChangeReson", reason, "FlightNum", base.getString("FlightNo"),
				"ChgFlightNum", base.getString("FlightNo"), "CarrierName", base.getString("Carrier"),
				"ChgCarrierName", base.getString("Carrier"), "IsSingleWay", "1",
				"DepCity", voyage.getString("Dport"), "ChgDepCity", voyage.getString("Dport"),
				"DepCityName", voyage.getString("DepCity"), "ChgDepCityName", voyage.getString("DepCity"),
				"DepCityTerm", voyage.getString("OrgJetquay"), "ChgDepCityTerm", voyage.getString("OrgJetquay"),
				"ArrCity", voyage.getString("Aport"), "ChgArrCity", voyage.getString("Aport"),
				"ArrCityName", voyage.getString("ArrCity"), "ChgArrCityName", voyage.getString("ArrCity"),
				"ArrCityTerm", voyage.getString("DstJetquay"), "ChgArrCityTerm", voyage.getString("DstJetquay"),
				"OrgDepTime", voyage.getString("TakeOffTime"), "ChgDepTime", newDepTime,
				"OrgArrTime", voyage.getString("ArrivalTime"), "ChgArrTime", newArrTime,
				"CabinTypeName", voyage.getString("ClassRemark"), "ChgCabinTypeName", voyage.getString("ClassRemark"),
				"CabinProperty", voyage.getString("SeatClass"), "Passengers", base.getString("PassengerName"),
				"Pnr", base.getString("PnrCode"), "TicketNo", "", "LinkMan", contact == null ? "" : contact.getString("Name"),
				"LinkPhone", contact == null ? "" : contact.getString("Mobile"),
				"Time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		flightChanges.put(id, change);
		return id;
	}

	/** The orders this state holds, flight and train, by order number (a copy). */
	public synchronized Map<String, JSONObject> orders() {
		Map<String, JSONObject> all = new LinkedHashMap<>(flightOrders);
		all.putAll(trainOrders);
		return all;
	}

	/** The logs the app posted (UPostLog), oldest first (a copy). */
	public synchronized List<JSONObject> logs() {
		return new ArrayList<>(logs);
	}

	// ---- dispatch ----

	static JSONObject ok(Object d) {
		JSONObject reply = new JSONObject(true);
		reply.put("r", 1);
		reply.put("err", 0);
		reply.put("errMsg", "");
		reply.put("d", d);
		return reply;
	}

	static JSONObject error(int err, String msg) {
		JSONObject reply = new JSONObject(true);
		reply.put("r", 0);
		reply.put("err", err);
		reply.put("errMsg", msg);
		reply.put("d", null);
		return reply;
	}

	/** Thrown by an action to answer with an error envelope. */
	static class Failure extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int err;

		Failure(int err, String msg) {
			super(msg);
			this.err = err;
		}
	}

	public synchronized JSONObject handle(String action, JSONObject env) {
		JSONObject d = env.getJSONObject("d");
		if (d == null) {
			d = new JSONObject();
		}
		String device = str(env, "m");
		if (!str(env, "_host").isEmpty()) {
			host = str(env, "_host");
		}
		try {
			if ("UOnline".equals(action)) {
				return uOnline(device);
			}
			if ("UPostLog".equals(action)) {
				logs.add(d);
				return ok(obj("Result", 1));
			}
			String token = str(env, "t");
			if (token.isEmpty()) {
				return error(ERR_TOKEN_EMPTY, "");
			}
			Session session = sessions.get(token);
			if (session == null) {
				return error(ERR_TOKEN_EXPIRED, "");
			}
			if (session.user != null && session.user.disabled) {
				return error(ERR_ACCOUNT_DISABLED, "该账户已被禁用.");
			}
			Object result = TravelActions.run(this, action, session, d);
			if (result == null) {
				return error(2, "接口不存在: " + action);
			}
			return ok(result);
		} catch (Failure f) {
			return error(f.err, f.getMessage());
		}
	}

	// ---- token handshake and sign-in ----

	JSONObject uOnline(String device) {
		User user = deviceLogins.get(device);
		if (user != null && user.disabled) {
			return error(ERR_ACCOUNT_DISABLED, "该账户已被禁用.");
		}
		Session session = new Session();
		session.token = UUID.randomUUID().toString().replace("-", "");
		session.device = device;
		session.user = user;
		sessions.put(session.token, session);
		JSONObject online = new JSONObject(true);
		online.put("Token", session.token);
		online.put("UserInfo", userInfo(user));
		String configTime = onlineConfig.getString("ConfigDataTime");
		online.put("ConfigFlag", configTime.equals(configSentTime.get(device)) ? 0 : 1);
		online.put("Email", user == null ? "" : user.email);
		online.put("Mobile", user == null ? "" : user.mobile);
		online.put("InsurInfo", onlineConfig.getJSONObject("InsurInfo"));
		return ok(online);
	}

	static JSONObject userInfo(User user) {
		JSONObject info = new JSONObject(true);
		info.put("UserCHNName", user == null ? "" : user.chnName);
		info.put("UserMobile", user == null ? "default" : user.mobile);
		info.put("UserName", user == null ? "default" : user.userName);
		info.put("CompanyName", user == null ? "" : user.company);
		info.put("UserEmail", user == null ? "" : user.email);
		info.put("UserType", user == null ? 0 : user.userType);
		return info;
	}

	/**
	 * The user a sign-in names: names sent in plain text are looked up; RSA-encrypted ones cannot be
	 * read here, so the stand-in signs in the first user it holds.
	 */
	User signInUser(String name) {
		User user = findUser(name);
		return user != null ? user : users.values().iterator().next();
	}

	User findUser(String name) {
		if (name == null) {
			return null;
		}
		for (User u : users.values()) {
			if (name.equalsIgnoreCase(u.userName) || name.equals(u.mobile)) {
				return u;
			}
		}
		return null;
	}

	void signIn(Session session, User user) {
		if (user.disabled) {
			throw new Failure(ERR_ACCOUNT_DISABLED, "该账户已被禁用.");
		}
		session.user = user;
		deviceLogins.put(session.device, user);
	}

	void signOut(Session session) {
		session.user = null;
		deviceLogins.remove(session.device);
	}

	/** The session's user; an action that needs one and has none gets error 3 (session ended). */
	User requireUser(Session session) {
		if (session.user == null) {
			throw new Failure(ERR_SESSION_ENDED, "未获取到用户信息，请重新登录");
		}
		return session.user;
	}

	// ---- orders (status values as model/OrderBaseInfoParam and model/RailwayOrder show them) ----

	static final int FLIGHT_UNPAID = 0;
	static final int FLIGHT_PAID = 1;
	static final int FLIGHT_TICKETING = 2;
	static final int TRAIN_UNPAID = 1;
	static final int TRAIN_PAID = 2;

	static String flightStatusText(int status) {
		switch (status) {
		case FLIGHT_UNPAID:
			return "待支付";
		case FLIGHT_PAID:
			return "已支付";
		case FLIGHT_TICKETING:
			return "出票中";
		default:
			return "处理中";
		}
	}

	String newOrderNo(String prefix) {
		orderSeq++;
		return prefix + new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + String.format("%03d", orderSeq % 1000);
	}

	// ---- small helpers ----

	static String newKeyId() {
		return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
	}

	/** Modify times to the millisecond, so that a change made in the same second still sorts later. */
	static String nowMillis() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date());
	}

	static String str(JSONObject o, String key) {
		String s = o == null ? null : o.getString(key);
		return s == null ? "" : s;
	}

	static JSONObject obj(Object... keyValues) {
		JSONObject o = new JSONObject(true);
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			o.put((String) keyValues[i], keyValues[i + 1]);
		}
		return o;
	}

	static String resource(String name) {
		InputStream in = TravelState.class.getClassLoader().getResourceAsStream("stubserver/" + name);
		if (in == null) {
			throw new IllegalStateException("data file not on the class path: " + name);
		}
		try (InputStream input = in) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = input.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- payment libraries' servers: answer unpaid ----

	/** The page GetAddedEmployeeUrl points at: the employees who have joined (EmStatus 1). */
	public synchronized String addedEmployeesPage() {
		StringBuilder sb = new StringBuilder("<ul>");
		for (JSONObject e : employees) {
			if (e.getIntValue("EmStatus") == 1) {
				sb.append("<li>").append(e.getString("EmName").replace("<", "&lt;")).append(" ")
						.append(e.getString("EmPhone").replace("<", "&lt;")).append("</li>");
			}
		}
		return page("已加入的员工", sb.append("</ul>").toString());
	}

	/**
	 * The bank's web cashier that CheckRailwayOrder's PayUrl leads to, a billing service: it shows
	 * the train order and its amount and takes no payment.
	 */
	public synchronized String bankPayPage(String orderNo) {
		JSONObject order = trainOrders.get(orderNo);
		String text = order == null ? "订单不存在" : "订单 " + orderNo + "，应付 " + order.getDoubleValue("OrderTotalPrice") + " 元："
				+ (order.getIntValue("OrderStatus") == TRAIN_UNPAID ? "银行收银台不可用，订单未支付" : "订单已支付");
		return page("银行网上收银台", "<p>" + text.replace("<", "&lt;") + "</p>");
	}

	static String page(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
	}

	/** Cashier service actions (paylibs.md 4C): nothing is paid here, there are no stored cards. */
	public synchronized JSONObject handlePubPay(String action, JSONObject d) {
		JSONObject reply = new JSONObject(true);
		if ("get_cardinfo".equals(action)) {
			reply.put("r", 1);
			reply.put("err", 0);
			reply.put("d", obj("card_list", ""));
		} else {
			reply.put("r", 0);
			reply.put("err", 1);
			reply.put("err_msg", "未支付：收银台不可用");
		}
		return reply;
	}

	/** Balance gateway services (paylibs.md 4C): every one answers not done, so nothing is paid. */
	public synchronized JSONObject handleBalance(String service) {
		JSONObject reply = new JSONObject(true);
		reply.put("service", service);
		reply.put("is_success", "F");
		reply.put("err", "1");
		reply.put("err_msg", "未支付：余额账户不可用");
		reply.put("sign", md5Hex("MD5"));
		return reply;
	}

	static String md5Hex(String s) {
		try {
			byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
