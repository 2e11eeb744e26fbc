/*
 * Shows a checked/rejected decision dialog for one Employee and reports the choice through
 * OnSubmitListener. The Employee comes from the three-argument constructor; the other constructors
 * leave it null, and the listener then receives that null. onCreate inflates the layout and wires
 * the views. Every click, including the close icon, ends by dismissing the dialog.
 */
package com.talbenix.croptravel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.model.Employee;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.R;

/*********************************************描述************************************************
 * 功能模块：员工审核中心
 *************************************************************************************************/
public class SubmitEmployeeDialog extends Dialog implements View.OnClickListener {

	private TextView mNoteTv;
	private Button mSubCheckedBt,mSubRejectedBt;
	private ImageView mCloseDialogIv;
	private OnSubmitListener mOnSubmitListener;
	
	private Employee mEmployee;

	public SubmitEmployeeDialog(Context context) {
		super(context);
	}

	public SubmitEmployeeDialog(Context context, int theme) {
		super(context, theme);
	}
	
	public SubmitEmployeeDialog(Context context, int theme,Employee mEmployee) {
		super(context, theme);
		this.mEmployee = mEmployee;
	}

	private void initView() {
		mCloseDialogIv = (ImageView) findViewById(R.id.dialog_close_mv);
		mNoteTv = (TextView) findViewById(R.id.submit_note_tv);
		mSubCheckedBt = (Button) findViewById(R.id.submit_employee_checked);
		mSubRejectedBt = (Button) findViewById(R.id.submit_employee_rejuected);

		mSubCheckedBt.setOnClickListener(this);
		mSubRejectedBt.setOnClickListener(this);
		mCloseDialogIv.setOnClickListener(this);
		mNoteTv.setText(Html.fromHtml("<font color=\"#FF6600\">请注意</font>,审核通过即视为您认可该用户为您企业员工，并享受贵公司的一切商旅政策优惠"));
		// Outside taps do not close the dialog, so it can only be left through the close icon, the
		// two buttons or the back key.
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void onClick(View v) {
		// The checked button passes state 1 and the rejected button passes state 2, both through
		// submitToRejected. The close icon never reaches the listener; it only reports its event.
		switch (v.getId()) {
		case R.id.dialog_close_mv:
			AnalyticsHelper.reportEvent(getContext(), "3221", null);
			break;
		case R.id.submit_employee_checked:
			mOnSubmitListener.submitToRejected(mEmployee,1);
			AnalyticsHelper.reportEvent(getContext(), "3222", null);
			break;
		case R.id.submit_employee_rejuected:
			mOnSubmitListener.submitToRejected(mEmployee,2);
			AnalyticsHelper.reportEvent(getContext(), "3223", null);
			break;
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_submit_employee);
		initView();
	}

	/**
	 * Must be set before either button is tapped, since onClick calls it without a null check.
	 */
	public void setOnSubmitListener(OnSubmitListener listener) {
		mOnSubmitListener = listener;
	}

	/**
	 * 员工审核结果监听
	 */
	public interface OnSubmitListener {
		
		void submitToRejected(final Employee employee,final int state);
		
	}

}
