/*
 * Binds employees to recycled rows showing name and phone, plus a status whose text and colour
 * both come from Employee helpers keyed by the status code.
 */
package com.talbenix.croptravel.util.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talbenix.croptravel.model.Employee;
import com.talbenix.croptravel.R;

public class EmployeeListAdapter extends BaseListAdapter<Employee> {

	/**
	 * Kept from the constructor's activity, for inflating rows and resolving status colours.
	 */
	private Context context;
    public EmployeeListAdapter(Activity activity) {
        super(activity);
        context = activity;
        
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	View ret = convertView;
    	EmployeeViewHolder viewHolder = null;
    	// An exception is printed and ret is returned as it stands, which is null if inflation
    	// itself did not complete.
    	try {

	    	if (ret == null) {
	    		viewHolder = new EmployeeViewHolder(this);
	            ret = LayoutInflater.from(context).inflate(R.layout.item_employee_list, null);
	            viewHolder.name = (TextView) ret.findViewById(R.id.employee_name_tv);
	            viewHolder.phone = (TextView) ret.findViewById(R.id.employee_phone_tv);
	            viewHolder.status = (TextView) ret.findViewById(R.id.employee_status_tv);
	            ret.setTag(viewHolder);    	
	    	}else{
	    		viewHolder = (EmployeeViewHolder) ret.getTag();
	    	}
	    	
	    	Employee item = items.get(position);
			viewHolder.name.setText(item.emName);
			viewHolder.phone.setText(item.emPhone);
			// Text and colour both derive from emStatus, so they change together for each code.
			viewHolder.status.setText(Employee.getEmStatusStr(item.emStatus));
			viewHolder.status.setTextColor(Employee.getShowColorBySta(context, item.emStatus));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

}
