/*
 * Applies server settings typed into a configuration dialog, then starts database initialisation.
 * The two URLs are compared with the app-wide config, and they are written back and handed to the
 * activity only if either one differs. The remark always goes to analytics, then a new
 * DatabaseInitTask runs and the dialog closes.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.na517.log.AnalyticsAgent;

class ServerConfigConfirmListener implements View.OnClickListener {

    final WelcomeActivity activity;
    private final EditText urlInput;
    private final EditText notifyInput;
    private final EditText remarkInput;
    private final int mode;
    private final Dialog dialog;

    ServerConfigConfirmListener(WelcomeActivity activity, EditText urlEdit, EditText notifyEdit,
                                EditText remarkEdit, int mode, Dialog dialog) {
        this.activity = activity;
        this.urlInput = urlEdit;
        this.notifyInput = notifyEdit;
        this.remarkInput = remarkEdit;
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View arg0) {
        String urlPath = urlInput.getText().toString();
        String notifyPath = notifyInput.getText().toString();
        // Only the remark is trimmed. The URLs are compared and stored exactly as typed, so a
        // trailing space counts as a change.
        String remarkPath = remarkInput.getText().toString().trim();

        if (!urlPath.equals(Na517CropTravelApp.config.urlPath)
                || !notifyPath.equals(Na517CropTravelApp.config.notifyPath)) {
            Na517CropTravelApp.config.urlPath = urlPath;
            Na517CropTravelApp.config.notifyPath = notifyPath;
            activity.updateConfig(notifyPath, urlPath, mode);
        }

        AnalyticsAgent.setRemark(activity, remarkPath);

        activity.initTask = new DatabaseInitTask(activity);
        activity.initTask.execute();

        dialog.dismiss();
    }
}
