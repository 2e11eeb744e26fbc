/*
 * Pay bar view that inflates its layout directly into itself, shows a price as text and forwards
 * pay-button clicks to a listener the caller registers. The click handler reads the listener field
 * at click time, so the listener can be set or replaced after construction.
 */
package com.talbenix.croptravel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;

public class PayTipView extends RelativeLayout {

    private Context mContext;

    private TextView mPayPriceTv;
    private Button mPayBtn;
    private ImageView mIvShowPayInfo;

    PayClickListener mPayClickListener;

    public PayTipView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public PayTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the layout to this view, and inflate then returns this
        // view, so the lookups below search its children.
        View view = layoutInflater.inflate(R.layout.view_pay_tip, this);

        mPayPriceTv = (TextView) view.findViewById(R.id.view_pay_price);
        mPayBtn = (Button)view.findViewById(R.id.view_pay_btn);

        mPayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before any listener is set are ignored.
                if (mPayClickListener != null) {
                    mPayClickListener.onBtnClick(v, false);
                }
            }
        });

    }
    
    /**
     * Returns the image view last passed to setmShowPayInfoBtn; init never assigns it, so it is
     * null until that setter is called.
     */
    public ImageView getmShowPayInfoBtn() {
        return mIvShowPayInfo;
    }

    public void setPayPrice(Object price) {
        // String.valueOf accepts any object, for example 12.5 becomes "12.5" and a null price
        // becomes "null".
        mPayPriceTv.setText(String.valueOf(price));
    }

    public void setmPayClickListener(PayClickListener mPayClickListener) {
        this.mPayClickListener = mPayClickListener;
    }
    
    public void setmShowPayInfoBtn(ImageView mIvShowPayInfo) {
        this.mIvShowPayInfo = mIvShowPayInfo;
    }

    public interface PayClickListener {
        /**
         * Button click Listener.  
         * @param v      click button view.
         * @param isOpen false when sent by the pay button.
         */
        void onBtnClick(View v, boolean isOpen);
    }

}
