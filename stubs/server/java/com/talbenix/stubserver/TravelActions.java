// Stands in for the travel back end's actions (every action the app sends), computed from TravelState.
package com.talbenix.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static com.talbenix.stubserver.TravelState.obj;
import static com.talbenix.stubserver.TravelState.str;

/**
 * The actions of the travel back-end replacement (see TravelServer), one method each, computing the
 * reply payload ("d") from the request parameters and TravelState. Field names are the JSON names of
 * the app's model classes (model, model/param, model/response).
 *
 * Sign-in, SMS codes and the account actions stand in for a sign-in service; the payment actions
 * (CheckOrder's pay state, CompanyUnifyPay, SendPayRequest, CheckPayResult, AgentPay,
 * CheckRailwayOrder and its bank page) stand in for a billing service and answer unpaid unless a
 * test marked the order paid (TravelServer.markOrderPaid).
 */
final class TravelActions {

	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
	private static final DateTimeFormatter HM = DateTimeFormatter.ofPattern("HH:mm");
	private static final Random RANDOM = new Random();

	private TravelActions() {
	}

	/** Returns the payload for the action, or null when no such action is served. */
	static Object run(TravelState s, String action, TravelState.Session session, JSONObject d) {
		switch (action) {
		// ---- sign-in service stand-in ----
		case "UserLogin":
			return userLogin(s, session, d);
		case "QuitLogin":
			s.signOut(session);
			return result(1, "退出成功");
		case "ReqSmsCode":
			return reqSmsCode(s, session, d);
		case "NewCheckSmsVerify":
			return newCheckSmsVerify(s, session, d);
		case "FindPwdVerify":
			return checkCode(session, str(d, "UVerify"));
		case "CheckShareUserSmsVerify":
			return checkShareUserSmsVerify(s, session, d);
		case "SharedUserSetPwd":
			return sharedUserSetPwd(s, session, d);
		case "UpdateUPwd":
			// UpdateUPwd only needs a signed-in session: the request is not read and no password
			// is stored, so its success reply changes nothing, unlike a real password change.
			s.requireUser(session);
			return result(1, "密码修改成功");
		case "OnlineConfig":
			return onlineConfig(s, session, d);
		case "CheckAppVersion":
			return s.latestVersion();
		case "GetServicePhone":
			return obj("ServicePhone", s.onlineConfig.getString("ServicePhone"));
		case "RelevanceIGetui":
			s.pushClients.put(str(d, "ClientID"), session.user == null ? "" : session.user.userName);
			return obj("Result", 1);
		// ---- flights ----
		case "QueryFlight":
			return queryFlight(s, d);
		case "QuerySeatClassPolicy":
			return querySeatClassPolicy(s, d);
		case "ValidCabin":
			return validCabin(s, d);
		case "CheckOrderPay":
			return checkOrderPay(s, d);
		case "BookTicket":
			return bookTicket(s, session, d);
		case "OrderList":
			return orderList(s, session, d);
		case "OrderDetail":
		case "OrderDetailAid":
			return orderDetail(s, session, d);
		case "OrderStateUp":
			return orderStateUp(s, d);
		case "GetFightChangeDetail":
			return flightChangeDetail(s, session, d);
		case "UpdateNotifyState":
			return updateNotifyState(s, d);
		case "CheckNotifyBelong":
			return checkNotifyBelong(s, session, d);
		case "GetMessageHint":
			return messageHint(s, d);
		case "GetWeather":
			return weather(s, d);
		// ---- passengers and addresses ----
		case "Passengers":
		case "GetCropTravelPassengers":
			return passengers(s, session, d);
		case "AddOrUpdatePassengers":
			return savePassengers(s, session, d.getJSONArray("FrequentTravellerList"), false);
		case "AddCropTravelPassengers":
		case "UpdateCropTravelPassengers":
			return savePassengers(s, session, d.getJSONArray("PassengerList"), false);
		case "DeleteCropTravelPassengers":
			return savePassengers(s, session, d.getJSONArray("PassengerList"), true);
		case "IsPassengersConsistent":
		case "CompareCropTravelPassengers":
			return comparePassengers(s, session, d);
		case "SyncCropTravelPassengers":
			return syncPassengers(s, session, d);
		case "SyncDelivery":
			return obj("DeliveryList", new JSONArray(new ArrayList<Object>(s.requireUser(session).deliveries)));
		// ---- trains ----
		case "QueryTicket":
			return queryTicket(s, d);
		case "QueryTripDetail":
			return tripDetail(s, d);
		case "TicketOrder":
			return ticketOrder(s, session, d);
		case "TicketsOrderList":
			return ticketsOrderList(s, session, d);
		// ---- billing: answers unpaid ----
		case "CheckOrder":
			return checkOrder(s, session, d);
		case "CompanyUnifyPay":
			return companyUnifyPay(s, d);
		case "SendPayRequest":
			return sendPayRequest(s, d);
		case "CheckPayResult":
			return checkPayResult(s, session, d);
		case "AgentPay":
			return agentPay(s, d);
		case "CheckRailwayOrder":
			return checkRailwayOrder(s, d);
		// ---- agent-pay (DK) settings, bank cards ----
		case "MaintainAgentAcount":
			return maintainAgentAccount(s, session, d);
		case "DeleteAgentInfo":
			return deleteAgentInfo(s, session, d);
		case "QueryIsSign":
			return queryIsSign(s, session, d);
		case "IsBindPhone":
			return isBindPhone(s, session, d);
		case "VerifyDKPwd":
			return verifyDkPwd(s, session, d);
		case "UpdateBindInfo":
			return updateBindInfo(s, session, d);
		case "UnSignAndReturnUrl":
			return unSign(s, session, d);
		case "UpdateDkPayPwd":
			return updateDkPayPwd(s, session, d);
		case "GetPhone":
			return obj("Phone", s.requireUser(session).mobile);
		case "SendCode":
			return sendDkCode(s, session, d);
		case "VerifyCode":
			return verifyDkCode(s, session, d);
		case "CheckBankCardType":
			return checkBankCardType(s, d);
		case "AddBankCard":
			return addBankCard(s, session, d);
		case "GetBankCardList":
			return obj("Result", "1", "Cards", new JSONArray(new ArrayList<Object>(s.requireUser(session).bankCards)),
					"ErrorMsg", "");
		// ---- employees ----
		case "GetAddedEmployeeUrl":
			s.requireUser(session);
			return obj("Url", "http://" + s.host + "/CropTravel/AddedEmployees?UserType=" + str(d, "UserType"));
		case "GetEmployees":
			return employees(s, session, d);
		case "SubmitEmployeesChecked":
			return submitEmployee(s, session, d);
		default:
			return null;
		}
	}

	static JSONObject result(int result, String msg) {
		return obj("Result", result, "ResultMsg", msg);
	}

	static int intOf(JSONObject d, String key, int def) {
		try {
			Integer v = d == null ? null : d.getInteger(key);
			return v == null ? def : v;
		} catch (RuntimeException e) {
			return def;
		}
	}

	static JSONArray array(JSONObject d, String key) {
		JSONArray a = d == null ? null : d.getJSONArray(key);
		return a == null ? new JSONArray() : a;
	}

	// ======================= sign-in service stand-in =======================

	static Object userLogin(TravelState s, TravelState.Session session, JSONObject d) {
		// Only UName is passed on, so no password in the request can be checked here, unlike a
		// real sign-in service, which refuses a wrong one.
		TravelState.User user = s.signInUser(str(d, "UName"));
		s.signIn(session, user);
		return obj("Result", "1", "UserInfo", TravelState.userInfo(user));
	}

	/** Sends a code: there is no SMS gateway, so the code is kept in the session and logged. */
	static Object reqSmsCode(TravelState s, TravelState.Session session, JSONObject d) {
		sendCode(s, session, str(d, "UName"));
		return result(1, "验证码已发送");
	}

	/**
	 * The code "sent" to that name or phone, kept in the session and under that name; also under the
	 * session's token, since the app sends some phones RSA-encrypted.
	 */
	static void sendCode(TravelState s, TravelState.Session session, String to) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		session.smsCode = code;
		s.smsCodes.put(to, code);
		s.smsCodes.put(session.token, code);
		System.out.println("[travel-server] SMS code for " + to + ": " + code);
	}

	static JSONObject checkCode(TravelState.Session session, String code) {
		if (session.smsCode == null || !session.smsCode.equals(code)) {
			return result(0, "验证码错误");
		}
		session.smsCode = null;
		return result(1, "验证成功");
	}

	/** Registration by SMS code: a plain phone number names the new user; the session signs in. */
	static Object newCheckSmsVerify(TravelState s, TravelState.Session session, JSONObject d) {
		JSONObject check = checkCode(session, str(d, "UVerify"));
		if (check.getIntValue("Result") != 1) {
			return obj("Result", 0, "UserName", "", "ResultMsg", check.getString("ResultMsg"));
		}
		TravelState.User user = userForPhone(s, str(d, "UName"));
		s.signIn(session, user);
		return obj("Result", 1, "UserName", user.mobile, "ResultMsg", "注册成功");
	}

	/** The user of that phone; a plain phone number no user has names a new one. */
	static TravelState.User userForPhone(TravelState s, String phone) {
		TravelState.User user = s.findUser(phone);
		if (user == null && phone.matches("\\d{11}")) {
			user = new TravelState.User();
			user.userName = phone;
			user.mobile = phone;
			user.chnName = "";
			user.email = "";
			user.company = "";
			s.users.put(phone, user);
		}
		return user != null ? user : s.signInUser(phone);
	}

	/**
	 * The shared-link user sets a password; with UNeedCheck a code goes to the phone. The app sends
	 * the phone RSA-encrypted, which this stand-in cannot read, so the code is kept under the
	 * session's token (TravelServer.lastSmsCode). Nobody is signed in yet.
	 */
	static Object sharedUserSetPwd(TravelState s, TravelState.Session session, JSONObject d) {
		if (d.getBooleanValue("UNeedCheck")) {
			sendCode(s, session, session.token);
		}
		return result(1, "密码设置成功");
	}

	/** The code sent for the shared link; once it passes, the session signs in as the user of UTel. */
	static Object checkShareUserSmsVerify(TravelState s, TravelState.Session session, JSONObject d) {
		JSONObject check = checkCode(session, str(d, "UVerify"));
		if (check.getIntValue("Result") == 1) {
			s.signIn(session, userForPhone(s, str(d, "UTel")));
		}
		return check;
	}

	static Object onlineConfig(TravelState s, TravelState.Session session, JSONObject d) {
		String current = s.onlineConfig.getString("ConfigDataTime");
		s.configSentTime.put(session.device, current);
		JSONArray configs = current.equals(str(d, "ConfigDataTime")) ? new JSONArray() : s.onlineConfig.getJSONArray("Configs");
		return obj("NewConfigDataTime", current, "Configs", configs);
	}

	// ======================= flights =======================

	static JSONObject findFlight(TravelState s, String flightNo) {
		for (Object o : s.flights) {
			JSONObject f = (JSONObject) o;
			if (f.getString("FlightNo").equalsIgnoreCase(flightNo)) {
				return f;
			}
		}
		return null;
	}

	static String seatKey(String flightNo, String date, String seatCode) {
		return flightNo + "|" + date + "|" + seatCode;
	}

	static int seatsLeft(TravelState s, JSONObject flight, String date, JSONObject cabin) {
		Integer sold = s.seatsSold.get(seatKey(flight.getString("FlightNo"), date, cabin.getString("SeatCode")));
		return Math.max(0, cabin.getIntValue("Seats") - (sold == null ? 0 : sold));
	}

	static String discount(JSONObject flight, JSONObject cabin) {
		double ratio = cabin.getDoubleValue("Price") * 10 / flight.getDoubleValue("YPrice");
		return String.format(Locale.US, "%.1f", ratio);
	}

	static boolean isHighClass(JSONObject cabin) {
		return !"Y".equals(cabin.getString("SeatClass"));
	}

	static LocalDate parseDay(String text) {
		if (text == null || text.length() < 10) {
			return null;
		}
		try {
			return LocalDate.parse(text.substring(0, 10), DAY);
		} catch (RuntimeException e) {
			return null;
		}
	}

	static boolean departed(LocalDate date, String depTime) {
		return LocalDateTime.of(date, LocalTime.parse(depTime, HM)).isBefore(LocalDateTime.now());
	}

	static JSONObject seatInfo(JSONObject flight, JSONObject cabin) {
		int price = cabin.getIntValue("Price");
		return obj("ProductType", 0, "SeatClass", cabin.getString("SeatCode"), "SeatName", cabin.getString("SeatName"),
				"ParPrice", price, "SpePrice", 0, "CommisionPoint", 0, "Dscount", discount(flight, cabin),
				"ProductMsg", 0, "ViewPrice", price);
	}

	static Object queryFlight(TravelState s, JSONObject d) {
		String org = str(d, "OrgCity");
		String dst = str(d, "DstCity");
		LocalDate date = parseDay(str(d, "DepDate"));
		List<JSONObject> found = new ArrayList<>();
		if (date != null) {
			// Every flight in s.flights runs on every date: DepDate only dates the results, and a
			// date's flights whose departure time has already passed are dropped, while a real
			// schedule differs from day to day.
			for (Object o : s.flights) {
				JSONObject f = (JSONObject) o;
				if (!f.getString("OrgCity").equalsIgnoreCase(org) || !f.getString("DstCity").equalsIgnoreCase(dst)
						|| departed(date, f.getString("DepTime"))) {
					continue;
				}
				JSONObject min = null;
				JSONObject sup = null;
				for (Object c : f.getJSONArray("Cabins")) {
					JSONObject cabin = (JSONObject) c;
					if (seatsLeft(s, f, date.format(DAY), cabin) == 0) {
						continue;
					}
					if (min == null || cabin.getIntValue("Price") < min.getIntValue("Price")) {
						min = cabin;
					}
					if (isHighClass(cabin) && (sup == null || cabin.getIntValue("Price") < sup.getIntValue("Price"))) {
						sup = cabin;
					}
				}
				if (min == null) {
					continue;
				}
				found.add(obj("AirLine", f.getString("AirLine"), "FlightNo", f.getString("FlightNo"),
						"PlaneType", f.getString("PlaneType"), "OrgAirPort", f.getString("OrgAirPort"),
						"DstAirPort", f.getString("DstAirPort"), "MidAirPort", f.getString("MidAirPort"),
						"OrgCity", f.getString("OrgCity"), "DstCity", f.getString("DstCity"),
						"OrgJetquay", f.getString("OrgJetquay"), "DstJetquay", f.getString("DstJetquay"),
						"DepDate", date.format(DAY), "DepTime", f.getString("DepTime"),
						"ArrDate", date.plusDays(f.getIntValue("ArrDays")).format(DAY), "ArrTime", f.getString("ArrTime"),
						"MidArrTime", "", "MidTakeOffTime", "", "StopNum", f.getIntValue("StopNum"),
						"SuperSeat", sup == null ? null : seatInfo(f, sup), "MinClass", seatInfo(f, min)));
			}
		}
		Comparator<JSONObject> byTime = Comparator.comparing(o -> o.getString("DepTime"));
		Comparator<JSONObject> byPrice = Comparator.comparingInt(o -> o.getJSONObject("MinClass").getIntValue("ViewPrice"));
		switch (intOf(d, "SortType", 1)) {
		case 2:
			found.sort(byTime.reversed());
			break;
		case 3:
			found.sort(byPrice.thenComparing(byTime));
			break;
		case 4:
			found.sort(byPrice.reversed().thenComparing(byTime));
			break;
		default:
			found.sort(byTime);
			break;
		}
		return obj("FlightInfos", new JSONArray(new ArrayList<Object>(page(found, intOf(d, "PageIndex", 1), intOf(d, "PageSize", 100)))),
				"TotalCount", found.size());
	}

	static <T> List<T> page(List<T> all, int pageIndex, int pageSize) {
		if (pageSize <= 0) {
			return all;
		}
		int from = Math.max(0, (Math.max(pageIndex, 1) - 1) * pageSize);
		if (from >= all.size()) {
			return new ArrayList<>();
		}
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
	}

	static JSONObject flightSeat(TravelState s, JSONObject f, String date, JSONObject cabin) {
		int price = cabin.getIntValue("Price");
		String policyId = "P" + f.getString("FlightNo") + cabin.getString("SeatCode");
		return obj("ProductType", 0, "Itemid", f.getString("FlightNo") + "-" + date + "-" + cabin.getString("SeatCode"),
				"OrgJetquay", f.getString("OrgJetquay"), "DstJetquay", f.getString("DstJetquay"),
				"AduTicketPrice", price, "FlightNo", f.getString("FlightNo"), "AduOilFee", f.getIntValue("Oil"),
				"SeatCode", cabin.getString("SeatCode"),
				"PolicyInfo", obj("PolicyId", policyId, "CommisionPoint", 0, "InvalidateTicketTime", date + " " + f.getString("DepTime")),
				"AduTax", f.getIntValue("Tax"), "ProductMsg", 0, "SpePrice", 0, "SettlePrice", price,
				"Discount", Float.parseFloat(discount(f, cabin)), "AdultPackPrice", price + f.getIntValue("Tax") + f.getIntValue("Oil"),
				"PlaneType", Integer.parseInt(f.getString("PlaneType").replaceAll("\\D", "0")),
				"ClassSeatNum", seatsLeft(s, f, date, cabin), "SeatMsg", cabin.getString("SeatName"));
	}

	/** SeatClassType 1: every cabin; 2: first and business; else economy, MoreSeatFlag when more exist. */
	static Object querySeatClassPolicy(TravelState s, JSONObject d) {
		JSONObject f = findFlight(s, str(d, "FlightNo"));
		LocalDate date = parseDay(str(d, "DepDate"));
		JSONArray seats = new JSONArray();
		boolean more = false;
		if (f != null && date != null) {
			int type = intOf(d, "SeatClassType", 1);
			for (Object c : f.getJSONArray("Cabins")) {
				JSONObject cabin = (JSONObject) c;
				if (seatsLeft(s, f, date.format(DAY), cabin) == 0) {
					continue;
				}
				boolean high = isHighClass(cabin);
				if (type == 1 || (type == 2 && high) || (type != 1 && type != 2 && !high)) {
					seats.add(flightSeat(s, f, date.format(DAY), cabin));
				} else if (type != 1 && type != 2) {
					more = true;
				}
			}
			seats.sort(Comparator.comparingInt(o -> ((JSONObject) o).getIntValue("AduTicketPrice")));
		}
		return obj("SeatInfo", seats, "MoreSeatFlag", more);
	}

	static JSONObject findCabin(JSONObject f, String code) {
		for (Object c : f.getJSONArray("Cabins")) {
			JSONObject cabin = (JSONObject) c;
			if (cabin.getString("SeatCode").equalsIgnoreCase(code)) {
				return cabin;
			}
		}
		return null;
	}

	static Object validCabin(TravelState s, JSONObject d) {
		JSONObject f = findFlight(s, str(d, "FlightNo"));
		LocalDate date = parseDay(str(d, "TakeOffTime"));
		JSONObject cabin = f == null ? null : findCabin(f, str(d, "CabinCode"));
		int left = cabin == null || date == null ? 0 : seatsLeft(s, f, date.format(DAY), cabin);
		return obj("ValidResult", String.valueOf(left));
	}

	/** A repeated booking: 1 when the earlier order is paid, 2 when it waits for payment, 0 unknown. */
	static Object checkOrderPay(TravelState s, JSONObject d) {
		JSONObject order = s.flightOrders.get(str(d, "OrderNo"));
		int result = order == null ? 0 : order.getIntValue("OrderStatus") == TravelState.FLIGHT_UNPAID ? 2 : 1;
		return obj("Result", result);
	}

	static Object bookTicket(TravelState s, TravelState.Session session, JSONObject d) {
		JSONObject pnr = d.getJSONObject("PnrInfos");
		JSONArray passengers = array(pnr, "PassengerList");
		JSONArray voyages = array(pnr, "VoyageInfo");
		if (passengers.isEmpty() || voyages.isEmpty()) {
			throw new TravelState.Failure(1005, "缺少乘机人或航程");
		}
		int n = passengers.size();
		double money = 0;
		double ticket = 0;
		double tax = 0;
		double oil = 0;
		List<Object[]> holds = new ArrayList<>();
		JSONArray voyageResults = new JSONArray();
		for (Object o : voyages) {
			JSONObject v = (JSONObject) o;
			JSONObject f = findFlight(s, str(v, "FlightNo"));
			LocalDate date = parseDay(str(v, "TakeOffTime"));
			if (f == null || date == null) {
				throw new TravelState.Failure(1005, "航班不存在: " + str(v, "FlightNo"));
			}
			JSONObject cabin = findCabin(f, str(v, "SeatClass"));
			if (cabin == null) {
				for (Object c : f.getJSONArray("Cabins")) {
					if (((JSONObject) c).getIntValue("Price") == intOf(pnr, "AduTicketPrice", -1)) {
						cabin = (JSONObject) c;
					}
				}
			}
			if (cabin == null || seatsLeft(s, f, date.format(DAY), cabin) < n) {
				throw new TravelState.Failure(TravelState.ERR_SEAT_SOLD_OUT, "该舱位座位已售完，请选择其他舱位");
			}
			holds.add(new Object[] {seatKey(f.getString("FlightNo"), date.format(DAY), cabin.getString("SeatCode")), n});
			ticket += cabin.getIntValue("Price");
			tax += f.getIntValue("Tax");
			oil += f.getIntValue("Oil");
			voyageResults.add(obj("ClassRemark", cabin.getString("SeatName"), "DepCity", cityName(s, f.getString("OrgCity")),
					"TakeOffTime", date.format(DAY) + " " + f.getString("DepTime"), "FlightNo", f.getString("FlightNo"),
					"DstJetquay", f.getString("DstJetquay"), "Dport", f.getString("OrgAirPort"), "Aport", f.getString("DstAirPort"),
					"ArrivalTime", date.plusDays(f.getIntValue("ArrDays")).format(DAY) + " " + f.getString("ArrTime"),
					"ArrCity", cityName(s, f.getString("DstCity")), "OrgJetquay", f.getString("OrgJetquay"),
					"SeatClass", cabin.getString("SeatCode"), "Discount", discount(f, cabin), "Sequence", intOf(v, "Sequence", 1)));
		}
		money = n * (ticket + tax + oil);
		double insurance = 0;
		JSONArray savedPassengers = new JSONArray();
		for (Object o : passengers) {
			JSONObject p = (JSONObject) ((JSONObject) o).clone();
			JSONObject ins = p.getJSONObject("Insurance");
			if (ins != null) {
				insurance += ins.getDoubleValue("SalePrice") * Math.max(1, intOf(p, "InsurNum", 1));
			}
			savedPassengers.add(p);
		}
		money += insurance;
		JSONObject delivery = d.getJSONObject("Delivery");
		if (delivery != null) {
			// 到付：每位乘机人 1 元
			money += n;
		}
		for (Object[] hold : holds) {
			// Seats count as sold in memory as soon as the order is made, and no airline inventory
			// is held, unlike a real booking.
			s.seatsSold.merge((String) hold[0], (Integer) hold[1], Integer::sum);
		}
		JSONObject first = voyageResults.getJSONObject(0);
		StringBuilder names = new StringBuilder();
		for (Object o : passengers) {
			names.append(names.length() == 0 ? "" : ",").append(str((JSONObject) o, "Name"));
		}
		JSONObject base = obj("OrderId", s.newOrderNo("F"), "PnrCode", pnrCode(),
				"OrderStatus", TravelState.FLIGHT_UNPAID, "OrderStatusString", TravelState.flightStatusText(TravelState.FLIGHT_UNPAID),
				"TakeOffTime", first.getString("TakeOffTime"), "DepCity", first.getString("DepCity"),
				"ArrCity", first.getString("ArrCity"), "ArrTime", first.getString("ArrivalTime"),
				"FlightNo", first.getString("FlightNo"), "PassengerName", names.toString(),
				"CreateTime", LocalDateTime.now().format(MINUTE), "Carrier", first.getString("FlightNo").substring(0, 2),
				"SecurityCode", "", "OrderFlag", false, "OrderPayMoney", money, "ReceiveAccountFlag", 0,
				"BandCardSaveType", 0, "DeptId", s.onlineConfig.getString("DeptId"),
				"BuinessId", s.onlineConfig.getString("BusinessId"),
				"InterUserName", session.user == null ? "" : session.user.userName,
				"InnerPayTypeList", innerPayTypes(s, money),
				"PayTypeList", new JSONArray(Collections.singletonList(obj("PayTypeName", "企业统一支付",
						"PayTypeId", s.onlineConfig.getIntValue("CompanyPayTypeId"), "OrderMoney", money, "OrderFeeMoney", 0))),
				"Discount", first.getString("Discount"), "BuildTax", n * tax, "SellPrice", ticket,
				"ClassRemark", first.getString("ClassRemark"), "FreeMoney", 0, "OldMoney", money, "OrderMoney", money,
				"PrintMoney", n * ticket, "OrderFeeMoney", 0, "OilFee", n * oil);
		JSONObject order = new JSONObject(true);
		order.put("OrderBase", base);
		order.put("Owner", session.user == null ? "" : session.user.userName);
		order.put("Passengers", savedPassengers);
		order.put("Voyage", voyageResults);
		order.put("Contact", d.get("Contact"));
		order.put("Delivery", delivery);
		order.put("Remark", str(d, "Remark"));
		s.flightOrders.put(base.getString("OrderId"), order);
		// OrderStatus is read from the stored base, so keep the status there
		return obj("OrderBase", base);
	}

	/**
	 * The cashier's pay types for an order of that money (config.json InnerPayTypeList), each priced
	 * at it and with its NotifyUrl on this server: "address for product type 1|address for type 2",
	 * the form the cashier splits. The payment gateways' stand-ins never notify.
	 */
	static JSONArray innerPayTypes(TravelState s, double money) {
		JSONArray types = new JSONArray();
		for (Object o : s.onlineConfig.getJSONArray("InnerPayTypeList")) {
			JSONObject type = (JSONObject) ((JSONObject) o).clone();
			String notify = "http://" + s.host + "/CropTravel/PayNotify/" + type.getString("PayTypeId");
			type.put("PayPrice", money);
			type.put("TradePrice", money);
			type.put("NotifyUrl", notify + "|" + notify);
			types.add(type);
		}
		return types;
	}

	/** The city name for a code of the schedule; the code itself when the schedule names none. */
	static String cityName(TravelState s, String code) {
		String name = s.cityNames == null ? null : s.cityNames.getString(code);
		return name == null ? code : name;
	}

	static String pnrCode() {
		// A random code from these letters and digits, made here and known to no reservation
		// system, unlike a real PNR, which the airline's booking system issues.
		String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6; i++) {
			sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
		}
		return sb.toString();
	}

	static int flightStatus(JSONObject order) {
		return order.getJSONObject("OrderBase").getIntValue("OrderStatus");
	}

	/** OrderStatus "1": orders waiting for payment; "2": the others. */
	static Object orderList(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		String wanted = str(d, "OrderStatus");
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject order : s.flightOrders.values()) {
			if (!user.userName.equals(order.getString("Owner"))) {
				continue;
			}
			boolean unpaid = flightStatus(order) == TravelState.FLIGHT_UNPAID;
			if ("1".equals(wanted) && !unpaid || "2".equals(wanted) && unpaid) {
				continue;
			}
			list.add(order.getJSONObject("OrderBase"));
		}
		Collections.reverse(list);
		int pageIndex = intOf(d, "PageIndex", 1);
		int pageSize = intOf(d, "PageSize", 10);
		return obj("OrderList", new JSONArray(new ArrayList<Object>(page(list, pageIndex, pageSize))),
				"OrderStatus", intOf(d, "OrderStatus", 0), "TotalCount", list.size(), "PageIndex", pageIndex, "PageSize", pageSize);
	}

	/**
	 * The order, if the session's user booked it or Tel is its contact phone. An order booked
	 * signed out has no owner: a wrong Tel gets error 57 (the contact phone does not match).
	 */
	static JSONObject ownedOrder(TravelState s, TravelState.Session session, String orderNo, String tel) {
		JSONObject order = s.flightOrders.get(orderNo);
		if (order == null) {
			throw new TravelState.Failure(100, "订单不存在");
		}
		String owner = order.getString("Owner");
		boolean mine = session.user != null && session.user.userName.equals(owner);
		JSONObject contact = order.getJSONObject("Contact");
		boolean byTel = !tel.isEmpty() && contact != null && tel.equals(contact.getString("Mobile") == null
				? contact.getString("Phone") : contact.getString("Mobile"));
		if (!mine && !byTel) {
			throw owner.isEmpty() ? new TravelState.Failure(TravelState.ERR_CONTACT_PHONE, "联系人手机号码与订单不符")
					: new TravelState.Failure(100, "订单不存在");
		}
		return order;
	}

	static Object orderDetail(TravelState s, TravelState.Session session, JSONObject d) {
		JSONObject order = ownedOrder(s, session, str(d, "OrderNo"), str(d, "Tel"));
		JSONObject base = order.getJSONObject("OrderBase");
		JSONObject info = obj("BuinessId", base.get("BuinessId"), "OrderBase", base, "PnrCode", base.get("PnrCode"),
				"PassagerList", order.get("Passengers"), "Contact", order.get("Contact") == null ? new JSONObject() : order.get("Contact"),
				"Voyage", order.get("Voyage"), "PayTypeList", base.get("PayTypeList"), "InterUserName", base.get("InterUserName"),
				"OrderFlag", base.get("OrderFlag"), "SecurityCode", base.get("SecurityCode"),
				"InnerPayTypeList", base.get("InnerPayTypeList"), "ReceiveAccountFlag", base.get("ReceiveAccountFlag"),
				"DeliveryInfo", order.get("Delivery"), "DeptId", base.get("DeptId"), "NotifyType", intOf(d, "NotifyType", 0),
				"InvalidTicketTime", base.get("TakeOffTime"), "BandCardSaveType", base.get("BandCardSaveType"),
				"FreeMoney", base.get("FreeMoney"), "OrderMoney", base.get("OrderMoney"), "SellPrice", base.get("SellPrice"),
				"PrintMoney", base.get("PrintMoney"), "OrderFeeMoney", base.get("OrderFeeMoney"), "OldMoney", base.get("OldMoney"),
				"BuildTax", base.get("BuildTax"), "OilFee", base.get("OilFee"), "HandlingSum", 0, "RefundMoney", 0);
		return info;
	}

	static Object orderStateUp(TravelState s, JSONObject d) {
		JSONArray states = new JSONArray();
		for (String id : str(d, "OrderIds").split(",")) {
			JSONObject order = s.flightOrders.get(id.trim());
			if (order != null) {
				states.add(obj("Oid", id.trim(), "State", flightStatus(order)));
			}
		}
		return obj("OrderStates", states);
	}

	static Object flightChangeDetail(TravelState s, TravelState.Session session, JSONObject d) {
		String orderId = str(d, "OrderID");
		ownedOrder(s, session, orderId, "");
		for (JSONObject change : s.flightChanges.values()) {
			if (orderId.equals(change.getString("OrderID"))) {
				return change;
			}
		}
		throw new TravelState.Failure(100, "该订单没有航班变动信息");
	}

	/** NotifyID is a change's id, or (as the change screen sends it) the order number: its changes. */
	static Object updateNotifyState(TravelState s, JSONObject d) {
		String id = str(d, "NotifyID");
		int marked = 0;
		for (Map.Entry<String, JSONObject> change : s.flightChanges.entrySet()) {
			if (change.getKey().equals(id) || id.equals(change.getValue().getString("OrderID"))) {
				change.getValue().put("IsRead", true);
				marked++;
			}
		}
		return obj("Result", marked == 0 ? 0 : 1);
	}

	/** NotifyID is a flight change's id (push type 4) or an order number, flight or train (types 3, 5, 6). */
	static Object checkNotifyBelong(TravelState s, TravelState.Session session, JSONObject d) {
		String id = str(d, "NotifyID");
		JSONObject change = s.flightChanges.get(id);
		JSONObject order = s.orders().get(change == null ? id : change.getString("OrderID"));
		boolean belongs = order != null && session.user != null && session.user.userName.equals(order.getString("Owner"));
		return obj("Result", belongs ? 1 : 0);
	}

	// ======================= weather =======================

	static JSONObject cityWeather(TravelState s, String city) {
		String name = city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
		return s.weather.getJSONObject(name);
	}

	static String dayLabel(LocalDate date) {
		String[] week = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
		return week[date.getDayOfWeek().getValue() - 1] + " " + date.getMonthValue() + "月" + date.getDayOfMonth() + "日";
	}

	static Object weather(TravelState s, JSONObject d) {
		String city = str(d, "City");
		JSONObject w = cityWeather(s, city);
		if (w == null) {
			return obj("City", city, "ErrorMsg", "暂无" + city + "的天气信息");
		}
		// The city's forecast is fixed data dated from today whatever the day, so day 0 always
		// shows the same CurrentTemperature, while a real weather service reports the actual
		// weather.
		LocalDate today = LocalDate.now();
		JSONArray days = new JSONArray();
		JSONArray forecast = w.getJSONArray("Forecast");
		for (int i = 0; i < forecast.size(); i++) {
			JSONObject f = forecast.getJSONObject(i);
			String label = dayLabel(today.plusDays(i)) + (i == 0 ? " (实时：" + w.getString("CurrentTemperature") + ")" : "");
			days.add(obj("Date", label, "DayPicture", f.getString("DayPicture"), "NightPicture", f.getString("NightPicture"),
					"Temperature", f.getString("Temperature"), "Weather", f.getString("Weather"), "Wind", f.getString("Wind")));
		}
		return obj("City", city, "CurrentTemperature", w.getString("CurrentTemperature"),
				"Time", LocalDateTime.now().format(MINUTE), "Pm25", w.getString("Pm25"), "Result", days, "ErrorMsg", "");
	}

	static Object messageHint(TravelState s, JSONObject d) {
		String city = str(d, "City");
		JSONObject w = cityWeather(s, city);
		int day = intOf(d, "DayCount", 0);
		if (w == null || day < 0 || day >= w.getJSONArray("Forecast").size()) {
			return obj("Result", 0, "MessageContent", "", "ErrorMsg", "暂无" + city + "的天气信息");
		}
		JSONObject f = w.getJSONArray("Forecast").getJSONObject(day);
		LocalDate date = LocalDate.now().plusDays(day);
		String text = city + date.getMonthValue() + "月" + date.getDayOfMonth() + "日" + f.getString("Weather") + "，"
				+ f.getString("Temperature") + "，" + f.getString("Wind") + "。";
		return obj("Result", 1, "MessageContent", text, "ErrorMsg", "");
	}

	// ======================= passengers =======================

	/**
	 * The user's passengers changed after LastModifyTime/LastModiTime (all when none): DataType 3 for
	 * one added since, 2 for one changed since, 1 for one deleted since. IsAvailable 1 while more
	 * pages follow.
	 */
	static Object passengers(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		String since = str(d, "LastModifyTime").isEmpty() ? str(d, "LastModiTime") : str(d, "LastModifyTime");
		if ("0".equals(since)) {
			since = "";
		}
		List<JSONObject> changed = new ArrayList<>();
		for (JSONObject p : user.passengers.values()) {
			if (since.isEmpty() || p.getString("ModifyTime").compareTo(since) > 0) {
				JSONObject copy = (JSONObject) p.clone();
				copy.put("DataType", since.isEmpty() || str(p, "CreateTime").compareTo(since) > 0 ? 3 : 2);
				copy.remove("CreateTime");
				changed.add(copy);
			}
		}
		if (!since.isEmpty()) {
			for (JSONObject p : user.deletedPassengers.values()) {
				if (p.getString("ModifyTime").compareTo(since) > 0) {
					changed.add(obj("KeyID", p.getString("KeyID"), "ModifyTime", p.getString("ModifyTime"), "DataType", 1));
				}
			}
		}
		int pageIndex = intOf(d, "CurrentPage", 1);
		int pageSize = intOf(d, "PageSize", 100);
		List<JSONObject> pageItems = page(changed, pageIndex, pageSize);
		boolean more = pageSize > 0 && pageIndex * pageSize < changed.size();
		return obj("IsAvailable", more ? 1 : 0, "TotalCount", user.passengers.size(), "LastModifyTime", user.passengersModifyTime,
				"FrequentTravellerList", new JSONArray(new ArrayList<Object>(pageItems)));
	}

	/** Adds (no or unknown KeyID), updates (known KeyID) or deletes the given passengers. */
	static Object savePassengers(TravelState s, TravelState.Session session, JSONArray list, boolean delete) {
		TravelState.User user = s.requireUser(session);
		JSONArray saved = new JSONArray();
		String now = TravelState.nowMillis();
		for (Object o : list == null ? new JSONArray() : list) {
			JSONObject p = (JSONObject) ((JSONObject) o).clone();
			String key = str(p, "KeyID");
			p.remove("selected");
			p.remove("insertTime");
			if (delete || intOf(p, "DataType", 0) == 1) {
				JSONObject old = user.passengers.remove(key);
				if (old != null) {
					old.put("ModifyTime", now);
					user.deletedPassengers.put(key, old);
					saved.add(old);
				}
				continue;
			}
			JSONObject old = user.passengers.get(key);
			if (old == null) {
				key = TravelState.newKeyId();
				p.put("KeyID", key);
				p.put("CreateTime", now);
			} else {
				p.put("CreateTime", old.getString("CreateTime"));
			}
			p.put("ModifyTime", now);
			p.put("DataType", old == null ? 3 : 2);
			user.passengers.put(key, p);
			JSONObject copy = (JSONObject) p.clone();
			copy.remove("CreateTime");
			saved.add(copy);
		}
		if (!saved.isEmpty()) {
			user.passengersModifyTime = now;
		}
		return obj("IsAvailable", 0, "TotalCount", user.passengers.size(), "LastModifyTime", user.passengersModifyTime,
				"FrequentTravellerList", saved);
	}

	/** Result true when the client's modify times (MD5 of them, sorted and comma-joined) match. */
	static Object comparePassengers(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		List<String> times = new ArrayList<>();
		for (JSONObject p : user.passengers.values()) {
			times.add(p.getString("ModifyTime"));
		}
		Collections.sort(times);
		String sent = str(d, "PassengersMD5").isEmpty() ? str(d, "ModifyTimeMD5") : str(d, "PassengersMD5");
		boolean same = sent.equalsIgnoreCase(TravelState.md5Hex(String.join(",", times)))
				|| sent.equalsIgnoreCase(TravelState.md5Hex(user.passengersModifyTime));
		return obj("Result", same, "LastModifyTime", user.passengersModifyTime);
	}

	/**
	 * KeyIdModifyTimeStr is the client's "keyId*modifyTime,..." list. Records the client lacks come
	 * back with DataType 2, changed ones with 3; keys the server no longer holds are listed in
	 * KeyIdActionList as "keyId*1".
	 */
	static Object syncPassengers(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		Map<String, String> client = new java.util.HashMap<>();
		for (String item : str(d, "KeyIdModifyTimeStr").split(",")) {
			int star = item.indexOf('*');
			if (star > 0) {
				client.put(item.substring(0, star), item.substring(star + 1));
			}
		}
		JSONArray full = new JSONArray();
		for (JSONObject p : user.passengers.values()) {
			String time = client.remove(p.getString("KeyID"));
			if (time == null || !time.equals(p.getString("ModifyTime"))) {
				JSONObject copy = (JSONObject) p.clone();
				copy.remove("CreateTime");
				copy.put("DataType", time == null ? 2 : 3);
				full.add(copy);
			}
		}
		StringBuilder removed = new StringBuilder();
		for (Iterator<String> it = client.keySet().iterator(); it.hasNext();) {
			removed.append(removed.length() == 0 ? "" : ",").append(it.next()).append("*1");
		}
		return obj("UserName", user.userName, "KeyIdActionList", removed.toString(), "FrequentTravellerList", full);
	}

	// ======================= trains =======================

	static int stopIndex(JSONArray stops, String place, int from) {
		for (int i = from; i < stops.size(); i++) {
			JSONObject st = stops.getJSONObject(i);
			if (place.equals(st.getString("StationName")) || place.equals(st.getString("City"))
					|| (place.endsWith("站") && place.substring(0, place.length() - 1).equals(st.getString("StationName")))) {
				return i;
			}
		}
		return -1;
	}

	/** A train's run from a station to a later one: {train, from, to} or null. */
	static int[] run(JSONObject train, String start, String stop) {
		JSONArray stops = train.getJSONArray("Stops");
		int a = stopIndex(stops, start, 0);
		int b = a < 0 ? -1 : stopIndex(stops, stop, a + 1);
		return b < 0 ? null : new int[] {a, b};
	}

	static String during(JSONObject from, JSONObject to) {
		int minutes = (int) java.time.Duration.between(LocalTime.parse(from.getString("SetOffTime"), HM),
				LocalTime.parse(to.getString("ArrivalTime"), HM)).toMinutes()
				+ (to.getIntValue("Day") - from.getIntValue("Day")) * 24 * 60;
		return String.valueOf(minutes);
	}

	static double fare(JSONObject train, JSONObject seat, JSONObject from, JSONObject to) {
		JSONArray stops = train.getJSONArray("Stops");
		double total = stops.getJSONObject(stops.size() - 1).getDoubleValue("Km");
		double part = to.getDoubleValue("Km") - from.getDoubleValue("Km");
		// Prorates the full-route seat price by kilometres and rounds to half a yuan: a 200-yuan
		// seat on a 1000 km route gives 200 × 300 / 1000 = 60.0 for 300 km, and 200 × 333 / 1000 =
		// 66.6 doubles to 133.2, rounds to 133 and halves to 66.5. Real rail fares come from a
		// tariff, not from this proportion.
		return Math.round(seat.getDoubleValue("SeatPrice") * part / total * 2) / 2.0;
	}

	static String trainSeatKey(JSONObject train, LocalDate date, String seatType) {
		return train.getString("TrainNumber") + "|" + date.format(DAY) + "|" + seatType;
	}

	static int trainSeatsLeft(TravelState s, JSONObject train, LocalDate date, JSONObject seat) {
		Integer sold = s.seatsSold.get(trainSeatKey(train, date, seat.getString("SeatSeatType")));
		return Math.max(0, seat.getIntValue("Seats") - (sold == null ? 0 : sold));
	}

	static Object queryTicket(TravelState s, JSONObject d) {
		LocalDate date = parseDay(str(d, "DepDate"));
		List<JSONObject> trips = new ArrayList<>();
		if (date != null) {
			// As with flights, every train in s.trains runs on every date, and DepDate only drops
			// runs from the start station whose time has already passed.
			for (Object o : s.trains) {
				JSONObject train = (JSONObject) o;
				int[] r = run(train, str(d, "StartStation"), str(d, "StopStation"));
				if (r == null) {
					continue;
				}
				JSONArray stops = train.getJSONArray("Stops");
				JSONObject from = stops.getJSONObject(r[0]);
				JSONObject to = stops.getJSONObject(r[1]);
				if (departed(date, from.getString("SetOffTime"))) {
					continue;
				}
				double min = Double.MAX_VALUE;
				int left = 0;
				for (Object so : train.getJSONArray("Seats")) {
					JSONObject seat = (JSONObject) so;
					min = Math.min(min, fare(train, seat, from, to));
					left += trainSeatsLeft(s, train, date, seat);
				}
				trips.add(obj("TrainType", train.getString("TrainType"), "TrainNumber", train.getString("TrainNumber"),
						"StartStation", from.getString("StationName"), "DepTime", from.getString("SetOffTime"),
						"StopStation", to.getString("StationName"), "ArrTime", to.getString("ArrivalTime"),
						"RailwayDuringTime", during(from, to), "RailwayLastDay", to.getIntValue("Day") - from.getIntValue("Day"),
						"TicketMinimumFee", min, "TicktesLeftNo", left, "IsBegainStation", r[0] == 0,
						"IsEndStation", r[1] == stops.size() - 1));
			}
		}
		trips.sort(Comparator.comparing(o -> o.getString("DepTime")));
		String error = trips.isEmpty() ? "没有找到" + str(d, "StartStation") + "到" + str(d, "StopStation") + "的车次" : "";
		return obj("TotalCount", trips.size(), "RailwayTripsList", new JSONArray(new ArrayList<Object>(trips)), "ErrorMsg", error);
	}

	static JSONObject findTrain(TravelState s, String number) {
		for (Object o : s.trains) {
			if (((JSONObject) o).getString("TrainNumber").equalsIgnoreCase(number)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	static Object tripDetail(TravelState s, JSONObject d) {
		JSONObject train = findTrain(s, str(d, "TrainNumber"));
		LocalDate date = parseDay(str(d, "DepDate"));
		int[] r = train == null ? null : run(train, str(d, "StartStation"), str(d, "StopStation"));
		if (r == null || date == null) {
			return obj("ErrMsg", "没有该车次的信息");
		}
		JSONArray stops = train.getJSONArray("Stops");
		JSONObject from = stops.getJSONObject(r[0]);
		JSONObject to = stops.getJSONObject(r[1]);
		JSONArray seatTypes = new JSONArray();
		for (Object so : train.getJSONArray("Seats")) {
			JSONObject seat = (JSONObject) so;
			seatTypes.add(obj("SeatSeatType", seat.getString("SeatSeatType"), "SeatPrice", fare(train, seat, from, to),
					"SeatTypeLeftTickets", trainSeatsLeft(s, train, date, seat)));
		}
		JSONArray stopInfo = new JSONArray();
		for (int i = 0; i < stops.size(); i++) {
			JSONObject st = stops.getJSONObject(i);
			int stay = st.getString("ArrivalTime").isEmpty() || st.getString("SetOffTime").isEmpty() ? 0
					: (int) java.time.Duration.between(LocalTime.parse(st.getString("ArrivalTime"), HM),
							LocalTime.parse(st.getString("SetOffTime"), HM)).toMinutes();
			stopInfo.add(obj("StationName", st.getString("StationName"), "ArrivalTime", st.getString("ArrivalTime"),
					"SetOffTime", st.getString("SetOffTime"), "StationStayTime", stay,
					"StationTag", i == r[0] ? 1 : i == r[1] ? 2 : 0));
		}
		int days = to.getIntValue("Day") - from.getIntValue("Day");
		return obj("TrainNumber", train.getString("TrainNumber"), "BegainStation", stops.getJSONObject(0).getString("StationName"),
				"EndStation", stops.getJSONObject(stops.size() - 1).getString("StationName"),
				"DepTime", from.getString("SetOffTime"), "ArrTime", to.getString("ArrivalTime"), "RailwayDuringTime", during(from, to),
				"RailwayEntireMeters", String.valueOf(to.getIntValue("Km") - from.getIntValue("Km")),
				"DepDate", date.format(DAY), "ArrDate", date.plusDays(days).format(DAY), "RailwayLastDay", days,
				"SeatTypeList", seatTypes, "TrainStopInfoList", stopInfo,
				"StartStation", from.getString("StationName"), "StopStation", to.getString("StationName"), "ErrMsg", "");
	}

	static Object ticketOrder(TravelState s, TravelState.Session session, JSONObject d) {
		JSONObject info = d.getJSONObject("TicketInfo");
		JSONObject train = info == null ? null : findTrain(s, str(info, "TrainNumber"));
		LocalDate date = info == null ? null : parseDay(str(info, "TravelTime"));
		int[] r = train == null ? null : run(train, str(info, "StartStation"), str(info, "StopStation"));
		if (r == null || date == null) {
			return obj("OrderID", "", "ErrMsg", "车次信息有误，请重新查询", "OrderStatus", 0, "OrderTotalPrice", 0);
		}
		JSONObject seat = null;
		for (Object so : train.getJSONArray("Seats")) {
			if (((JSONObject) so).getString("SeatSeatType").equals(str(info, "SeatType"))) {
				seat = (JSONObject) so;
			}
		}
		JSONArray passengers = array(info, "PassengerList");
		if (seat == null || passengers.isEmpty()) {
			return obj("OrderID", "", "ErrMsg", "请选择席别和乘车人", "OrderStatus", 0, "OrderTotalPrice", 0);
		}
		if (trainSeatsLeft(s, train, date, seat) < passengers.size()) {
			return obj("OrderID", "", "ErrMsg", seat.getString("SeatSeatType") + "余票不足", "OrderStatus", 0, "OrderTotalPrice", 0);
		}
		s.seatsSold.merge(trainSeatKey(train, date, seat.getString("SeatSeatType")), passengers.size(), Integer::sum);
		JSONArray stops = train.getJSONArray("Stops");
		JSONObject from = stops.getJSONObject(r[0]);
		JSONObject to = stops.getJSONObject(r[1]);
		double price = fare(train, seat, from, to);
		double insure = info.getDoubleValue("InsurePrice");
		double total = passengers.size() * (price + insure);
		JSONObject order = (JSONObject) info.clone();
		String created = LocalDateTime.now().format(MINUTE);
		order.put("OrderID", s.newOrderNo("T"));
		order.put("OrderStatus", TravelState.TRAIN_UNPAID);
		order.put("OrderCreatTime", created);
		order.put("StartStation", from.getString("StationName"));
		order.put("StopStation", to.getString("StationName"));
		order.put("DepTime", from.getString("SetOffTime"));
		order.put("ArrTime", to.getString("ArrivalTime"));
		order.put("ArriveDate", date.plusDays(to.getIntValue("Day") - from.getIntValue("Day")).format(DAY));
		order.put("TripLastsTime", during(from, to));
		order.put("trainType", train.getString("TrainType"));
		order.put("TicketPrice", price);
		order.put("OrderTotalPrice", total);
		order.put("OrderPassengerSum", passengers.size());
		order.put("Owner", session.user == null ? "" : session.user.userName);
		s.trainOrders.put(order.getString("OrderID"), order);
		return obj("OrderID", order.getString("OrderID"), "OrderCreatTime", created, "ErrMsg", "",
				"OrderStatus", TravelState.TRAIN_UNPAID, "OrderTotalPrice", total);
	}

	/** OrderID: that one order (its detail); else the user's orders, OrderStatus 1 = unpaid only. */
	static Object ticketsOrderList(TravelState s, TravelState.Session session, JSONObject d) {
		String id = str(d, "OrderID");
		List<JSONObject> list = new ArrayList<>();
		if (!id.isEmpty()) {
			for (String one : id.split(",")) {
				JSONObject order = s.trainOrders.get(one.trim());
				if (order != null) {
					list.add(publicTrainOrder(order));
				}
			}
		} else {
			TravelState.User user = s.requireUser(session);
			for (JSONObject order : s.trainOrders.values()) {
				if (user.userName.equals(order.getString("Owner")) && (intOf(d, "OrderStatus", 0) != 1
						|| order.getIntValue("OrderStatus") == TravelState.TRAIN_UNPAID)) {
					list.add(publicTrainOrder(order));
				}
			}
			Collections.reverse(list);
			list = page(list, intOf(d, "PageIndex", 1), intOf(d, "PageSize", 10));
		}
		return obj("Result", new JSONArray(new ArrayList<Object>(list)), "ErrorMsg", list.isEmpty() && !id.isEmpty() ? "订单不存在" : "");
	}

	static JSONObject publicTrainOrder(JSONObject order) {
		JSONObject copy = (JSONObject) order.clone();
		copy.remove("Owner");
		return copy;
	}

	// ======================= billing: unpaid unless a test marked the order paid =======================

	static double flightAmount(JSONObject order) {
		return order.getJSONObject("OrderBase").getDoubleValue("OrderMoney");
	}

	/**
	 * The check before paying, for every PayType (2 is the cashier's, CashierPayHandler): Result "1"
	 * when the order waits for payment, "0" with ErrMsg when it is paid.
	 */
	static Object checkOrder(TravelState s, TravelState.Session session, JSONObject d) {
		JSONObject order = s.flightOrders.get(str(d, "OrderNo"));
		if (order == null) {
			return obj("Result", "0", "ErrMsg", "订单不存在");
		}
		boolean unpaid = flightStatus(order) == TravelState.FLIGHT_UNPAID;
		int agentStatus = 0;
		String agentAccount = "";
		if (session.user != null) {
			for (JSONObject acc : session.user.agentAccounts.values()) {
				agentStatus = acc.getBooleanValue("IsSign") ? 2 : 1;
				agentAccount = acc.getString("Acount");
			}
		}
		JSONObject reply = obj("ActualPayMoney", flightAmount(order), "HaveCards",
				session.user != null && !session.user.bankCards.isEmpty() ? 1 : 0, "PayUrl", "", "AgentStatus", agentStatus,
				"AgentAccount", agentAccount, "SignUrl", "");
		reply.put("Result", unpaid ? "1" : "0");
		reply.put("ErrMsg", unpaid ? "" : "订单已支付，请勿重复支付");
		return reply;
	}

	static Object companyUnifyPay(TravelState s, JSONObject d) {
		JSONObject order = s.flightOrders.get(str(d, "OrderNo"));
		if (order == null) {
			return obj("Result", false, "ResultMsg", "订单不存在");
		}
		boolean paid = flightStatus(order) != TravelState.FLIGHT_UNPAID;
		return obj("Result", paid, "ResultMsg", paid ? "订单已支付" : "企业统一支付未完成，订单未支付");
	}

	static Object sendPayRequest(TravelState s, JSONObject d) {
		// Answers Result "0" whatever the order's state and sends nothing to any payment channel,
		// so no phone or trade number comes back, unlike a real pay request.
		return obj("Result", "0", "PhoneNo", "", "YiLianTradeNo", null,
				"ErrorMsg", s.flightOrders.containsKey(str(d, "OrderNo")) ? "支付通道不可用，订单未支付" : "订单不存在");
	}

	static Object checkPayResult(TravelState s, TravelState.Session session, JSONObject d) {
		JSONObject order = s.flightOrders.get(str(d, "OrderNo"));
		boolean paid = order != null && flightStatus(order) != TravelState.FLIGHT_UNPAID;
		return obj("Result", paid ? "1" : "0", "ErrorMsg", order == null ? "订单不存在" : paid ? "" : "订单未支付",
				"HaveCards", session.user != null && !session.user.bankCards.isEmpty() ? 1 : 0);
	}

	static Object agentPay(TravelState s, JSONObject d) {
		JSONObject order = s.flightOrders.get(str(d, "OrderNo"));
		boolean paid = order != null && flightStatus(order) != TravelState.FLIGHT_UNPAID;
		return obj("Result", paid ? 0 : 1, "ErrorMsg", order == null ? "订单不存在" : paid ? "" : "代扣未完成，订单未支付");
	}

	/**
	 * The check before paying, as RailwayPayCallback reads it: Result "0" passes an order that waits
	 * for payment, "1" refuses with ErrorMsg. PayUrl is the HTML the pay screen loads (PayWapActivity
	 * loads it as data): it sends the web view on to this server's stand-in for the bank's web
	 * cashier, which takes no payment.
	 */
	static Object checkRailwayOrder(TravelState s, JSONObject d) {
		JSONObject order = s.trainOrders.get(str(d, "OrderNo"));
		if (order == null) {
			return obj("Result", "1", "ActualPayMoney", 0, "ErrorMsg", "订单不存在", "PayUrl", "");
		}
		boolean unpaid = order.getIntValue("OrderStatus") == TravelState.TRAIN_UNPAID;
		String bank = "http://" + s.host + "/CropTravel/BankPay/" + order.getString("OrderID");
		return obj("Result", unpaid ? "0" : "1", "ActualPayMoney", order.getDoubleValue("OrderTotalPrice"),
				"ErrorMsg", unpaid ? "" : "订单已支付，请勿重复支付", "PayUrl", unpaid ? "<html><head><meta http-equiv=\"refresh\" content=\"0;url="
						+ bank + "\"></head><body><a href=\"" + bank + "\">银行网上支付</a></body></html>" : "");
	}

	// ======================= agent-pay (DK) settings =======================

	static Object maintainAgentAccount(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		String account = str(d, "Acount");
		if (account.isEmpty()) {
			return obj("Result", 1, "SignUrl", "", "ActualPayMoney", "", "OrderNo", "", "ErrorMsg", "请填写代扣账户");
		}
		// The account is kept as sent, IsSign included, and SignUrl is always empty: nothing is
		// signed with a payment provider, whereas a real agent-pay account is signed only through
		// that provider.
		JSONObject acc = obj("Acount", account, "PayType", intOf(d, "PayType", 0), "IsSign", d.getBooleanValue("IsSign"),
				"IsBindPhone", d.getBooleanValue("IsBindPhone"), "TelNo", str(d, "TelNo"), "IMEINo", str(d, "IMEINo"));
		user.agentAccounts.put(account, acc);
		if (!str(d, "Password").isEmpty()) {
			user.dkPayPwd = str(d, "Password");
		}
		if (d.getBooleanValue("IsBindPhone")) {
			user.boundImei = str(d, "IMEINo");
		}
		return obj("Result", 0, "SignUrl", "", "ActualPayMoney", "", "OrderNo", "", "ErrorMsg", "");
	}

	static Object deleteAgentInfo(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		JSONObject removed = user.agentAccounts.remove(str(d, "Acount"));
		return obj("Result", removed == null ? 1 : 0);
	}

	static Object queryIsSign(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		JSONObject acc = user.agentAccounts.get(str(d, "Acount"));
		if (acc == null && !user.agentAccounts.isEmpty() && str(d, "Acount").isEmpty()) {
			acc = user.agentAccounts.values().iterator().next();
		}
		boolean signed = acc != null && acc.getBooleanValue("IsSign");
		int unbind = 0;
		if (signed && "1".equals(str(d, "IsNeedUnBind"))) {
			acc.put("IsSign", false);
			unbind = 1;
		}
		return obj("Result", signed ? "True" : "False", "UnBindResult", unbind, "AgentAccount", acc == null ? "" : acc.getString("Acount"));
	}

	/** IsBind 0: no phone bound; 1: bound to this device; 2: bound elsewhere; 3: agent account signed. */
	static Object isBindPhone(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		String account = "";
		boolean signed = false;
		for (JSONObject acc : user.agentAccounts.values()) {
			account = acc.getString("Acount");
			signed |= acc.getBooleanValue("IsSign");
		}
		int bind = signed ? 3 : user.boundImei == null ? 0 : user.boundImei.equals(str(d, "IMEINo")) ? 1 : 2;
		return obj("IsBind", bind, "AlipyAccount", account);
	}

	/** The user's agent-pay password is set and is the one sent (as the app sends it, its MD5). */
	static JSONObject checkDkPwd(TravelState.User user, String pwd) {
		boolean ok = user.dkPayPwd != null && !user.dkPayPwd.isEmpty() && user.dkPayPwd.equalsIgnoreCase(pwd);
		return obj("IsSuccess", ok ? 1 : 0, "ErrMsg", ok ? "" : "代扣密码错误");
	}

	static Object verifyDkPwd(TravelState s, TravelState.Session session, JSONObject d) {
		return checkDkPwd(s.requireUser(session), str(d, "DKPwd"));
	}

	/**
	 * Bindstate is the state the app shows: 0 (not bound) binds the pay phone to the device, 1 or 2
	 * (bound) unbinds it; either only with the user's agent-pay password (DkPayPwd).
	 */
	static Object updateBindInfo(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		JSONObject check = checkDkPwd(user, str(d, "DkPayPwd"));
		if (check.getIntValue("IsSuccess") == 1) {
			user.boundImei = "0".equals(str(d, "Bindstate")) ? str(d, "IMEINo") : null;
		}
		return check;
	}

	static Object unSign(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		String account = "";
		for (JSONObject acc : user.agentAccounts.values()) {
			// Only the flag kept here is cleared; no provider is told of the unsigning.
			if (acc.getBooleanValue("IsSign")) {
				acc.put("IsSign", false);
				account = acc.getString("Acount");
			}
		}
		return obj("IsSuccess", account.isEmpty() ? 0 : 1, "SignUrl", "", "PayAccount", account,
				"ErrMsg", account.isEmpty() ? "没有已签约的代扣账户" : "");
	}

	static Object updateDkPayPwd(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		String old = str(d, "OldPwd");
		if (!old.isEmpty() && (user.dkPayPwd == null || !user.dkPayPwd.equals(old))) {
			return obj("IsSuccess", 0, "ErrMsg", "原密码错误");
		}
		user.dkPayPwd = str(d, "NewPwd");
		return obj("IsSuccess", 1, "ErrMsg", "");
	}

	static Object sendDkCode(TravelState s, TravelState.Session session, JSONObject d) {
		s.requireUser(session);
		reqSmsCode(s, session, obj("UName", str(d, "Phone")));
		return obj("IsSuccess", 1, "ErrMsg", "");
	}

	static Object verifyDkCode(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		JSONObject check = checkCode(session, str(d, "Code"));
		String account = user.agentAccounts.isEmpty() ? "" : user.agentAccounts.keySet().iterator().next();
		return obj("Result", check.getIntValue("Result"), "PayAccount", account, "ErrMsg",
				check.getIntValue("Result") == 1 ? "" : check.getString("ResultMsg"));
	}

	// ======================= bank cards =======================

	/**
	 * A plain card number is looked up by its first digits (config.json CardBins). The app sends it
	 * RSA-encrypted, which this stand-in cannot read: such a number is taken as a debit card of a bank
	 * it does not name.
	 */
	static Object checkBankCardType(TravelState s, JSONObject d) {
		String number = str(d, "CardNumber").replace(" ", "");
		if (number.matches("\\d+")) {
			if (number.length() < 15 || number.length() > 19) {
				return obj("IsBankCard", "0", "BankCode", "", "BankName", "", "CardType", "", "ErrorMsg", "卡号位数不正确");
			}
			for (Object o : s.onlineConfig.getJSONArray("CardBins")) {
				JSONObject bin = (JSONObject) o;
				if (number.startsWith(bin.getString("Bin"))) {
					return obj("IsBankCard", "1", "BankCode", bin.getString("BankCode"), "BankName", bin.getString("BankName"),
							"CardType", bin.getString("CardType"), "ErrorMsg", "");
				}
			}
			return obj("IsBankCard", "0", "BankCode", "", "BankName", "", "CardType", "", "ErrorMsg", "暂不支持该银行卡");
		}
		return obj("IsBankCard", "1", "BankCode", "", "BankName", "银行卡", "CardType", "0", "ErrorMsg", "");
	}

	static Object addBankCard(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.requireUser(session);
		JSONObject card = d.getJSONObject("BankCardInfo");
		if (card == null || str(card, "CardNumber").isEmpty() && str(card, "cardNum").isEmpty()) {
			return obj("Result", "0", "ErrorMsg", "缺少银行卡信息");
		}
		// The card is kept as the app sent it, with no check by any bank, while a real card
		// binding is confirmed with the card's bank.
		JSONObject saved = (JSONObject) card.clone();
		if (saved.getString("CardNumber") == null) {
			saved.put("CardNumber", saved.remove("cardNum"));
		}
		saved.put("BingingTme", LocalDateTime.now().format(MINUTE));
		user.bankCards.add(saved);
		return obj("Result", "1", "ErrorMsg", "");
	}

	// ======================= employees =======================

	static Object employees(TravelState s, TravelState.Session session, JSONObject d) {
		s.requireUser(session);
		int status = intOf(d, "EmStatus", -1);
		List<JSONObject> list = new ArrayList<>();
		for (JSONObject e : s.employees) {
			if (status < 0 || e.getIntValue("EmStatus") == status) {
				list.add(e);
			}
		}
		return obj("EmployeeList", new JSONArray(new ArrayList<Object>(page(list, intOf(d, "PageIndex", 1), intOf(d, "PageSize", 10)))),
				"ErrMsg", "");
	}

	/** Sets the employee's status to applyEmStatus; an empty Result means success. */
	static Object submitEmployee(TravelState s, TravelState.Session session, JSONObject d) {
		s.requireUser(session);
		JSONObject info = d.getJSONObject("employeeInfo") != null ? d.getJSONObject("employeeInfo") : d.getJSONObject("EmployeeInfo");
		int apply = d.containsKey("applyEmStatus") ? intOf(d, "applyEmStatus", 0) : intOf(d, "ApplyEmStatus", 0);
		String key = str(info, "EmKeyID");
		for (JSONObject e : s.employees) {
			if (e.getString("EmKeyID").equals(key)) {
				e.put("EmStatus", apply);
				return obj("Result", "");
			}
		}
		return obj("Result", "该员工不存在");
	}
}
