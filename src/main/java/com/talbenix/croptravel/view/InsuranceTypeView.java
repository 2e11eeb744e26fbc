/*
 * Shows a cancel button above a list of insurance options taken from the shared
 * Na517CropTravelApp.insuranceList, inflated from insurance_type_select into this layout. Each
 * choice goes out through OnDialogDismissListener: a row tap passes the matching Insurance and its
 * position, and the cancel button calls onCancelListener. Both paths call the listener directly,
 * so setmOnDialogDismissListener must be called before the user can tap.
 */
package com.talbenix.croptravel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talbenix.croptravel.Na517CropTravelApp;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.model.Insurance;
import com.talbenix.croptravel.util.adapter.InsuranceAdapter;

public class InsuranceTypeView extends LinearLayout implements AdapterView.OnItemClickListener{
	private Context mCotnext;
	private Button mCancelBtn;
	private ListView mInsuranceTypeList;
	OnDialogDismissListener mOnDialogDismissListener;
	
	

	public void setmOnDialogDismissListener(
			OnDialogDismissListener mOnDialogDismissListener) {
		this.mOnDialogDismissListener = mOnDialogDismissListener;
	}

	public interface OnDialogDismissListener{
		void onDialogDismiss(Insurance ins,int position);
		void onCancelListener();
	}
	
	public InsuranceTypeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mCotnext = context;
		initView();
	}
	
	@SuppressLint("NewApi")
	public InsuranceTypeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mCotnext = context;
		initView();
	}

	public InsuranceTypeView(Context context) {
		super(context);
		mCotnext = context;
		initView();
	}

	private void initView(){
		LayoutInflater inflater = (LayoutInflater)mCotnext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this as the root attaches the layout's children to this view, so the
		// returned view is this layout and findViewById searches it.
		View view = inflater.inflate(R.layout.insurance_type_select, this);
		mCancelBtn = (Button) view.findViewById(R.id.insurance_cancel_btn);
		mCancelBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mOnDialogDismissListener.onCancelListener();
			}
		});
		
		mInsuranceTypeList = (ListView) view.findViewById(R.id.insurance_type_list);
		
		// The adapter and onItemClick read the same shared list, so a row position indexes
		// straight into it. The list must not change between display and tap without the adapter
		// being told.
		InsuranceAdapter adapter = new InsuranceAdapter(mCotnext, Na517CropTravelApp.insuranceList);
		mInsuranceTypeList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		mInsuranceTypeList.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		mOnDialogDismissListener.onDialogDismiss(Na517CropTravelApp.insuranceList.get(position), position);
	}
}
