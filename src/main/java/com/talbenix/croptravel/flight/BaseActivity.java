/*
 * Gives each screen a shared title bar, helpers for starting other screens and returning results,
 * and a touch check that hides the keyboard. onCreate builds the TitleBar and registers this
 * activity as its click listener. So subclasses must call super.onCreate before setContentView or
 * any title setter, because all of them dereference titleBar. Many setters are aliases that
 * forward to the same TitleBar call. onDestroy passes this screen to the application's
 * unregisterActivity.
 */
package com.talbenix.croptravel.flight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.view.TitleBar;

/**
 * 所有界面的基类：页面顶部的标题栏（TitleBar）和打开其它页面的方法。
 * setContentView 把页面布局放在标题栏下面；标题栏三个按钮的点击回到 leftBtnClick、
 * rightBtnClick、loginBtnClick，子类按需重写。
 */
public class BaseActivity extends FragmentActivity implements TitleBar.OnTitleBarClickListener
{
	/** 当前页面本身（三个名字都指向 this） */
	public BaseActivity activity;
	public BaseActivity context;
	public BaseActivity mContext;

	/**
	 * Null until onCreate runs, then reused by every setContentView call on this screen.
	 */
	public TitleBar titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		activity = this;
		context = this;
		mContext = this;
		titleBar = new TitleBar(this);
		titleBar.setOnTitleBarClickListener(this);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		Na517CropTravelApp.getInstance().unregisterActivity(this);
	}

	@Override
	public void setContentView(int layoutResID)
	{
		// Inflating with a null parent drops the layout root's own layout_ attributes, so the
		// wrapper below supplies MATCH_PARENT on both axes instead.
		setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
	}

	@Override
	public void setContentView(View view)
	{
		// 标题栏在上，页面内容在下
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		// A view can have only one parent. A second setContentView call must therefore detach the
		// title bar from the previous wrapper, or addView throws IllegalStateException.
		if (titleBar.getParent() != null)
		{
			((ViewGroup) titleBar.getParent()).removeView(titleBar);
		}
		root.addView(titleBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// In the vertical layout, MATCH_PARENT height after the wrap-content title bar lets the
		// content fill the remaining space.
		root.addView(view, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		super.setContentView(root);
	}

	/* ---------------- 打开页面 ---------------- */

	public void openActivity(Class<?> cls)
	{
		openActivity(cls, null);
	}

	public void openActivity(Class<?> cls, Bundle bundle)
	{
		Intent intent = new Intent(this, cls);
		// A null bundle starts the screen with no extras.
		if (bundle != null)
		{
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	public void openActivityWithBundle(Class<?> cls, Bundle bundle)
	{
		openActivity(cls, bundle);
	}

	/**
	 * The started screen's result returns to this screen's onActivityResult with requestCode, for
	 * example after it calls finishWithResult.
	 */
	public void openActivityForResult(Class<?> cls, Bundle bundle, int requestCode)
	{
		Intent intent = new Intent(this, cls);
		if (bundle != null)
		{
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	/** 带上数据以 RESULT_OK 结束本页 */
	public void finishWithResult(Bundle bundle)
	{
		Intent intent = new Intent();
		if (bundle != null)
		{
			intent.putExtras(bundle);
		}
		// The caller gets RESULT_OK even when bundle is null, with an intent that carries no
		// extras.
		setResult(RESULT_OK, intent);
		finish();
	}

	/* ---------------- 标题栏 ---------------- */

	public void setTitleRes(int resId)
	{
		// resId must name a string resource, or getString throws Resources.NotFoundException.
		titleBar.setTitle(getString(resId));
	}

	public void setTitleTextRes(int resId)
	{
		setTitleRes(resId);
	}

	public void setPageTitle(int resId)
	{
		setTitleRes(resId);
	}

	public void setTitleText(int resId)
	{
		setTitleRes(resId);
	}

	public void setTitleText(String title)
	{
		titleBar.setTitle(title);
	}

	public void setTitleBarHidden(boolean hidden)
	{
		// GONE rather than INVISIBLE, so the content moves up into the freed space.
		titleBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
	}

	public void setRightButtonVisible(boolean visible)
	{
		titleBar.setRightButtonVivible(visible);
	}

	public void setRightButtonDrawable(int resId)
	{
		titleBar.setRightButtonDrawable(resId);
	}

	public void setRightButtonImage(int resId)
	{
		titleBar.setRightButtonDrawable(resId);
	}

	public void startRightButtonAnim(int animId)
	{
		titleBar.startTitleRightButtonMnim(animId);
	}

	public void startRightButtonAnimation(int animId)
	{
		titleBar.startTitleRightButtonMnim(animId);
	}

	/** 标题栏右侧的文字按钮（登录按钮） */
	public void setLoginVisible(boolean visible)
	{
		titleBar.setLoginVisible(visible);
	}

	public void setLoginBtnVisible(boolean visible)
	{
		titleBar.setLoginVisible(visible);
	}

	public void setRightTextVisible(boolean visible)
	{
		titleBar.setLoginVisible(visible);
	}

	public void setMiddleTitleVisible(boolean visible)
	{
		titleBar.setMiddleTitleVisiable(visible);
	}

	public void setTitleVisible(boolean visible)
	{
		titleBar.setTitleVisiable(visible);
	}

	/** 返回按钮 */
	public void setBackBtnVisible(boolean visible)
	{
		// Reaches the left button view directly rather than going through a TitleBar setter.
		titleBar.getLeftButton().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** 点击标题文字 */
	public void setTitleClickListener(View.OnClickListener listener)
	{
		// Assumes the title bar's layout contains a view with id view_title_tv.
		titleBar.findViewById(R.id.view_title_tv).setOnClickListener(listener);
	}

	/* ---------------- 软键盘 ---------------- */

	/** 按下的位置不在正在输入的框内时收起软键盘 */
	public void handleTouchEvent(MotionEvent ev)
	{
		// BaseActivity never calls this itself, so a subclass must pass its touch events in, for
		// example from dispatchTouchEvent. Only the press of a gesture is checked.
		if (ev.getAction() != MotionEvent.ACTION_DOWN)
		{
			return;
		}
		View focus = getCurrentFocus();
		// No focus (null fails instanceof) or a focused view other than an EditText leaves the
		// keyboard as it is.
		if (focus instanceof EditText)
		{
			Rect rect = new Rect();
			focus.getGlobalVisibleRect(rect);
			// Example: a field whose global rectangle is (0,100)-(720,196) keeps the keyboard for
			// a press at y=150 and hides it for a press at y=400.
			if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY()))
			{
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
		}
	}

	public void hideKeyboardOnTouch(MotionEvent ev)
	{
		handleTouchEvent(ev);
	}

	/* ---------------- 标题栏按钮的回调 ---------------- */

	/** 返回 */
	@Override
	public void leftBtnClick()
	{
		// The default back action closes the screen without setting a result.
		finish();
	}

	@Override
	public void rightBtnClick()
	{
		// 右侧按钮默认隐藏；显示它的页面重写此方法
	}

	/** 已登录进个人中心，未登录去登录 */
	@Override
	public void loginBtnClick(boolean isLoggedIn)
	{
		// TitleBar supplies isLoggedIn; this method does not check the login itself.
		if (isLoggedIn)
		{
			openActivity(UserCenterActivity.class);
		}
		else
		{
			openActivity(LoginActivity.class);
		}
	}
}
