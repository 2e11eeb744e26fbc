/*
 * Opens NaFindPwdActivity from the security screen, passing accountId under the extra key
 * Key_Account; a null accountId is passed on as null.
 */
package com.pay.balance.activity;

import android.os.Bundle;
import android.view.View;

class FindPwdClickListener implements View.OnClickListener {
	final NaAccountSecurityActivity activity;

	FindPwdClickListener(NaAccountSecurityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("Key_Account", activity.accountId);
		activity.openActivity(NaFindPwdActivity.class, bundle);
	}
}
