/*
 * Shows a full-width popup listing the train-type filters in DATA and reports which one is picked.
 * The constructor stores the listener and starting position, then init inflates the list, sizes
 * and configures the window, and fills the list through SortListAdapter. A tap dismisses the popup
 * and passes the tapped row index to OnItemClickListener; the index lines up with DATA, for
 * example 2 for 特快(T).
 */
package com.talbenix.croptravel.view;

import android.annotation.SuppressLint;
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

@SuppressLint("InlinedApi")
public class RailwayFilterPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    OnItemClickListener mClickListener;

    /**
     * Row labels in display order; their indices are the positions reported to the listener.
     */
    public static String[] DATA = { "全部", "高铁/动车(G/D)", "特快(T)", "其他" };

    private Context mContext;
    /**
     * Handed to SortListAdapter together with the activity; it is -1 when the one-argument
     * constructor is used.
     */
    private int mPosition;

    /**
     * Passes a null listener and position -1. The item handler skips the callback when
     * mClickListener is null.
     */
    public RailwayFilterPopupWindow(Context context) {
        this(context, null, -1);
    }

    public RailwayFilterPopupWindow(Context context,
            OnItemClickListener clickListener, int position) {
        super(context);
        mClickListener = clickListener;
        mContext = context;
        mPosition = position;
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView_menu = inflater.inflate(
                R.layout.railway_sort_popup_window, null);
        ListView listView = (ListView) contentView_menu
                .findViewById(R.id.list_view);
        listView.setOnItemClickListener(listener);

        // The context is cast to Activity here and again for the adapter, so a context that is not
        // an activity throws ClassCastException during construction.
        int w = ((Activity) mContext).getWindowManager().getDefaultDisplay()
                .getWidth();

        this.setContentView(contentView_menu);
        this.setWidth(w);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);// menu菜单获得焦点
        this.setOutsideTouchable(true);
        this.update();
        // 0x01000000 is black with alpha 1, so the window gets a non-null background that is
        // almost fully transparent.
        ColorDrawable dw = new ColorDrawable(0x01000000);// 控制弹出窗体背景颜色
        this.setBackgroundDrawable(dw);

        SortListAdapter mAdapter = new SortListAdapter(
                (Activity) mContext, mPosition);
        mAdapter.setItemArray(DATA);
        listView.setAdapter(mAdapter);
    }

    private android.widget.AdapterView.OnItemClickListener listener = new android.widget.AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                long id) {
            // The window closes on every tap, whether or not a listener is set.
            dismiss();
            if (mClickListener != null) {
                mClickListener.onItemClick(position);
            }
        }
    };
}
