/*
 * Handler callback that routes passenger list messages: what 2 regroups passengers, what 0 reloads
 * them in the background, and any other value refreshes the screen from the activity's fields. The
 * refresh path closes the loading dialog, ends the pull refresh, chooses between the empty state
 * and the list, updates the travellers adapter, and sets the count text from either the search
 * results or the full list. It reads and writes activity views directly, so messages must be
 * handled on the thread that owns those views.
 */
package com.talbenix.croptravel.flight;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.adapter.PassengerSearchAdapter;
import com.talbenix.croptravel.R;

/**
 * Drives the passenger list screen once loading or regrouping ends. Every message type returns
 * true.
 */
class UserCenterPassengerListHandler implements Handler.Callback {

	final PassengerListActivity activity;

	UserCenterPassengerListHandler(PassengerListActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		//2：分组显示，0：重新加载，其余：刷新界面
    	if (msg.what == 2)
    		this.activity.groupPassengers();
    	else if (msg.what == 0)
			this.activity.reloadPassengersInBackground();
		else {
    		// The loading dialog may be absent or already closed, so it is dismissed only while
    		// showing.
    		if (this.activity.loadingDialog != null && this.activity.loadingDialog.isShowing()) {
    			this.activity.loadingDialog.dismiss();
    		}
    		this.activity.onRefreshComplete();
    		
    		// The submit button is shown in both the empty and the non-empty case.
    		this.activity.submitButtonContainer.setVisibility(View.VISIBLE);
    		// With a missing or empty list, show the add prompt and the no-data tip, and hide the
    		// index and count. This branch cancels requests and returns early.
    		if(this.activity.allPassengers==null || this.activity.allPassengers.size()<1){
    			if(this.activity.actionType==0){
    				this.activity.submitTipText.setText(R.string.usercenter_commpassger_add);
    			}else{
    				this.activity.submitTipText.setText(R.string.usercenter_traveller_add);
    			}
    			// The letter index is hidden for an empty list and shown again in the non-empty
    			// branch.
    			this.activity.letterIndexView.setVisibility(View.GONE);
				this.activity.noDataTipText.setVisibility(View.VISIBLE);
				this.activity.totalSizeText.setVisibility(View.GONE);
				NetRequestManager.cancelRequests();
    			return true;
    		}
    		
        	AppLog.logWarn("TAG", "TotalSize==="+this.activity.allPassengers.size());
    		// With actionType 0 the button confirms a selection and the add-contact icon is
    		// hidden. Other types offer adding a traveller.
    		if(this.activity.actionType==0){
				this.activity.submitTipText.setText("确认选择");
				this.activity.addContactIcon.setVisibility(View.GONE);
			}else{
				this.activity.submitTipText.setText("添加常旅客");
				this.activity.addContactIcon.setVisibility(View.VISIBLE);
			}
			
			this.activity.letterIndexView.setVisibility(View.VISIBLE);
    		this.activity.noDataTipText.setVisibility(View.GONE);
        	// setItems is followed by notifyDataSetChanged so the list redraws with the new
        	// passengers.
        	this.activity.travellersAdapter.setItems(this.activity.allPassengers);
        	
        	this.activity.travellersAdapter.notifyDataSetChanged();
        	
        	//刷新过后
        	if (this.activity.refreshing && this.activity.searchAdapter != null) {
        		// The flag is cleared first, so this block runs once per refresh.
        		this.activity.refreshing = false;
        		
            	//列表记录总数
    			this.activity.totalSizeText.setVisibility(View.VISIBLE);
    			if(this.activity.searchContainer.getVisibility() == View.VISIBLE) {
    				// Re-checks the current search results against the store after a refresh.
    				this.activity.searchAdapter.passengers = this.activity.passengerStore.findMatching(this.activity.searchAdapter.passengers);
    				// If no search results are left, rebuild the search adapter from all stored
    				// passengers and reapply the typed filter text.
    				if (activity.searchAdapter.passengers == null || activity.searchAdapter.passengers.size() <= 0) {
						// The new adapter is built from findAll and filtered with the current
						// search text, replacing the adapter whose results came back empty.
						this.activity.searchAdapter = new PassengerSearchAdapter(this.activity.context, this.activity.totalSizeText, this.activity.actionType,this.activity.passengerStore.findAll());
    					this.activity.searchListView.setAdapter(this.activity.searchAdapter);
    					this.activity.searchListView.setTextFilterEnabled(true);
    					this.activity.searchAdapter.getFilter().filter(this.activity.searchEdit.getText().toString());
    				} else {
    					// The count reads 共n条, so twelve matches show 共12条.
    					this.activity.totalSizeText.setText("共"+ this.activity.searchAdapter.passengers.size() + "条");
    	        		this.activity.searchAdapter.notifyDataSetChanged();
    				}
    			} else if (this.activity.travellersContainer.getVisibility() == View.VISIBLE && this.activity.allPassengers != null && this.activity.allPassengers.size() > 0){
    				this.activity.totalSizeText.setVisibility(View.VISIBLE);
    				this.activity.totalSizeText.setText("共"+ this.activity.allPassengers.size() + "条");
    			}
        	}
        	
        	// Final count: search results while the search view is up, otherwise the full list.
        	// The count is hidden when the shown list is empty.
        	if(this.activity.searchContainer.getVisibility() == View.VISIBLE && this.activity.searchAdapter.getPassengers() != null && this.activity.searchAdapter.getPassengers().size() > 0){
        		//搜索页
        		this.activity.totalSizeText.setVisibility(View.VISIBLE);
        		this.activity.totalSizeText.setText("共"+ this.activity.searchAdapter.getPassengers().size() + "条");
        	} else if (this.activity.travellersContainer.getVisibility() == View.VISIBLE && this.activity.allPassengers != null && this.activity.allPassengers.size() > 0){
        		//列表页
        		this.activity.totalSizeText.setVisibility(View.VISIBLE);
        		this.activity.totalSizeText.setText("共"+ this.activity.allPassengers.size() + "条");
        	} else {
        		this.activity.totalSizeText.setVisibility(View.GONE);
        	}
		}

    	// Every message type except the empty-list case reaches this cancel.
    	NetRequestManager.cancelRequests();

		// Logs the time the screen update finished for every message except the early empty-list
		// return.
		AppLog.logWarn("LOGTIME", "界面展示时间时间： " + System.currentTimeMillis());
		return true;
	}
}
