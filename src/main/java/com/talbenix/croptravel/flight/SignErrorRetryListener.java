/*
 * OK button of the sign-error alert. It reloads the signing URL in the activity's web view, resets
 * the fail counter so the error layout can appear again, hides that layout and closes the alert.
 */
package com.talbenix.croptravel.flight;

import android.content.DialogInterface;
import android.view.View;

class SignErrorRetryListener implements DialogInterface.OnClickListener {

    final SignCallback owner;

    SignErrorRetryListener(SignCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.owner.webView.loadUrl(owner.owner.signUrl);
        owner.owner.failCount = 0;
        owner.owner.errorLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
