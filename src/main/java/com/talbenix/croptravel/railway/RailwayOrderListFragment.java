/*
 * Shows the user's railway orders in a pull-to-refresh list, one fragment per order type. Each
 * load sends a TicketsOrderList request with the current pageIndex and a request code: 1 for the
 * first load, 4 for refresh, 8 for load more. RailwayOrderListCallback receives that code together
 * with this fragment. Signed-out users query by the order numbers saved in the local database, and
 * they see the empty text when there are none. onLoadComplete shows the network-failure panel
 * after a failed first load, and otherwise ends the pull indicator.
 */
package com.talbenix.croptravel.railway;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.adapter.RailwayOrderAdapter;
import com.talbenix.croptravel.util.database.SqliteOrderDao;
import com.talbenix.croptravel.view.DropDownListView;
import com.talbenix.croptravel.view.DropDownListView.OnPullDownListener;
import com.talbenix.croptravel.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 火车订单列表
 */
public class RailwayOrderListFragment extends Fragment implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        OnPullDownListener {
    private View rootView;
    private ListView listView;
    DropDownListView dropDownListView;
    TextView emptyText;
    LinearLayout networkFailedLayout;
    RailwayOrderAdapter adapter;
    /**
     * Type 0 asks the server for OrderStatus 1, and any other type asks for OrderStatus 0. The
     * value comes from the "type" argument in onCreate.
     */
    private int orderType = 0;

    /**
     * This list is handed to the adapter in onCreateView; it is not filled anywhere in this class.
     */
    ArrayList<RailwayOrder> orders = new ArrayList<>();
    /**
     * 当前页（请求第一页默认为1）
     */
    int pageIndex = 1;

    /**
     * The type travels in the arguments bundle under "type", so it is still there when the system
     * recreates the fragment.
     */
    static RailwayOrderListFragment newInstance(int orderType) {
        RailwayOrderListFragment f = new RailwayOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("type", orderType);
        f.setArguments(args);
        return f;
    }

    /**
     * reqCode: 1 首次加载，4 下拉刷新，8 加载更多
     */
    private void loadOrders(int reqCode) {
        try {
            JSONObject params = new JSONObject();
            params.put("UserName", AppConfig.getUserName(getActivity()));
            // onMore reuses whatever pageIndex holds. Only onRefresh and onResume reset it to 1,
            // and this class never advances it.
            params.put("PageIndex", pageIndex);
            params.put("PageSize", 10);
            params.put("OrderStatus", orderType == 0 ? 1 : 0);
            // 未登录时按本地保存的订单号查询
            if (!AppConfig.isUserLogin(getActivity())) {
                SqliteOrderDao orderDao = new SqliteOrderDao(getActivity());
                String orderNumbers = orderDao.getAllOrderNumbers();
                // With no saved order numbers, the list and failure panel are hidden and only the
                // empty text shows, and no request is sent.
                if (StringUtils.isEmpty(orderNumbers)) {
                    dropDownListView.setVisibility(View.GONE);
                    networkFailedLayout.setVisibility(View.GONE);
                    emptyText.setVisibility(View.VISIBLE);
                    return;
                }
                // All locally saved numbers go in one OrderID string, exactly as
                // getAllOrderNumbers returns them.
                params.put("OrderID", orderNumbers);
            }
            NetRequestManager.sendRequest(getActivity(), params.toString(), "TicketsOrderList",
                    new RailwayOrderListCallback(this, reqCode));
        } catch (JSONException e) {
            // A JSON build error is handled like a failed load for the same reqCode, so a first
            // load shows the failure panel.
            e.printStackTrace();
            onLoadComplete(reqCode);
        }
    }

    final void onLoadComplete(int reqCode) {
        // Only a failed first load (code 1) switches to the failure panel. Refresh and load more
        // keep the current list and just stop the pull indicator.
        if (reqCode == 1) {
            emptyText.setVisibility(View.GONE);
            dropDownListView.setVisibility(View.GONE);
            networkFailedLayout.setVisibility(View.VISIBLE);
        } else {
            dropDownListView.RefreshComplete();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.net_error_btn_retry://重新请求数据
                // The list is shown again as soon as the request is sent, hiding the failure panel
                // while the reload runs.
                loadOrders(1);
                dropDownListView.setVisibility(View.VISIBLE);
                networkFailedLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orderType = bundle.getInt("type", orderType);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_railway_order_list, container, false);
        dropDownListView = (DropDownListView) rootView.findViewById(R.id.railway_order_list_view);
        dropDownListView.setOnPullDownListener(this);
        emptyText = (TextView) rootView.findViewById(R.id.tv_empty);
        networkFailedLayout = (LinearLayout) rootView.findViewById(R.id.network_failed);
        Button btnFailed = (Button) networkFailedLayout.findViewById(R.id.net_error_btn_retry);
        btnFailed.setOnClickListener(this);
        listView = dropDownListView.getListView();
        // The row selector is transparent, and rows are split by one-pixel dividers in the
        // item_gap colour.
        listView.setSelector(new ColorDrawable(android.R.color.transparent));
        listView.setOnItemClickListener(this);
        listView.setDivider(getResources().getDrawable(R.color.item_gap));
        listView.setDividerHeight(1);
        listView.setScrollbarFadingEnabled(true);
        adapter = new RailwayOrderAdapter(getActivity());
        // The adapter is given the fragment's orders list when the view is built.
        adapter.setItems(orders);
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), RailwayOrderDetailsActivity.class);
        // The tapped row's RailwayOrder goes to the details screen as the "order" extra.
        intent.putExtra("order", (RailwayOrder) parent.getItemAtPosition(position));
        startActivity(intent);
    }

    @Override
    public void onMore() {
        loadOrders(8);
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh always starts again from page 1.
        pageIndex = 1;
        loadOrders(4);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 1 with code 1, so the list is rebuilt each time the
        // fragment becomes visible again.
        pageIndex = 1;
        loadOrders(1);

    }
}
