/*
 * Popup listing the sort options in DATA. It reports the tapped index to the caller and closes
 * itself. The content is inflated from railway_sort_popup_window, and its ListView gets a
 * SortListAdapter built from DATA and the position passed in, which is handed over together with
 * the items.
 */
package com.talbenix.croptravel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.util.adapter.SortListAdapter;

/**
 * 火车车次列表的排序选择窗口
 */
public class RailwaySortPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * The list index is the sortType of RailwayTripsComparator: 0-2 by start time (2 reversed),
     * 3 by duration, 4-5 by lowest fare (5 reversed).
     */
    public static String[] DATA = { "默认排序", "出发最早", "出发最晚", "耗时最短", "价格最低", "价格最高" };

    private OnItemClickListener mClickListener;
    private Context mContext;
    private int mPosition;

    /**
     * context must be an Activity, because init casts it to Activity for the window manager and
     * the adapter.
     */
    public RailwaySortPopupWindow(Context context,
            OnItemClickListener clickListener, int position) {
        super(context);
        mClickListener = clickListener;
        mContext = context;
        mPosition = position;
        init();
    }

    private void init() {
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.railway_sort_popup_window, null);
        ListView listView = (ListView) contentView.findViewById(R.id.list_view);
        listView.setOnItemClickListener(listener);

        // The popup is as wide as the default display and as tall as its parent allows.
        int w = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(contentView);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // PopupWindow gives outside touches and the back key a dismiss path only when a background
        // drawable is set.
        this.setBackgroundDrawable(new ColorDrawable(0x01000000));

        SortListAdapter adapter = new SortListAdapter((Activity) mContext, mPosition);
        adapter.setItemArray(DATA);
        listView.setAdapter(adapter);
    }

    /**
     * Field initializers run before the constructor body, so this listener is already assigned
     * when init attaches it.
     */
    private AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The reported position is the index into DATA.
            dismiss();
            mClickListener.onItemClick(position);
        }
    };
}
