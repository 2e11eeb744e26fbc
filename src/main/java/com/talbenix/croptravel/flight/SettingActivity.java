/*
 * Shows the settings screen with two tappable rows, one for changing the password and one for
 * message push settings. Each click reports an analytics event and then opens the matching screen.
 * The activity is itself the click listener for both rows. onCreate hides the password row when
 * AppConfig reports an agent login, which leaves agent users only the message settings.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.AppConfig;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout updatePwdLayout;
    private RelativeLayout messageSettingLayout;

    @Override
    public void onClick(View v) {
        // Dispatch is by view id. The analytics event is reported before the screen opens, and
        // clicks from any other view are ignored.
        switch (v.getId()) {
            case R.id.setting_layout_updatepwd:
                // 点击修改密码
                AnalyticsHelper.reportEvent(activity, "2801", null);
                openActivity(UpdatePwdActivity.class);
                break;
            case R.id.setting_layout_message_setting:
                // 信息推送
                AnalyticsHelper.reportEvent(activity, "2802", null);
                openActivity(MessageSettingActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        setTitleRes(R.string.setting_title);

        updatePwdLayout = (RelativeLayout) findViewById(R.id.setting_layout_updatepwd);
        updatePwdLayout.setOnClickListener(this);

        messageSettingLayout = (RelativeLayout) findViewById(R.id.setting_layout_message_setting);
        messageSettingLayout.setOnClickListener(this);

        // GONE rather than INVISIBLE, so the row takes up no space; its listener stays attached
        // but the row cannot be tapped.
        if (AppConfig.isAgentLogin(activity)) {
            updatePwdLayout.setVisibility(View.GONE);
        }
    }
}
