package com.talbenix.croptravel.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 分享Activity
 */
public class WXEntryActivity extends WXCallbackActivity {
}
