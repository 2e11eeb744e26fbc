/*
 * Lists sort option labels and marks the one at the index given when the adapter is created with a
 * visible icon.
 */
package com.talbenix.croptravel.util.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talbenix.croptravel.R;

public class SortListAdapter extends BaseListAdapter<String>{
    /**
     * Position of the marked label; a value outside the list range leaves every icon hidden.
     * Nothing here changes it after construction, so moving the mark needs a new adapter.
     */
    private int selectedIndex;
    
    public SortListAdapter(Activity activity, int selectedIndex) {
        super(activity);
        this.selectedIndex = selectedIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortViewHolder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(activity).inflate(R.layout.railway_sort_list_item, null);
            holder = new SortViewHolder();
            holder.selectedIcon = (ImageView)convertView.findViewById(R.id.iv_selected);
            holder.label = (TextView)convertView.findViewById(R.id.text_view);
            convertView.setTag(holder);
        }else{
            holder = (SortViewHolder) convertView.getTag();
        }
        
        // Both branches set visibility, so a recycled row never keeps the icon from its earlier
        // position. INVISIBLE keeps the icon's space, so labels stay aligned.
        if(position==selectedIndex){
            holder.selectedIcon.setVisibility(View.VISIBLE);
        }else{
            holder.selectedIcon.setVisibility(View.INVISIBLE);
        }
        
        holder.label.setText(items.get(position));
        return convertView;
    }

}
