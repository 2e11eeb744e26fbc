/*
 * Handles the remote saved-card query for CaYLBankListActivity. It shows the loading message when
 * the dialog is ready. On either outcome it cancels the loading, then either shows the error
 * message or parses the cards into the activity's bankCards and refreshes its adapter.
 */
package com.pay.cashierlib.activity;

import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.pay.cashierlib.client.PayLauncher;
import com.pay.cashierlib.client.ResultMessage;
import com.pay.cashierlib.flow.StringUtils;
import com.pay.cashierlib.flow.ResourceHelper;
import com.pay.cashierlib.flow.ToastUtils;
import com.pay.cashierlib.model.PayResult;

class CardQueryCallback implements com.pay.cashierlib.client.PayCallback {
	final CaYLBankListActivity activity;

	CardQueryCallback(CaYLBankListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDialogReady(Dialog dialog) {
		PayLauncher.showLoading(ResourceHelper.getResId(activity.context,
				"string", "ca_loading"));
	}

	@Override
	public void onError(ResultMessage result) {
		PayLauncher.cancel();
		ToastUtils.showShortToast(activity, result.message);
	}

	@Override
	public void onSuccess(String data) {
		PayLauncher.cancel();

		// card_list holds records separated by | and fields separated by ^, in this order:
		// description, integer status, name, value; for example a^1^b^c gives status 1 and value
		// c.
		String cardstr = JSON.parseObject(data).getString("card_list");
		String[] cards = cardstr.split("\\|");

		for (int i = 0; i < cards.length; ++i) {
			PayResult result = new PayResult();
			String[] group = cards[i].split("\\^");
			// A record with fewer than four fields or a non-numeric status is skipped by the catch
			// and does not stop the loop.
			try {
				result.description = group[0];
				result.status = Integer.parseInt(group[1]);
				result.name = group[2];
				result.value = group[3];
			} catch (Exception e) {
				e.printStackTrace();
				continue;
			}
			if (!StringUtils.isDuplicate(result.description)) {
				activity.bankCards.add(result);
			}
		}
		// The adapter is notified once after the loop rather than once per card.
		activity.adapter.notifyDataSetChanged();
	}
}
