/*
 * Shows the outcome of a WeChat Pay payment and sends the user onward. onCreate builds the view
 * and passes the launching intent to the WeChat API, which calls back onResp, and onNewIntent does
 * the same for later intents. On success onResp sets paySuccess and shows the result; on failure
 * it toasts the error and closes. The confirm button then opens flight search or the order list,
 * while back and the left title button go home.
 */
package com.talbenix.croptravel.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.flight.FlightOrderListActivity;
import com.talbenix.croptravel.flight.FlightSearchActivity;
import com.talbenix.croptravel.flight.HomeActivity;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.crypt.Na517Crypt;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调Activity
 */
public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {

    /**
     * The left title-bar button returns to the home screen and closes this one.
     */
    @Override
    public void leftBtnClick() {
        openActivity(HomeActivity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.wx_pay_resure:
            // paySuccess becomes true only after onResp sees ERR_OK; otherwise it keeps its false
            // initial value.
            if (paySuccess) {
                openActivity(FlightSearchActivity.class);
            } else {
                // 支付未成功时回到订单列表
                Bundle bundle = new Bundle();
                bundle.putInt("result", 1);
                openActivityWithBundle(FlightOrderListActivity.class, bundle);
            }
            finish();
            break;

        default:
            break;
        }
    }

    /**
     * Created in onCreate and reused by onNewIntent to send later intents on to onResp.
     */
    private IWXAPI wxApi;
    /** 展示结果的图片 */
    private ImageView resultImage;
    /** 确认按钮 */
    private Button confirmButton;
    /** 支付是否成功 */
    private boolean paySuccess = false;

    // ---------------------------------------------------------------------------------------
    // 生命周期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_pay_result);
        try {
            AppLog.logInfoTagged("TAG", "回到回调初始化界面");
            titleBar.setTitle("支付结果");

            resultImage = (ImageView) findViewById(R.id.wx_pay_img);
            confirmButton = (Button) findViewById(R.id.wx_pay_resure);
            confirmButton.setOnClickListener(this);
            // Runs before the WeChat API is created, which reads the encrypted app id from the app
            // config.
            AppConfig.initConfig(activity);
            wxApi = WXAPIFactory.createWXAPI(this, Na517Crypt.decrypt(Na517CropTravelApp.config.tencentAppId));
            // handleIntent reads the payment result carried by the intent and calls onResp on this
            // activity.
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            AppLog.logInfoTagged("ljz", AnalyticsHelper.getStackTraceString(e));
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed here and leads home rather than to the previous screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            openActivity(HomeActivity.class);
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest intent before it is handed to the SDK.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {}

    /**
     * 微信回调
     */
    @Override
    public void onResp(BaseResp resp) {
        try {
            // The image and button are made visible once a response arrives, whether it succeeded
            // or failed.
            resultImage.setVisibility(View.VISIBLE);
            confirmButton.setVisibility(View.VISIBLE);
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                resultImage.setImageResource(R.drawable.pay_success);
                confirmButton.setText(getResources().getString(R.string.pay_result_btn));
                paySuccess = true;
            } else {
                // Other error codes, such as auth denied or unsupported, show no toast but still
                // close the screen.
                if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
                    DialogUtils.showToastMessage(activity, "微信初始化失败");
                } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    DialogUtils.showToastMessage(activity, "您已取消支付");
                } else if (resp.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
                    DialogUtils.showToastMessage(activity, "支付请求发送失败");
                }
                paySuccess = false;
                // On failure the screen closes without waiting for the confirm button.
                finish();
            }
        } catch (Exception e) {
            AppLog.logInfoTagged("ljz", AnalyticsHelper.getStackTraceString(e));
            e.printStackTrace();
        }
    }
}
