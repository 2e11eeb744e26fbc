/*
 * Two anonymous RequestCallbacks each override a different pair of methods, and both receive the
 * same reply and the same failure. The expected list shows the routing: the first gets the reply
 * in onError(String) and the failure in onResult; the second gets them in onSuccess and
 * onError(ResponseStatus), so the methods each one leaves alone must pass the call on to the ones
 * it overrides.
 */
package com.talbenix.croptravel.net;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import android.app.Dialog;

/**
 * RequestTask hands the reply to onSuccess and ResponseHandler the failure to onResult; callbacks written
 * either way (reply in onError(String), or onSuccess/onError(ResponseStatus)) get what their code parses.
 */
public class RequestCallbackTest {

	@Test
	public void eachCallbackStyleGetsTheReplyAndTheFailure() {
		// Final so both anonymous callbacks can add to it; each entry names the method reached and
		// what it got.
		final List<String> seen = new ArrayList<String>();
		RequestCallback replyInOnError = new RequestCallback() {
			public void attachDialog(Dialog d) {
			}

			public void onResult(ResponseStatus status) {
				seen.add("failure " + status.code);
			}

			public void onError(String reply) {
				seen.add("reply " + reply);
			}
		};
		RequestCallback replyInOnSuccess = new RequestCallback() {
			public void attachDialog(Dialog d) {
			}

			public void onSuccess(String reply) {
				seen.add("success " + reply);
			}

			public void onError(ResponseStatus status) {
				seen.add("error " + status.code);
			}
		};
		ResponseStatus status = new ResponseStatus();
		status.code = 1002;
		// Each callback gets the reply first and the failure second, so the list holds two entries
		// per callback in that order.
		for (RequestCallback cb : new RequestCallback[] { replyInOnError, replyInOnSuccess }) {
			cb.onSuccess("{\"a\":1}");
			cb.onResult(status);
		}
		// Entries one and two come from replyInOnError, entries three and four from
		// replyInOnSuccess.
		assertEquals("[reply {\"a\":1}, failure 1002, success {\"a\":1}, error 1002]", seen.toString());
	}
}
