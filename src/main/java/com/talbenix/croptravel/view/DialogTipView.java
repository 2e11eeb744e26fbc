/*
 * Compound view that inflates the tip layout into itself, shows a fixed message in two colours,
 * and passes confirm-button taps to an optional listener. The view never hides or dismisses
 * itself, so whoever registers OnDialogDismissListener must do that in onDialogDismiss.
 */
package com.talbenix.croptravel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talbenix.croptravel.R;

public class DialogTipView extends LinearLayout{

	private Button mSureBtn;
	
	private TextView mContentTv;
    
    /**
     * Has two %s slots: after Html.fromHtml, the first is drawn in black and the second in orange.
     */
    private String htmlString = "<font color=\"#000000\">%s</font><font color=\"#FF9900\">%s</font>";

	private Context mCotnext;
    
    public DialogTipView(Context context) {
		super(context);
		mCotnext = context;
		initView();
	}
    public DialogTipView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCotnext = context;
		initView();
	}
    @SuppressLint("NewApi")
	public DialogTipView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mCotnext = context;
		initView();
	}
    private void initView(){
		LayoutInflater inflater = (LayoutInflater)mCotnext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated children to this layout, so the lookups
        // below search them.
        View mView = inflater.inflate(R.layout.dialog_tip_item,this);
        mSureBtn = (Button)mView.findViewById(R.id.dialog_tip_sure_btn);
        mContentTv = (TextView)mView.findViewById(R.id.dialog_tip_content);
        mContentTv.setText(Html.fromHtml(String.format(htmlString, "还未购买保险！<br>"+"买保险，机票","多返15元")));
        mSureBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no listener set, the tap does nothing.
				if(mOnDialogDismissListener != null){
					mOnDialogDismissListener.onDialogDismiss();
				}
			}
		});
    }
    OnDialogDismissListener mOnDialogDismissListener;
    public void setmOnDialogDismissListener(
			OnDialogDismissListener mOnDialogDismissListener) {
		this.mOnDialogDismissListener = mOnDialogDismissListener;
	}
    public interface OnDialogDismissListener{
        public void onDialogDismiss();
    }
}
