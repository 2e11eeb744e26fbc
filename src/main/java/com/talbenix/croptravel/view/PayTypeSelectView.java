/*
 * Lets the user pick one payment method from up to nine rows inflated from pay_type_select, each
 * row paired with a radio-style indicator image. A tap on a row clears every indicator through
 * resetImage, turns on the tapped row's indicator and reports that row's type code to the
 * OnSelectTypeListener. The host hides rows it does not offer with setLayoutVisible, can pre-mark
 * a saved choice with setImageValue, and can hide all indicators with setImageVisible. The
 * listener has to be set before the first tap, because onClick calls it without a check.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talbenix.croptravel.R;

public class PayTypeSelectView extends LinearLayout implements View.OnClickListener {
    /**
     * Clickable rows, one per offered payment method; each is shown or hidden by setLayoutVisible
     * using the type code of the same method.
     */
    private RelativeLayout mCompanyUnifyLayout,//企业统一支付
                    mAlipyDkLayout, //支付宝代扣
                    mTencentDkLayout, //微信代扣
                    mAlipyLayout, //支付宝
                    mTencentLayout, //微信
                    mBankLayout, //银行
                    mCreditLayout, //信用卡
                    mYiLianCardLayout, // 银联卡
                    mYiLianSoundLayout; // 银联声波
    /**
     * Indicator images switched between radiobutton_off and radiobutton_on; mCardIv belongs to the
     * credit row, mYinIv to the bank row and mYiLianSdkIv to the card-insert row.
     */
    private ImageView mCompanyUnifyIv, mAlipyDkIv, mTencentDkIv, mAlipyIv, mWeiIv, mCardIv, mYinIv, mYiLianSdkIv,
                    mYiLianSoundIv;
    private OnSelectTypeListener onSelectedListener;
    private Context mContext;

    /**
     * Type codes handed to the listener and accepted by setImageValue and setLayoutVisible. CASH
     * has no row in this view, so no tap reports it and both setters ignore it.
     */
    public final static int COMPANY_UNIFY = 0x00;
    public final static int CASH = 0x01; // 现金
    public final static int ALIPY = 0x02; // 支付宝
    public final static int TENCENT = 0x03;// 腾信
    public final static int BANK = 0x04; // 银行转账 
    public final static int ALIPYDK = 0x05; // 支付宝代扣
    public final static int WEIDK = 0x06; // 微信代扣
    public final static int CREDIT = 0x07;// 信用卡
    public final static int YILIANCARD = 0x08; // 银联插卡
    public final static int YILIANSOUND = 0x09;// 银联声波

    /**
     * Receives one of the type codes above on each tap, including a repeat tap on the row already
     * marked.
     */
    public interface OnSelectTypeListener {
        public void onSelected(int type);
    }

    public PayTypeSelectView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PayTypeSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Inflating with this as root attaches the layout to this view and returns this, so
     * findViewById and view.findViewById search the same tree. Every row and indicator id must
     * exist in pay_type_select, or the first setOnClickListener or setImageResource call on the
     * missing view throws.
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pay_type_select, this);

        mCompanyUnifyLayout = (RelativeLayout) findViewById(R.id.pay_company_unify_layout);
        mCompanyUnifyLayout.setOnClickListener(this);
        mCompanyUnifyIv = (ImageView) findViewById(R.id.company_unify_select_img);

        mAlipyDkLayout = (RelativeLayout) view.findViewById(R.id.pay_zhi_dk_layout);
        mAlipyDkLayout.setOnClickListener(this);

        mTencentDkLayout = (RelativeLayout) view.findViewById(R.id.pay_wei_dk_layout);
        mTencentDkLayout.setOnClickListener(this);

        mAlipyLayout = (RelativeLayout) view.findViewById(R.id.pay_zhi_layout);
        mAlipyLayout.setOnClickListener(this);

        mTencentLayout = (RelativeLayout) view.findViewById(R.id.pay_wei_layout);
        mTencentLayout.setOnClickListener(this);

        mCreditLayout = (RelativeLayout) view.findViewById(R.id.pay_credit_layout);
        mCreditLayout.setOnClickListener(this);

        mBankLayout = (RelativeLayout) view.findViewById(R.id.pay_yin_layout);
        mBankLayout.setOnClickListener(this);

        mYiLianCardLayout = (RelativeLayout) view.findViewById(R.id.yin_lian_bank_layout);
        mYiLianCardLayout.setOnClickListener(this);

        mYiLianSoundLayout = (RelativeLayout) view.findViewById(R.id.pay_yi_lian_sound_layout);
        mYiLianSoundLayout.setOnClickListener(this);

        mAlipyDkIv = (ImageView) view.findViewById(R.id.alipy_dk_select_img);
        mTencentDkIv = (ImageView) view.findViewById(R.id.tencent_dk_select_img);
        mYiLianSdkIv = (ImageView) view.findViewById(R.id.yi_lian_sdk_select_img);
        mYiLianSoundIv = (ImageView) view.findViewById(R.id.yi_lian_sound_select_img);

        mAlipyIv = (ImageView) view.findViewById(R.id.alipy_select_img);
        mWeiIv = (ImageView) view.findViewById(R.id.wei_select_img);
        mCardIv = (ImageView) view.findViewById(R.id.card_select_img);
        mYinIv = (ImageView) view.findViewById(R.id.yin_select_img);
    }

    /**
     * Sets every indicator to the off image without touching visibility, so indicators hidden by
     * setImageVisible stay hidden.
     */
    private void resetImage() {
        mCompanyUnifyIv.setImageResource(R.drawable.radiobutton_off);
        mAlipyDkIv.setImageResource(R.drawable.radiobutton_off);
        mTencentDkIv.setImageResource(R.drawable.radiobutton_off);
        mYiLianSdkIv.setImageResource(R.drawable.radiobutton_off);
        mYiLianSoundIv.setImageResource(R.drawable.radiobutton_off);
        mAlipyIv.setImageResource(R.drawable.radiobutton_off);
        mWeiIv.setImageResource(R.drawable.radiobutton_off);
        mCardIv.setImageResource(R.drawable.radiobutton_off);
        mYinIv.setImageResource(R.drawable.radiobutton_off);
    }

    /**
     * Clears all marks first, so at most one indicator is on after a tap. The switch maps the
     * tapped row id to its indicator and type code; for example, tapping pay_wei_layout turns
     * mWeiIv on and reports TENCENT (3).
     */
    @Override
    public void onClick(View v) {
        resetImage();
        switch (v.getId()) {
        case R.id.pay_zhi_layout:
            mAlipyIv.setImageResource(R.drawable.radiobutton_on);
            onSelectedListener.onSelected(ALIPY);
            break;
        case R.id.pay_wei_dk_layout:
            mTencentDkIv.setImageResource(R.drawable.radiobutton_on);
            onSelectedListener.onSelected(WEIDK);
            break;
        case R.id.pay_wei_layout:
            mWeiIv.setImageResource(R.drawable.radiobutton_on);
            onSelectedListener.onSelected(TENCENT);
            break;
        case R.id.pay_credit_layout:
            mCardIv.setImageResource(R.drawable.radiobutton_on);
            onSelectedListener.onSelected(CREDIT);
            break;
        case R.id.pay_yin_layout:
            mYinIv.setImageResource(R.drawable.radiobutton_on);
            onSelectedListener.onSelected(BANK);
            break;
        // In this branch and the next, the listener runs before the indicator is turned on, so a
        // listener that reads the indicators at that point sees them all off.
        case R.id.pay_company_unify_layout:
            onSelectedListener.onSelected(COMPANY_UNIFY);
            mCompanyUnifyIv.setImageResource(R.drawable.radiobutton_on);
            break;
        case R.id.pay_zhi_dk_layout:
            onSelectedListener.onSelected(ALIPYDK);
            mAlipyDkIv.setImageResource(R.drawable.radiobutton_on);
            break;
        case R.id.yin_lian_bank_layout: // 银联插卡
            mYiLianSdkIv.setImageResource(R.drawable.radiobutton_on);
            onSelectedListener.onSelected(YILIANCARD);
            break;
        case R.id.pay_yi_lian_sound_layout: // 银联声波
            mYiLianSoundIv.setImageResource(R.drawable.radiobutton_on);
            onSelectedListener.onSelected(YILIANSOUND);
            break;
        }
    }

    /**
     * Turns on the indicator for a type code without calling resetImage, so any indicator already
     * on stays on; showing a single choice relies on the others already being off. Codes with no
     * case, such as CASH (1) or anything above 9, change nothing.
     */
    public void setImageValue(int type) {
        switch(type) {
        // Cases use the literal values of the type constants: 0 is COMPANY_UNIFY, 2 is ALIPY, 3 is
        // TENCENT, and so on up to 9 for YILIANSOUND.
        case 0:
            mCompanyUnifyIv.setImageResource(R.drawable.radiobutton_on);
            break;
        case 2:
            mAlipyIv.setImageResource(R.drawable.radiobutton_on);
            break;
        case 3:
            mWeiIv.setImageResource(R.drawable.radiobutton_on);
            break;
        case 4:
            mYinIv.setImageResource(R.drawable.radiobutton_on);
            break;
        case 5:
            mAlipyDkIv.setImageResource(R.drawable.radiobutton_on);
            break;
        case 6:
            mTencentDkIv.setImageResource(R.drawable.radiobutton_on);
            break;
        case 7:
            mCardIv.setImageResource(R.drawable.radiobutton_on);
            break;
        case 8: // 银联插卡
            mYiLianSdkIv.setImageResource(R.drawable.radiobutton_on);
            break;
        case 9:// 银联声波
            mYiLianSoundIv.setImageResource(R.drawable.radiobutton_on);
            break;
        }
    }

    /**
     * Hides every indicator image but leaves the rows visible and clickable, so taps still reach
     * the listener and onClick still swaps images on the hidden indicators.
     */
    public void setImageVisible() {
        mCompanyUnifyIv.setVisibility(View.GONE);
        mAlipyDkIv.setVisibility(View.GONE);
        mTencentDkIv.setVisibility(View.GONE);
        mYiLianSdkIv.setVisibility(View.GONE);
        mYiLianSoundIv.setVisibility(View.GONE);
        mAlipyIv.setVisibility(View.GONE);
        mWeiIv.setVisibility(View.GONE);
        mCardIv.setVisibility(View.GONE);
        mYinIv.setVisibility(View.GONE);
    }

    /**
     * Shows the row for a type code when isVisiable is true and removes it from the layout with
     * GONE otherwise. CASH and unknown codes fall through the switch untouched. Hiding a row does
     * not clear its indicator, so a hidden row can still be the marked one.
     */
    public void setLayoutVisible(int type, boolean isVisiable) {
        switch(type) {
        case COMPANY_UNIFY:
          if (isVisiable) {
              mCompanyUnifyLayout.setVisibility(View.VISIBLE);
          } else {
              mCompanyUnifyLayout.setVisibility(View.GONE);
          }
          break;
        case ALIPY:
          if (isVisiable) {
              mAlipyLayout.setVisibility(View.VISIBLE);
          } else {
              mAlipyLayout.setVisibility(View.GONE);
          }
          break;
        case TENCENT:
          if (isVisiable) {
              mTencentLayout.setVisibility(View.VISIBLE);
          } else {
              mTencentLayout.setVisibility(View.GONE);
          }
          break;
        case BANK:
          if (isVisiable) {
              mBankLayout.setVisibility(View.VISIBLE);
          } else {
              mBankLayout.setVisibility(View.GONE);
          }
          break;
        case ALIPYDK:
          if (isVisiable) {
              mAlipyDkLayout.setVisibility(View.VISIBLE);
          } else {
              mAlipyDkLayout.setVisibility(View.GONE);
          }
          break;
        case WEIDK:
          if (isVisiable) {
              mTencentDkLayout.setVisibility(View.VISIBLE);
          } else {
              mTencentDkLayout.setVisibility(View.GONE);
          }
          break;
        case CREDIT:
          if (isVisiable) {
              mCreditLayout.setVisibility(View.VISIBLE);
          } else {
              mCreditLayout.setVisibility(View.GONE);
          }
          break;
        case YILIANCARD:
          if (isVisiable) {
              mYiLianCardLayout.setVisibility(View.VISIBLE);
          } else {
              mYiLianCardLayout.setVisibility(View.GONE);
          }
          break;
        case YILIANSOUND:
          if (isVisiable) {
              mYiLianSoundLayout.setVisibility(View.VISIBLE);
          } else {
              mYiLianSoundLayout.setVisibility(View.GONE);
          }
          break;
        }
    }

    /**
     * Replaces any earlier listener; only the last one set receives later taps.
     */
    public void setOnSelectedListener(OnSelectTypeListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }
}
