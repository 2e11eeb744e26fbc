/*
 * Lets the user mark tickets for refund and then opens a confirmation dialog. initViews fills a
 * list with five default-constructed RailwayOrderParam entries shown through RailwayRefundAdapter.
 * Tapping a row toggles its checked flag in the adapter; the submit button reads those flags,
 * toasts the checked indexes and shows the refund dialog.
 */
package com.talbenix.croptravel.railway;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.RailwayOrderParam;
import com.talbenix.croptravel.util.ToastUtils;
import com.talbenix.croptravel.util.adapter.RailwayRefundAdapter;

import java.util.ArrayList;

/**
 * 车票选择界面
 */
public class RailwayRefundTicketActivity extends BaseActivity implements
		View.OnClickListener, android.widget.AdapterView.OnItemClickListener {
	private Button submitBtn;

	private ListView ticketList;

	private RailwayRefundAdapter refundAdapter;

	private ArrayList<RailwayOrderParam> tickets;

	/**
	 * init views
	 */
	private void initViews() {
		// 设置标题头
		setTitleRes(R.string.apply_for_refund);
		setLoginVisible(false);
		
		ticketList = (ListView) findViewById(R.id.list_ticket);
		submitBtn = (Button) findViewById(R.id.btn_submit);
		submitBtn.setOnClickListener(this);

		tickets = new ArrayList<RailwayOrderParam>();
		// The list always holds exactly five entries with default field values.
		for (int i = 0; i < 5; i++) {
			RailwayOrderParam item = new RailwayOrderParam();
			tickets.add(item);
		}
		refundAdapter = new RailwayRefundAdapter(this, tickets);
		ticketList.setAdapter(refundAdapter);
		ticketList.setOnItemClickListener(this);

	}

	/**
	 * Inflates the refund dialog layout and wires its buttons after show(); the cancel listener
	 * receives the dialog so it can close it, the confirm listener only this activity.
	 */
	private void showRefundDialog() {

		View view = LayoutInflater.from(activity).inflate(
				R.layout.dialog_railway_refund_ticket, null);

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);

		builder.setView(view);

		AlertDialog dialog = builder.create();

		dialog.show();

		// 退票温馨提示
		TextView refundMsgText = (TextView) view
				.findViewById(R.id.text_refund_msg);

		// 应退票款
		TextView shouldRefundFeeText = (TextView) view
				.findViewById(R.id.text_should_be_refund_fee);

		// 实退金额
		TextView refundFeeText = (TextView) view
				.findViewById(R.id.text_refund_fee);

		// 取消按钮
		Button cancelButton = (Button) view.findViewById(R.id.btn_cancle);
		
		// 确定按钮
		Button confirmButton = (Button) view.findViewById(R.id.btn_confirm_refund);

		cancelButton.setOnClickListener(new RefundDialogCancelListener(this, dialog));
		
		confirmButton.setOnClickListener(new RefundOkClickListener(this));
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btn_submit:

			ArrayList<Boolean> index = refundAdapter.getChecked();

			String msg = "choose: ";

			// Example: flags [true, false, true] build the toast "choose: 0 2 ".
			if (index != null) {

				for (int i = 0; i < index.size(); i++) {

					if (index.get(i)) {
						msg += i + " ";
					}

				}

				ToastUtils.show(activity, msg);

			}

			// The dialog opens even when no ticket is checked or the flags list is null.
			showRefundDialog();
			break;

		default:
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_railway_refund_ticket);

		initViews();

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The row position doubles as the index into tickets and into the adapter's checked flags.
		refundAdapter.toggleChecked(position);

	}

}
