package com.talbenix.croptravel.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.AppConfig;

/**
 * Title bar inflated from view_title_bar. Clicks on the left, right and login buttons all go to
 * one listener.
 */
public class TitleBar extends LinearLayout
{

    /**
     * 标题栏回调接口
     */
    public interface OnTitleBarClickListener
    {
        /**
         * 左端按钮点击事件，比如：返回
         */
        public void leftBtnClick();

        /**
         * 右边按钮点击事件，比如：搜索
         */
        public void rightBtnClick();

        /**
         * 右边登录按钮的事件
         */
        public void loginBtnClick(boolean isLoggedIn);
    }


    Context mContext;
    private View mTitleView;
    private LinearLayout mLeftBtn;
    private ImageView mRightBtn;
    private TextView mTitleTv;
    private TextView mNumberTv;
    private Button mLoginBtn;
    private TextView mMiddleTitleTv;
    /**
     * Must be set before any of the three buttons is tapped, because their click handlers call it
     * without a null check.
     */
    OnTitleBarClickListener mTitleBarClickListener;

    public TitleBar(Context context)
    {
        super(context);
        this.mContext = context;
        init();
    }

    public TitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init()
    {
        // Inflating with this as root attaches the layout to the bar and returns the bar itself.
        // The findViewById calls below search it, and mTitleView is this view.
        mTitleView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.view_title_bar, this);
        mMiddleTitleTv = (TextView) findViewById(R.id.middle_title_tv);
        mLeftBtn = (LinearLayout) findViewById(R.id.view_left_btn);
        mTitleTv = (TextView) findViewById(R.id.view_title_tv);
        mRightBtn = (ImageView) findViewById(R.id.view_right_btn);
        mNumberTv = (TextView) findViewById(R.id.view_title_num);
        mLoginBtn = (Button)findViewById(R.id.view_login_btn);
        mLoginBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is read at click time, so a login made after the bar was built is
                // seen.
                mTitleBarClickListener.loginBtnClick(
                        AppConfig.isUserLogin(mContext));
            }
        });
        mLeftBtn.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mTitleBarClickListener.leftBtnClick();
            }
        });

        mRightBtn.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                mTitleBarClickListener.rightBtnClick();
            }
        });
    }

    public View getLeftButton()
    {
        return mLeftBtn;
    }
    public void setLeftBtnBackground(int res)
    {
        mLeftBtn.setBackgroundResource(res);
    }

    public void setLeftBtnUnVisible()
    {
        mLeftBtn.setVisibility(View.GONE);
    }
    public void setLoginBtnValue(String value)
    {
        mLoginBtn.setText(value);
    }
    public void setLoginBtnSize(int value)
    {
        // Scales glyphs horizontally, not the font size. 1 is normal width and 2 doubles it.
        mLoginBtn.setTextScaleX(value);
    }
    public void setLoginVisible(boolean b)
    {
        if(b)
        {
            mLoginBtn.setVisibility(View.VISIBLE);
        }
        else
        {
            mLoginBtn.setVisibility(View.GONE);
        }
    }
    public TextView setMiddleTitle(String title)
    {
        mMiddleTitleTv.setText(title);
        return mMiddleTitleTv;
    }
    public void setMiddleTitleListener(OnClickListener listener)
    {
        mMiddleTitleTv.setOnClickListener(listener);
    }

    public void setMiddleTitleVisiable(boolean visible)
    {
        if(visible)
        {
            mMiddleTitleTv.setVisibility(View.VISIBLE);
        }
        else
        {
            mMiddleTitleTv.setVisibility(View.GONE);
        }
    }

    public void setOnTitleBarClickListener(OnTitleBarClickListener listener)
    {
        this.mTitleBarClickListener = listener;
    }

    public void setRightButtonDrawable(int drawble)
    {
        mRightBtn.setImageResource(drawble);
    }

    public void setRightButtonVivible(boolean visible)
    {
        if (visible)
        {
            // Showing the right button hides the login button. Hiding the right button does not
            // bring the login button back.
            mRightBtn.setVisibility(View.VISIBLE);
            mLoginBtn.setVisibility(View.GONE);
        }
        else
        {
            mRightBtn.setVisibility(View.GONE);
        }
    }
    public void setTextNumberVisible(boolean visible,String str)
    {
        if(visible)
        {
            mNumberTv.setVisibility(View.VISIBLE);
            mNumberTv.setText(str);
        }
        else
        {
            mNumberTv.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title)
    {
        mTitleTv.setText(title);
    }

    public void setTitleBarVisible()
    {
        // Hides the whole bar, because mTitleView is this view.
        mTitleView.setVisibility(View.GONE);
    }
    public void setTitleTvDrawable(int drawble)
    {
        Drawable drawable = mContext.getResources().getDrawable(drawble);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set first.
        // The gap to the text is 10 px.
        drawable.setBounds(0, 0,
                drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTitleTv.setCompoundDrawablePadding(10);
        mTitleTv.setCompoundDrawables(drawable, null, null, null);

    }

    public void setTitleVisiable(boolean visible)
    {
        if(visible)
        {
            mTitleTv.setVisibility(View.VISIBLE);
        }
        else
        {
            mTitleTv.setVisibility(View.GONE);
        }
    }

    public void startTitleRightButtonMnim(int animtionId)
    {
        Animation rotaAnimation = AnimationUtils.loadAnimation(mContext, animtionId);
        LinearInterpolator lir = new LinearInterpolator();
        rotaAnimation.setInterpolator(lir);
        mRightBtn.startAnimation(rotaAnimation);
        // Disabled while it spins so it takes no clicks. stopTitleRightButtonMnim re-enables it.
        mRightBtn.setEnabled(false);
    }

    public void stopTitleRightButtonMnim()
    {
        mRightBtn.clearAnimation();
        mRightBtn.setEnabled(true);
    }
}
