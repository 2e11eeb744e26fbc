/*
 * Lists the user's flight orders under two tabs, unpaid (orderType 1) and paid (orderType 2), each
 * with its own DropDownListView, OrderListAdapter, order list and paging parameters. For a
 * logged-in user, refreshOrders clears both lists and opens the refresh header. requestOrderList
 * then sends an "OrderList" request built by buildRequestData, and the reply comes back through
 * loadOrderList into handleOrderListResult, which merges it with mergeOrders and rebinds the
 * current tab. For a user who is not logged in, loadLocalOrders splits the orders stored by
 * AppConfig between the tabs, and requestLocalOrderStatus asks "OrderStateUp" for their current
 * states. showStatusView decides which of the two lists, the no-data view or the network-failure
 * view is visible.
 */
package com.talbenix.croptravel.flight;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.talbenix.croptravel.R;
import com.talbenix.croptravel.net.NetRequestManager;
import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.model.param.OrderBaseInfoParam;
import com.talbenix.croptravel.model.param.OrderListParam;
import com.talbenix.croptravel.model.response.OrderListResult;
import com.talbenix.croptravel.util.DialogUtils;
import com.talbenix.croptravel.util.AppLog;
import com.talbenix.croptravel.util.OrderCreateTimeComparator;
import com.talbenix.croptravel.util.StringUtils;
import com.talbenix.croptravel.util.AppConfig;
import com.talbenix.croptravel.util.adapter.OrderListAdapter;
import com.talbenix.croptravel.view.BadgeView;
import com.talbenix.croptravel.view.DropDownListView;
import com.talbenix.croptravel.view.TabLayoutActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单查询
 */
public class FlightOrderListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Created in initViews, so nothing that touches views may run before initViews in onCreate.
     */
    private FlightOrderListViewHolder views;
    private OrderListAdapter nonPayAdapter;
    private OrderListAdapter payedAdapter;

    private int orderType = 1; // 1 - 未支付 2 - 已支付
    /**
     * Rows backing the unpaid tab; handed to nonPayAdapter by reference through setData, so
     * clearing it empties the adapter's rows too.
     */
    private ArrayList<OrderBaseInfoParam> nonPayOrders = new ArrayList<>();
    private ArrayList<OrderBaseInfoParam> payedOrders = new ArrayList<>();

    /**
     * 是否未登录
     */
    private boolean notLoggedIn = false;
    /**
     * Each tab keeps its own request parameters, so paging forward in one tab does not move the
     * page index of the other.
     */
    private OrderListParam nonPayParam = new OrderListParam();
    private OrderListParam payedParam = new OrderListParam();
    /**
     * 1 or 2 make buildRequestData request page 0; 3 advances to the next page and makes
     * handleOrderListResult keep the scroll position and treat an empty reply as the end of the
     * list.
     */
    int refreshStatus = 1;// 刷新类型

    /**
     * Starts empty, so the first resume with any stored user name counts as a user switch and
     * clears both lists.
     */
    private String currentUserName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        // Must precede showStatusView, which dereferences the views holder created here.
        initViews();
        showStatusView(1);
        nonPayOrders.clear();
        payedOrders.clear();
        PushManager.getInstance().initialize(this.getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppLog.logWarn("OrderListActivity", "onResume start");
        // Blanks the login button text once a user is logged in.
        if (AppConfig.isUserLogin(this)) {// 如果用户登录 修改登录头部按钮为空[此处现在是从个人中心返回的]
            titleBar.setLoginBtnValue("");
        }
        AppLog.logInfoTagged("devlog", "OrderListActivity onCreate ");
        // The badge is a static field shared with TabLayoutActivity and may be null; opening this
        // screen resets the stored unread count to 0 and hides it.
        BadgeView badgeView = TabLayoutActivity.badgeView;
        if (badgeView != null) {
            AppLog.logInfoTagged("devlog", "OrderListActivity onCreate msg into");
            AppConfig.setNotifyMsgSum(this, 0);
            badgeView.hide();
        }
        String localName = AppConfig.getUserName(activity);
        AppLog.logWarn("OrderListActivity", "onResume localName=" + localName + ",mNowUserName=" + currentUserName);
        if (!StringUtils.isEmpty(localName)) {
            if (AppConfig.isUserLogin(activity)) {// 如果登录用户已切换，清除之前已经有的订单
                // A different logged-in user name means the held orders belong to someone else, so
                // both lists are emptied and the visible adapter redrawn before the new name is
                // remembered.
                if (!localName.equals(currentUserName)) {
                    AppLog.logWarn("OrderListActivity", "onResume if into");
                    nonPayOrders.clear();
                    payedOrders.clear();
                    if (orderType == 1) {
                        nonPayAdapter.setData(nonPayOrders);
                        nonPayAdapter.notifyDataSetChanged();
                    } else if (orderType == 2) {
                        payedAdapter.setData(payedOrders);
                        payedAdapter.notifyDataSetChanged();
                    }
                    currentUserName = localName;
                }
            }
        }
        // Runs on every resume, including the first one after onCreate, so the list is always
        // reloaded when the screen returns.
        refreshOrders();
        AppLog.logWarn("OrderListActivity", "onResume end");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        try {
            AppLog.logInfoTagged("OrderListActivity", "onItemClick start");
            AppLog.logInfoTagged("OrderListActivity", "position=" + position);
            OrderBaseInfoParam orderBaseInfoParam = null;

            if (orderType == 1) {
                AnalyticsHelper.reportEvent(activity, "2001", null);
                // List positions are one ahead of the adapter index, so position 1 maps to the
                // first order; an index out of range throws and is swallowed by the catch below.
                orderBaseInfoParam = nonPayAdapter.getData().get(position - 1);
            } else if (orderType == 2) {
                AnalyticsHelper.reportEvent(activity, "2002", null);
                orderBaseInfoParam = payedAdapter.getData().get(position - 1);
            }

            if (orderBaseInfoParam != null) {
                // Without a login the detail request needs a phone number: the dialog's listener
                // passes the entered text through addContactTelephone to requestOrderDetail.
                if (notLoggedIn) {// 未登录用户的订单详情获取方式，需要手机验证
                    View verfiyView = LayoutInflater.from(activity).inflate(R.layout.order_list_verify, null);
                    final EditText editTextTips = (EditText) verfiyView.findViewById(R.id.order_list_edit_tips);
                    DialogUtils.showViewDialog(activity, getString(R.string.order_list_verify_tips), verfiyView, new ContactTelephoneDialogClickListener(this, editTextTips, orderBaseInfoParam));
                } else {
                    // Logged-in users send an empty telephone.
                    requestOrderDetail("", orderBaseInfoParam);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示对应视图：1 未支付列表，2 无数据，3 网络失败，4 已支付列表
     */
    private void showStatusView(int listStatus) {
        // Hides all four views first, so exactly one is visible after the switch; any unknown
        // status falls back to the unpaid list.
        views.networkFailedView.setVisibility(View.GONE);
        views.noMoreDataView.setVisibility(View.GONE);
        views.nonPayListView.setVisibility(View.GONE);
        views.payedListView.setVisibility(View.GONE);

        switch (listStatus) {
            case 1:
                views.nonPayListView.setVisibility(View.VISIBLE);
                break;
            case 2:
                views.noMoreDataView.setVisibility(View.VISIBLE);
                break;
            case 3:
                views.networkFailedView.setVisibility(View.VISIBLE);
                break;
            case 4:
                views.payedListView.setVisibility(View.VISIBLE);
                break;
            default:
                views.nonPayListView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 将新查询出的订单合并到已有的订单列表
     *
     * @param tab		订单状态对应的tab类型
     * @param orders	新查询出的订单列表
     */
    private void mergeOrders(int tab, List<OrderBaseInfoParam> orders) {
        // The tab comes from the reply's orderStatus: 1 selects the unpaid list, and every other
        // value selects the paid list.
        ArrayList<OrderBaseInfoParam> srcOrders = (tab == 1) ? nonPayOrders : payedOrders;

        ArrayList<OrderBaseInfoParam> insertOrders = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            OrderBaseInfoParam order = orders.get(i);

            boolean isNewOrder = true;
            for (int j = 0; j < srcOrders.size(); j++) {
                OrderBaseInfoParam srcOrder = srcOrders.get(j);
                // An order already held (same id) only has its status updated and is not added
                // again. Ids are checked against the held orders, not against the other orders in
                // the same reply.
                if (srcOrder.id.equals(order.id)) {
                    srcOrder.orderStatus = order.orderStatus;
                    isNewOrder = false;
                    break;
                }
            }

			/* 格式化下单时间 */
            if (order.createTime.indexOf("T") != -1) {
                order.createTime = order.createTime.replace("T", " ");
            }

            //状态为9的订单，下单超过一天则不再显示
            if (order.orderStatus == 9) {
                // parse reads from the start of the text, so trailing seconds after the minutes
                // are ignored.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                try {
                    Date date = formatter.parse(order.createTime);
                    long orderTimeMillis = date.getTime();
                    long currentTimeMillis = System.currentTimeMillis();
                    long diffTime = currentTimeMillis - orderTimeMillis;

                    // Whole days since the order was placed, despite the variable name: 30 hours
                    // is 108,000,000 ms, which divides to 1 and drops the order, while 23 hours
                    // divides to 0 and keeps it.
                    int minute = (int) (diffTime / 24 / 60 / 60 / 1000);
                    if (minute >= 1) {
                        isNewOrder = false;
                    }
                } catch (ParseException e) {
                    AnalyticsHelper.reportException(activity, e);
                } catch (Exception e) {
                    AnalyticsHelper.reportException(activity, e);
                }
            }
            if (isNewOrder) {
                insertOrders.add(order);
            }
        }

        srcOrders.addAll(insertOrders);
        // New orders are appended and the whole list is re-sorted, so the final order depends only
        // on OrderCreateTimeComparator.
        Collections.sort(srcOrders, new OrderCreateTimeComparator());
        if (tab == 1) {
            nonPayOrders = srcOrders;
        } else {
            payedOrders = srcOrders;
        }
    }

    /**
     * 设置列表适配器数据
     *
     * @param orderListResult
     */
    private synchronized void handleOrderListResult(OrderListResult orderListResult) {
        // A null reply or a null order list only logs; the views are left as they were.
        if (orderListResult != null && orderListResult.listOrderBase != null) {
            if (orderListResult.listOrderBase.size() == 0) {
                // An empty reply to a first load or a reset (refreshStatus 1 or 2) means the tab
                // has no orders, so its list is cleared and the no-data view shown. An empty reply
                // to a load-more (3) only hides the footer and keeps the rows already shown.
                if (refreshStatus != 3) {
                    if (orderType == 1) {
                        nonPayOrders.clear();
                        views.nonPayListView.setShowHeader();
                        views.nonPayListView.RefreshComplete();
                    } else if (orderType == 2) {
                        payedOrders.clear();
                        views.payedListView.setShowHeader();
                        views.payedListView.RefreshComplete();
                    }
                    showStatusView(2);
                } else {// 上拉刷新[而且没有数据]
                    if (orderType == 1) {
                        views.nonPayListView.setHideFooter();
                    } else if (orderType == 2) {
                        views.payedListView.setHideFooter();
                    }
                }
            } else {
                AppLog.logInfoTagged("OrderListActivity", "setAdapterListData orderListResult size=" + orderListResult.listOrderBase.size());

                // Scroll positions are captured before merging, because rebinding the adapter
                // below resets the list to the top.
                int noPayFristIndex = views.nonPayListView.getListView().getFirstVisiblePosition() + 1;
                int payedFritstIndex = views.payedListView.getListView().getFirstVisiblePosition() + 1;
                // The merge goes into whichever list the reply's orderStatus names, but only the
                // tab currently shown is rebound below.
                mergeOrders(orderListResult.orderStatus, orderListResult.listOrderBase);
                if (orderType == 1) {
                    nonPayAdapter.setData(nonPayOrders);
                    views.nonPayList.setAdapter(nonPayAdapter);
                    views.nonPayListView.RefreshComplete();
                    int nSumIndex = orderListResult.totalCount;// 一共多少页
                    AppLog.logInfoTagged("OrderListActivity", "orderListResult.pageIndex=" + orderListResult.pageIndex);
                    AppLog.logInfoTagged("OrderListActivity", "nSumIndex=" + nSumIndex);
                    // Treats totalCount as a page count with zero-based pageIndex: with totalCount
                    // 3, page 2 satisfies 2 >= 2 and hides the load-more footer.
                    if (orderListResult.pageIndex >= nSumIndex - 1) {// 当前页面大于总的页面，已经到最后一页
                        views.nonPayListView.setHideFooter();
                    }
                    showStatusView(1);
                    nonPayAdapter.notifyDataSetInvalidated();
                    views.nonPayList.invalidate();
                    // After a load-more the adapter was just replaced, so the list is moved back
                    // to the row that was first visible before the request.
                    if (refreshStatus == 3) {// 如果是上拉刷新，保持列表位置
                        AppLog.logInfoTagged("OrderListActivity", "setAdapterListData noPay noPayFristIndex=" + noPayFristIndex);
                        views.nonPayListView.getListView().setSelection(noPayFristIndex);
                    }
                } else if (orderType == 2) {
                    payedAdapter.setData(payedOrders);
                    views.payedList.setAdapter(payedAdapter);
                    views.payedListView.RefreshComplete();
                    int nSumIndex = orderListResult.totalCount;//一共多少页
                    if (orderListResult.pageIndex >= nSumIndex - 1) {// 当前页面大于总的页面，已经到最后一页
                        views.payedListView.setHideFooter();
                    }
                    showStatusView(4);
                    payedAdapter.notifyDataSetInvalidated();
                    views.payedList.invalidate();
                    if (refreshStatus == 3) {// 如果是上拉刷新，保持列表位置
                        AppLog.logInfoTagged("OrderListActivity", "setAdapterListData PayEd payedFritstIndex=" + payedFritstIndex);
                        views.payedListView.getListView().setSelection(payedFritstIndex);
                    }
                }
                AppLog.logInfoTagged("OrderListActivity", "setAdapterListData mOrderType=" + orderType);
                AppLog.logInfoTagged("OrderListActivity", "setAdapterListData mRerfshStatus=" + refreshStatus);
            }
        } else {
            AppLog.logInfoTagged("OrderListActivity", "setAdapterListData orderListResult == null");
        }
    }

    /**
     * 请求订单详细
     *
     * @param orderBaseInfo
     */
    private void requestOrderDetail(String tel, OrderBaseInfoParam orderBaseInfo) {
        JSONObject json = new JSONObject();
        try {
            // Request body is {"OrderNo": id, "Tel": tel}; a failure while building it is
            // reported, and the request is still sent with whatever was put.
            json.put("OrderNo", orderBaseInfo.id);
            json.put("Tel", tel);
        } catch (Exception e) {
            e.printStackTrace();
            AnalyticsHelper.reportException(activity, e);
        }

        String jsonString = json.toString();
        AppLog.logInfoTagged("OrderListActivity", "getOrderDetailRequest jsonString=" + jsonString);

        NetRequestManager.sendRequest(
            activity,
            jsonString,
            "OrderDetail",
            new OrderDetailRequestCallback(this, orderBaseInfo)
        );
    }

    /**
     * 切换订单分类(未付款/已付款)
     *
     * @param type
     */
    private void switchOrderType(int type) {
        // Choosing the tab already shown does nothing. Otherwise the new tab's list is shown with
        // its footer hidden, and its data is reloaded: from local storage and a status request
        // when not logged in, or from a page-0 server request when logged in.
        if (orderType != type) {
            orderType = type;
            if (orderType == 1) {
                showStatusView(1);
                views.nonPayListView.setHideFooter();
            } else {
                showStatusView(4);
                views.payedListView.setHideFooter();
            }
            if (notLoggedIn) {// 未登录用户
                updateTabStyle();
                requestLocalOrderStatus();
            } else {
                resetListAndRefresh();
            }
        }
    }

    /**
     * 更新订单状态
     *
     * @param orderIds	订单号列表，多个以逗号分隔
     */
    private void updateOrderStates(String orderIds) {
        NetRequestManager.sendRequest(
            activity,
            orderIds,
            "OrderStateUp",
            new OrderStateRequestCallback(this)
        );
    }

    /**
     * 刷新订单
     */
    private void refreshOrders() {
        // The login state is re-read on every call and cached in notLoggedIn, which onItemClick,
        // onClick and switchOrderType rely on.
        if (AppConfig.isUserLogin(activity)) {
            notLoggedIn = false;
            views.nonPayListView.setShowHeader();
            views.payedListView.setShowHeader();
            nonPayOrders.clear();
            payedOrders.clear();
            // For a logged-in user both lists are emptied here, and only the refresh header of the
            // current tab is opened.
            showRefreshHeader();
        } else {
            notLoggedIn = true;
            loadLocalOrders();
            requestLocalOrderStatus();
        }
    }

    /**
     * 加载未登陆用户查看自己的订单
     */
    final void loadLocalOrders() {
        // Local orders are shown in one pass, so headers and footers of both lists are hidden to
        // disable pull-to-refresh and load-more.
        views.nonPayListView.setHideFooter();
        views.nonPayListView.setHideHeader();
        views.payedListView.setHideFooter();
        views.payedListView.setHideHeader();
        if (orderType == 1) {
            showStatusView(1);
        } else if (orderType == 2) {
            showStatusView(4);
        }
        nonPayOrders.clear();
        payedOrders.clear();
        ArrayList<OrderBaseInfoParam> orderlist = AppConfig.getLocalOrderList(activity);

        if (orderlist != null && orderlist.size() > 0) {
            AppLog.logInfoTagged("OrderListActivity", "orderlist.size=" + orderlist.size());
            // Walks the stored list from its end, so the last stored order appears first.
            for (int i = orderlist.size() - 1; i >= 0; i--) {
                OrderBaseInfoParam orderBaseInfo = orderlist.get(i);
                // Statuses 0, 6 and 7 go to the unpaid tab; every other status goes to the paid
                // tab.
                if (orderBaseInfo.orderStatus == 0
                    || orderBaseInfo.orderStatus == 6
                    || orderBaseInfo.orderStatus == 7) {
                    nonPayOrders.add(orderBaseInfo);
                } else {
                    payedOrders.add(orderBaseInfo);
                }
            }

            if (orderType == 1) {
                nonPayAdapter.setData(nonPayOrders);
                // An empty tab shows the no-data view instead of its list.
                if (nonPayOrders.size() <= 0) {
                    nonPayAdapter.setData(nonPayOrders);
                    showStatusView(2);
                } else {
                    nonPayAdapter.notifyDataSetChanged();
                    views.nonPayList.invalidate();
                    showStatusView(1);
                }
            } else {
                if (orderType == 2) {
                    payedAdapter.setData(payedOrders);
                    if (payedOrders.size() <= 0) {
                        payedAdapter.setData(payedOrders);
                        showStatusView(2);
                    } else {
                        payedAdapter.notifyDataSetChanged();
                        views.payedList.invalidate();
                        showStatusView(4);
                    }
                }
            }
        } else {
            // Without any stored orders, both tabs stay empty and the no-data view is shown.
            showStatusView(2);
        }
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        setTitleRes(R.string.flight_order_list);
        Bundle bu = getIntent().getExtras();
        if (bu != null) {// 关闭返回按钮
            // An extra "type" of 1 hides the title bar's back button.
            int isBack = bu.getInt("type");
            if (isBack == 1) {
                titleBar.setLeftBtnUnVisible();
            }
        }

        views = new FlightOrderListViewHolder(this);
        views.nonPayTab = (TextView) findViewById(R.id.order_list_text_non_pay);
        views.payedTab = (TextView) findViewById(R.id.order_list_text_pay);
        views.referTab = (TextView) findViewById(R.id.order_list_text_refer);

        views.nonPayListView = (DropDownListView) findViewById(R.id.order_list_listview_no_pay);
        // Both lists get their own pull listener, and both start with the header shown and the
        // footer hidden until a page reports more data.
        views.nonPayListView.setOnPullDownListener(new OrderListPullDownListener(this));
        views.nonPayListView.enableAutoFetchMore(false, 1);
        views.nonPayList = views.nonPayListView.getListView();
        views.nonPayList.setSelector(getResources().getDrawable(R.drawable.layout_item_selected_selector));

        views.payedListView = (DropDownListView) findViewById(R.id.order_list_listview_payed);
        views.payedListView.setOnPullDownListener(new OrderListPullDownListener(this));
        views.payedListView.enableAutoFetchMore(false, 1);
        views.payedList = views.payedListView.getListView();
        views.payedList.setSelector(getResources().getDrawable(R.drawable.layout_item_selected_selector));

        nonPayAdapter = new OrderListAdapter(this);
        payedAdapter = new OrderListAdapter(this);
        // Adapters are bound empty here; handleOrderListResult and loadLocalOrders later replace
        // their data.
        views.nonPayList.setAdapter(nonPayAdapter);
        views.nonPayListView.setShowHeader();
        views.nonPayListView.setHideFooter();
        views.payedList.setAdapter(payedAdapter);
        views.payedListView.setShowHeader();
        views.payedListView.setHideFooter();

        views.retryButton = (Button) findViewById(R.id.net_error_btn_retry);
        views.networkFailedView = (LinearLayout) findViewById(R.id.network_failed);
        views.noMoreDataView = (LinearLayout) findViewById(R.id.no_more_data);

        views.nonPayTab.setOnClickListener(this);
        views.payedTab.setOnClickListener(this);
        views.referTab.setOnClickListener(this);
        views.retryButton.setOnClickListener(this);

        views.nonPayList.setOnItemClickListener(this);
        views.payedList.setOnItemClickListener(this);
    }

    /**
     * 创建请求json字符串
     */
    private String buildRequestData() {
        // orderType only ever holds 1 or 2 in this class, so param is always one of the two tab
        // parameters.
        OrderListParam param = null;
        if (orderType == 1) {
            param = nonPayParam;
        } else if (orderType == 2) {
            param = payedParam;
        }

        param.orderStatus = OrderListParam.getOrderType(orderType);
        param.pageSize = 10;
        // Page 0 for a first load (1) or reset (2); a load-more (3) increments the stored page
        // index, so each call with 3 asks for the next page, e.g. 0 becomes 1 and then 2. Any
        // other value resends the same page.
        switch (refreshStatus) {
            case 1:
            case 2:
                param.pageIndex = 0;
                break;
            case 3:
                param.pageIndex++;
                break;
            default:
                break;
        }

        // The parameter object is serialised with fastjson into the request body.
        String jsonString = com.alibaba.fastjson.JSON.toJSONString(param);
        AppLog.logInfoTagged("OrderListActivity", "getRequestData=" + jsonString);
        return jsonString;
    }

    /**
     * 显示下拉刷新头部
     */
    private void showRefreshHeader() {
        if (orderType == 1) {
            views.nonPayListView.showHeadView();
        } else if (orderType == 2) {
            views.payedListView.showHeadView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_list_text_non_pay:
                // Logged-in users get the tab emptied before switching, so stale rows are not
                // shown while the page-0 request runs; local orders are kept for users who are not
                // logged in.
                if (orderType != 1) {
                    if (!notLoggedIn) {
                        AnalyticsHelper.reportEvent(activity, "2001", null);
                        nonPayOrders.clear();
                        nonPayAdapter.setData(nonPayOrders);
                        nonPayAdapter.notifyDataSetChanged();
                    }
                    switchOrderType(1);
                }
                break;

            case R.id.order_list_text_pay:
                if (orderType != 2) {
                    AnalyticsHelper.reportEvent(activity, "1901", null);
                    if (!notLoggedIn) {
                        payedOrders.clear();
                        payedAdapter.setData(payedOrders);
                        payedAdapter.notifyDataSetChanged();
                    }
                    switchOrderType(2);
                }
                break;

            case R.id.net_error_btn_retry:
                // Retry puts the current tab's list back in view and resends with the current
                // refreshStatus, so a failed load-more asks for the page after the stored index
                // again.
                if (orderType == 1) {
                    showStatusView(1);
                } else {
                    showStatusView(4);
                }
                requestOrderList();
                break;

            default:
                break;
        }
    }

    /**
     * 切换头部Tab样式
     */
    private void updateTabStyle() {

        // Sets the tab backgrounds and rebinds the current tab's list. The no-data view is toggled
        // directly rather than through showStatusView, so the list's own visibility is left as it
        // is.
        if (orderType == 1) {
            views.nonPayTab.setBackgroundResource(R.drawable.order_list_type_selected_left);
            views.payedTab.setBackgroundResource(R.drawable.order_list_type_norma_right);
            nonPayAdapter.setData(nonPayOrders);
            nonPayAdapter.notifyDataSetChanged();
            views.nonPayList.invalidate();
            if (nonPayAdapter.getData().size() <= 0) {
                views.noMoreDataView.setVisibility(View.VISIBLE);
            } else {
                views.noMoreDataView.setVisibility(View.GONE);
            }
        } else if (orderType == 2) {
            views.nonPayTab.setBackgroundResource(R.drawable.order_list_type_norma_left);
            views.payedTab.setBackgroundResource(R.drawable.order_list_type_selected_right);
            payedAdapter.setData(payedOrders);
            payedAdapter.notifyDataSetChanged();
            views.payedList.invalidate();
            if (payedAdapter.getData().size() <= 0) {
                views.noMoreDataView.setVisibility(View.VISIBLE);
            } else {
                views.noMoreDataView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 重置列表数据,并请求一次数据
     */
    private void resetListAndRefresh() {
        // Prepares a page-0 reload: refreshStatus 2 makes buildRequestData request page 0 with 10
        // rows, and the refresh header of the current tab is opened.
        updateTabStyle();
        if (orderType == 1) {
            showStatusView(1);
            refreshStatus = 2;
            nonPayParam.pageIndex = 0;
            nonPayParam.pageSize = 10;
            nonPayParam.orderStatus = OrderListParam.getOrderType(orderType);
            nonPayAdapter.notifyDataSetChanged();
            views.nonPayListView.showHeadView();
        } else {
            showStatusView(4);
            refreshStatus = 2;
            payedParam.pageIndex = 0;
            payedParam.pageSize = 10;
            payedParam.orderStatus = OrderListParam.getOrderType(orderType);
            payedAdapter.notifyDataSetChanged();
            views.payedListView.showHeadView();
        }
    }

    /**
     * 创建订单号列表字符串,以逗号间隔
     *
     * @return		orderIds
     */
    private String buildLocalOrderIds() {
        // Joins every stored order id with commas, e.g. ids A1, B2 and C3 give "A1,B2,C3"; returns
        // null when nothing is stored.
        String data = null;
        StringBuffer OrderIds = new StringBuffer();
        ArrayList<OrderBaseInfoParam> lOrderlist = AppConfig.getLocalOrderList(activity);
        if (lOrderlist != null && lOrderlist.size() > 0) {
            for (int i = 0; i < lOrderlist.size(); i++) {
                OrderIds.append(lOrderlist.get(i).id);
                if (i != lOrderlist.size() - 1) {
                    OrderIds.append(",");
                }
            }
            data = OrderIds.toString();
        }
        return data;
    }

    /**
     * Set to true before each "OrderStateUp" request; while it is true, requestLocalOrderStatus
     * returns without sending another.
     */
    boolean statusRequesting = false;// 订单状态接口是否在请求

    /**
     * 请求订单状态,通过订单号
     */
    private void requestLocalOrderStatus() {
        String data = buildLocalOrderIds();
        // With no stored orders there is nothing to ask about, so no request is made.
        if (StringUtils.isEmpty(data)) {
            AppLog.logInfoTagged("OrderListActivity", "requestLocalOrderStatusByNet data=null");
        } else {
            JSONObject json = new JSONObject();
            try {
                // The request body is {"OrderIds": "A1,B2"}; the in-flight check comes after this
                // and returns early, so no duplicate request is sent.
                json.put("OrderIds", data);
                if (statusRequesting){
                    return;
                }
                statusRequesting = true;
                updateOrderStates(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
                AnalyticsHelper.reportException(activity, e);
            }
            AppLog.logInfoTagged("OrderListActivity", "OrderIds:" + data);
        }
    }

    /**
     * 发送请求获取订单列表
     */
    final void requestOrderList() {
        // buildRequestData advances the page index when refreshStatus is 3, so each call in that
        // state fetches a new page.
        NetRequestManager.sendRequest(
            activity,
            buildRequestData(),
            "OrderList",
            new OrderListRequestCallback(this));
    }

    @Override
    public void loginBtnClick(boolean isLogin) {
        // When not logged in, the button opens UserCenterActivity with an "isBack" extra of 5.
        if (!isLogin) {
            Bundle bundle = new Bundle();
            bundle.putInt("isBack", 5);
            openActivityWithBundle(UserCenterActivity.class, bundle);
        }
    }


    /** Called by ContactTelephoneDialogClickListener with the telephone the user entered. */
    static void addContactTelephone(FlightOrderListActivity activity, String tel, OrderBaseInfoParam orderBaseInfo) {
        activity.requestOrderDetail(tel, orderBaseInfo);
    }

    /** Called by OrderListRequestCallback: shows the view for listStatus (see showStatusView). */
    static void updateListState(FlightOrderListActivity activity, int listStatus) {
        activity.showStatusView(listStatus);
    }

    /** Called by OrderListRequestCallback with the parsed OrderList reply. */
    static void loadOrderList(FlightOrderListActivity activity, OrderListResult orderListResult) {
        activity.handleOrderListResult(orderListResult);
    }

    /** 下拉刷新或上拉加载：按 refreshStatus 请求订单列表 */
    final void loadOrders() {
        requestOrderList();
    }

    /** 订单状态更新后按本地订单刷新列表 */
    final void refreshList() {
        loadLocalOrders();
    }
}
