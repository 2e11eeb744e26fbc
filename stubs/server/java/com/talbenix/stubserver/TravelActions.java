package com.talbenix.stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static com.talbenix.stubserver.TravelState.obj;
import static com.talbenix.stubserver.TravelState.str;

/**
 * The actions of the travel back-end replacement (see TravelServer), one method each, computing the
 * reply payload ("d") from the request parameters and TravelState. Field names are the JSON names of
 * the app's model classes (model, model/param, model/response).
 */
final class TravelActions {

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
		default:
			return null;
		}
	}

	static JSONObject result(int result, String msg) {
		return obj("Result", result, "ResultMsg", msg);
	}

	static Object userLogin(TravelState s, TravelState.Session session, JSONObject d) {
		TravelState.User user = s.signInUser(str(d, "UName"));
		s.signIn(session, user);
		return obj("Result", "1", "UserInfo", TravelState.userInfo(user));
	}
}
