/*
 * Personal centre that shows the stored profile and sets up sharing, version checking and logout
 * parameters. onCreate runs initShareConfig and then initViews. onResume creates a fresh
 * DownloadHelper, CheckAppVersionParam and QuitLoginParam and refreshes the profile text. Every
 * tappable view goes to one UserCenterClickListener holding this activity. That listener can reach
 * the package-visible members such as applyTransition, shareToWeibo, checkAppVersion and the
 * static fields. checkAppVersion writes into checkVersionParam, so it relies on onResume having
 * run first.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.model.param.CheckAppVersionParam;
import com.talbenix.croptravel.model.param.QuitLoginParam;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.AppUtils;
import com.talbenix.croptravel.util.ShareUtil;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.download.DownloadHelper;
import com.talbenix.croptravel.view.SharePopupWindow;
import com.talbenix.croptravel.R;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class UserCenterActivity extends BaseActivity {

    /**
     * Static, so the value is shared by every instance and outlives any one screen.
     */
    static String downloadUrl;
    /** 退出登录请求的参数 JSON，由 UserCenterClickListener 写入后发送 */
    static String sharedText;
    private ImageView versionUpdateImage;
    private ImageView aboutUsImage;
    private RelativeLayout checkUpdateLayout;
    private RelativeLayout passengerLayout;
    private RelativeLayout manageEmployeeLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout serviceLayout;
    private RelativeLayout settingLayout;
    private Button logoutButton;
    private TextView companyText;
    private TextView nameText;
    private TextView phoneText;
    private TextView emailText;
    TextView checkingText;
    /**
     * Public and static with an initial value of true, so any class can read or change it for all
     * instances.
     */
    public static boolean showUpdateHint = true;
    ProgressBar checkingBar;
    CheckAppVersionParam checkVersionParam;
    QuitLoginParam quitLoginParam;
    public DownloadHelper downloadManager;
    SharePopupWindow sharePopup;
    Intent intent;
    IWXAPI wxApi;
    /**
     * Default share text and app name; initShareConfig replaces both when AGENT_NAME meta-data is
     * non-empty.
     */
    String shareText = "安装了移动商旅APP，出差真轻松，机票、酒店快速预订。行程自在由我定！你也赶快来体验一下吧?";
    String appName = "移动商旅APP";
    /**
     * appendAgentPid appends the AGENT_PID meta-data to this once per instance.
     */
    String shareUrl = "http://share.example/?D=183";

    private void initShareConfig() {
        // 初始化微信对象
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        String agentName = "";
        // Any failure reading the meta-data leaves agentName empty, so the default text is kept.
        try {
            agentName = (String) AppUtils.getMetaData(context, "AGENT_NAME");
        } catch (Exception e) {
        }
        // For example, an agent name "ABC" gives appName "ABCAPP" and puts "ABC" into the share
        // sentence.
        if (!StringUtils.isEmpty(agentName)) {
            appName = agentName + "APP";
            shareText = "安装了" + agentName + "APP，出差真轻松，机票、酒店快速预订。行程自在由我定！你也赶快来体验一下吧?";
        }
        appendAgentPid();
    }

    private void initViews() {
        titleBar.setTitle("个人中心");
        Bundle bundle = getIntent().getExtras();
        // When launched with the extra type equal to 1, the title bar's left button is hidden.
        if (bundle != null && bundle.getInt("type") == 1) {
            titleBar.setLeftBtnUnVisible();
        }
        setRightTextVisible(false);
        setRightButtonImage(R.drawable.infoabout);
        // A single listener instance serves all nine views and tells them apart itself.
        UserCenterClickListener listener = new UserCenterClickListener(this);
        aboutUsImage = (ImageView) findViewById(R.id.usercenter_imageview_aboutus);
        serviceLayout = (RelativeLayout) findViewById(R.id.activity_usercenter_service_lay);
        passengerLayout = (RelativeLayout) findViewById(R.id.activity_usercenter_passger__lay);
        shareLayout = (RelativeLayout) findViewById(R.id.activity_usercenter_share_lay);
        logoutButton = (Button) findViewById(R.id.activity_usercente_out);
        companyText = (TextView) findViewById(R.id.acticity_usercenter_company);
        nameText = (TextView) findViewById(R.id.acticity_usercenter_name);
        phoneText = (TextView) findViewById(R.id.acticity_usercenter_phon);
        emailText = (TextView) findViewById(R.id.acticity_usercenter_email);
        versionUpdateImage = (ImageView) findViewById(R.id.usercenter_imageview_versionupdate);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.activity_usercente_checkupdate_lay);
        manageEmployeeLayout = (RelativeLayout) findViewById(R.id.activity_usercenter_manage_emplayee_lay);
        settingLayout = (RelativeLayout) findViewById(R.id.activity_usercenter_layout_setting_lay);

        checkingBar = (ProgressBar) findViewById(R.id.checking_bar);
        checkingText = (TextView) findViewById(R.id.checking_text);

        logoutButton.setOnClickListener(listener);
        aboutUsImage.setOnClickListener(listener);
        serviceLayout.setOnClickListener(listener);
        versionUpdateImage.setOnClickListener(listener);
        checkUpdateLayout.setOnClickListener(listener);
        passengerLayout.setOnClickListener(listener);
        settingLayout.setOnClickListener(listener);
        shareLayout.setOnClickListener(listener);
        manageEmployeeLayout.setOnClickListener(listener);

        // fillUserInfo also runs in onResume, so on first start the profile is filled twice; only
        // the second pass uses the freshly resumed state.
        fillUserInfo();
    }

    private void appendAgentPid() {
        try {
            // The meta-data is turned into text with String.valueOf and appended only when
            // non-empty. An exception is printed and leaves shareUrl unchanged.
            String agentName = String.valueOf(AppUtils.getMetaData(context, "AGENT_PID"));
            if (!StringUtils.isEmpty(agentName)) {
                shareUrl += agentName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void fillUserInfo() {
        companyText.setText(AppConfig.getCompanyName(context));
        nameText.setText(AppConfig.getRealName(context));
        phoneText.setText(AppConfig.getUserPhoneNum(context));
        emailText.setText(AppConfig.getEmail(context));

        // A sync status of 0 hides the employee-management row. Nothing here makes it visible
        // again, so it stays hidden for this instance.
        if (Na517CropTravelApp.syncStatus == 0) {
            manageEmployeeLayout.setVisibility(View.GONE);
        }
    }

    final void applyTransition() {
        // Build.VERSION.SDK is a string and is parsed here. overridePendingTransition exists from
        // API level 5, which is why the level is checked first.
        int sdk = Integer.valueOf(Build.VERSION.SDK);
        if (sdk >= 5) {
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    }

    final void shareToWeibo() {
        // The text and the link are joined with no separator between them.
        String params = shareText + shareUrl;
        // The Weibo package names are tried in a fixed order and the first installed one receives
        // the share. The image path is "517.png" at the root of external storage.
        if (ShareUtil.isAppInstalled(context, "com.sina.weibo")) {
            ShareUtil.shareByIntent(Environment.getExternalStorageDirectory().getAbsolutePath() + "/517.png", context, params,
                    "com.sina.weibo");
        } else if (ShareUtil.isAppInstalled(context, "com.sina.weibog3")) {
            ShareUtil.shareByIntent(Environment.getExternalStorageDirectory().getAbsolutePath() + "/517.png", context, params,
                    "com.sina.weibog3");
        } else if (ShareUtil.isAppInstalled(context, "com.sina.weibotab")) {
            ShareUtil.shareByIntent(Environment.getExternalStorageDirectory().getAbsolutePath() + "/517.png", context, params,
                    "com.sina.weibotab");
        } else if (ShareUtil.isAppInstalled(context, "com.sina.weibopro")) {
            ShareUtil.shareByIntent(Environment.getExternalStorageDirectory().getAbsolutePath() + "/517.png", context, params,
                    "com.sina.weibopro");
        } else {
            // Reached only when none of the four packages is installed.
            ToastUtils.show(this, R.string.share_weibo_have_no_weibo);
        }
    }

    protected void checkAppVersion() {
        // checkVersionParam is the instance rebuilt in the latest onResume, so each check starts
        // from fresh fields.
        checkVersionParam.versionCode = AppUtils.getVersionCode();
        checkVersionParam.versionName = AppUtils.getVersionName();
        checkVersionParam.appType = 1;
        checkVersionParam.lastupdatetime = AppConfig.getLastUpdateTime(context);
        AppLog.logInfo("执行了发起版本更新操作1。。。。。。。。。");
        NetRequestManager.sendRequest(context, JSON.toJSONString(checkVersionParam), "CheckAppVersion",
                new UserCenterVersionCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter);
        initShareConfig();
        initViews();

    }

    @Override
    protected void onResume() {
        // Everything is in one try block, so an exception is printed instead of crashing, and the
        // steps after the failing one are skipped.
        try {
            super.onResume();
            downloadManager = new DownloadHelper(UserCenterActivity.this);
            checkVersionParam = new CheckAppVersionParam();
            quitLoginParam = new QuitLoginParam();
            fillUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
