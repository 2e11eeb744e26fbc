/*
 * Fills the flight change detail screen from the server reply. onResult, a null parse and any
 * exception all switch the activity to its network-failed view. Otherwise onError parses the text
 * into a FightChangeDetail, stores it on the activity and writes passengers, reason, times,
 * cities, airports, flights, cabins and contact fields into its views. A changeReson of 3 shows
 * only the original itinerary and hides the changed views; other values show original and current
 * details side by side with "原" and "现" prefixes.
 */
package com.talbenix.croptravel.flight;

import android.app.Dialog;
import android.view.View;

import com.talbenix.croptravel.model.FightChangeDetail;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.net.RequestCallback;
import com.talbenix.croptravel.net.ResponseStatus;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.R;
import com.alibaba.fastjson.JSON;

class FlightChangeDetailCallback implements RequestCallback {
	
    final FlightChangeDetailActivity activity;
	
	FlightChangeDetailCallback(FlightChangeDetailActivity flightChangeDetailActivity) {
		this.activity = flightChangeDetailActivity;
	}

	@Override
	public void attachDialog(Dialog dialog) {
		NetRequestManager.showLoadingDialog(R.string.loading);
	}

	@Override
	public void onResult(ResponseStatus status) {
		// A status reply means no detail came back, so the content is hidden behind the failed
		// view.
		NetRequestManager.cancelRequests();
		activity.networkFailedView.setVisibility(View.VISIBLE);
		activity.contentView.setVisibility(View.GONE);
	}
	
	@Override
	public void onError(String result) {
		try {
			NetRequestManager.cancelRequests();
			// Stored on the activity rather than in a local, so it stays available after this
			// callback returns.
			activity.changeDetail = JSON.parseObject(result, FightChangeDetail.class);
			
			if(activity.changeDetail == null){
				activity.networkFailedView.setVisibility(View.VISIBLE);
				activity.contentView.setVisibility(View.GONE);
			}else{
				// The pipe is escaped because replaceAll takes a regex; "A|B" becomes "A B".
				activity.passengersText.setText(activity.changeDetail.passengers.replaceAll("\\|", " "));
				// Reason codes 1 to 4 pick the label; any other value leaves the reason text
				// unchanged.
				switch (activity.changeDetail.changeReson) {
				case 1:
					activity.changeReasonText.setText("航班提前");
					break;
				case 2:
					activity.changeReasonText.setText("航班延误");
					break;
				case 3:
					activity.changeReasonText.setText("航班取消");
					break;
				case 4:
					activity.changeReasonText.setText("航班改变");
					break;
				default:
					break;
				}
				// For reason 3 there is no new schedule, so the changed time row and info block
				// are hidden.
				if (activity.changeDetail.changeReson == 3) {
					activity.changedTimeText.setVisibility(View.GONE);
					activity.changedInfoLayout.setVisibility(View.GONE);
				}
				// subSequence from index 11 drops the first eleven characters of the arrival time.
				// A value shaped yyyy-MM-dd HH:mm contributes only HH:mm after the full departure
				// time, and a value shorter than 11 characters throws into the catch.
				activity.originalTimeText.setText(activity.changeDetail.orgDepTime + "-" + activity.changeDetail.orgArrTime.subSequence(11, activity.changeDetail.orgArrTime.length()));
				activity.changedTimeText.setText(activity.changeDetail.chgDepTime + "-" + activity.changeDetail.chgArrTime.subSequence(11, activity.changeDetail.chgArrTime.length()));
				activity.depCityNameText.setText(activity.changeDetail.depCityName);
				activity.arrCityNameText.setText(activity.changeDetail.arrCityName);
				if (activity.changeDetail.changeReson == 3) {
					// Reason 3 shows the airports without the "原" prefix because no current
					// airports are shown beside them.
					activity.originalDepAirportText.setText(activity.changeDetail.depCity + "机场" + activity.changeDetail.depCityTerm);
					activity.originalArrAirportText.setText(activity.changeDetail.arrCity + "机场" + activity.changeDetail.arrCityTerm);
					activity.changedDepAirportText.setVisibility(View.GONE);
					activity.changedArrAirportText.setVisibility(View.GONE);
				} else {
					activity.originalDepAirportText.setText("原  " + activity.changeDetail.depCity + "机场" + activity.changeDetail.depCityTerm);
					activity.originalArrAirportText.setText(activity.changeDetail.arrCity + "机场" + activity.changeDetail.arrCityTerm);
					activity.changedDepAirportText.setText("现  " + activity.changeDetail.chgDepCity + "机场" + activity.changeDetail.chgDepCityTerm);
					activity.changedArrAirportText.setText(activity.changeDetail.chgArrCity + "机场" + activity.changeDetail.chgArrCityTerm);
				}
				
				if (activity.changeDetail.changeReson == 3) {
					// The name is cut before its first pipe only when that pipe sits past position
					// 0. "ABC|XYZ" gives "ABC", while "|XYZ" or a name with no pipe is used whole.
					if (activity.changeDetail.cabinTypeName.indexOf("|") > 0) {
						activity.originalFlightText.setText(activity.changeDetail.cabinTypeName.substring(0,activity.changeDetail.cabinTypeName.indexOf("|")) + activity.changeDetail.flightNum);
					} else {
						activity.originalFlightText.setText(activity.changeDetail.cabinTypeName + activity.changeDetail.flightNum);
					}
					
					activity.changedFlightText.setVisibility(View.GONE);
					activity.changedCabinText.setVisibility(View.GONE);
				} else {
					// The same cut rule is applied to carrier names, for both the original and the
					// current flight.
					if (activity.changeDetail.carrierName.indexOf("|") > 0) {
						activity.originalFlightText.setText("原  " + activity.changeDetail.carrierName.substring(0, activity.changeDetail.carrierName.indexOf("|")) + activity.changeDetail.flightNum);
					} else {
						activity.originalFlightText.setText("原  " + activity.changeDetail.carrierName + activity.changeDetail.flightNum);
					}
					if (activity.changeDetail.chgCarrierName.indexOf("|") > 0) {
						activity.changedFlightText.setText("现  " + activity.changeDetail.chgCarrierName.substring(0, activity.changeDetail.chgCarrierName.indexOf("|")) + activity.changeDetail.chgFlightNum);
					} else {
						activity.changedFlightText.setText("现  " + activity.changeDetail.chgCarrierName + activity.changeDetail.chgFlightNum);
					}
					AppLog.log("TAG", "11111111111111:" + activity.changedFlightText.getText());
				}
				// Both cabin texts are set in every case; for reason 3 the changed cabin view is
				// already hidden.
				activity.originalCabinText.setText(activity.changeDetail.cabinTypeName);
				AppLog.log("TAG", "现" + activity.originalCabinText.getText());
				activity.changedCabinText.setText(activity.changeDetail.chgCabinTypeName);
				activity.pnrText.setText(activity.changeDetail.pnr);
				activity.ticketNoText.setText(activity.changeDetail.ticketNo);
				activity.linkManText.setText(activity.changeDetail.linkMan);
				activity.linkPhoneText.setText(activity.changeDetail.linkPhone);
			}
			
		} catch (Exception e) {
			// Any exception lands here, including a missing string field or a short time value.
			// The reply is parsed again and the failed view is shown, even if some fields were
			// already filled.
			e.printStackTrace();
			activity.changeDetail = JSON.parseObject(result, FightChangeDetail.class);
			activity.networkFailedView.setVisibility(View.VISIBLE);
			activity.contentView.setVisibility(View.GONE);
		}
	}
}
