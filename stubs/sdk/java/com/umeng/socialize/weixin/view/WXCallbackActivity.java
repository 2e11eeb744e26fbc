/*
 * Stand-in for the Umeng social SDK's WeChat callback screen (a plain stand-in written from the
 * app's call sites, not the maker's code). The app's WXEntryActivity extends it; it is a plain
 * Activity that adds nothing, so the entry screen behaves as an ordinary Activity.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
