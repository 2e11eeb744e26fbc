/*
 * Shows the paid price and order number handed over by the pay confirm screen and offers two ways
 * on. onCreate reads the extras before initViews so the fields are filled when the views are
 * bound. The order-list link forwards the order to the details screen and closes this one; the
 * book-again button opens the railway search screen.
 */
package com.talbenix.croptravel.railway;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talbenix.croptravel.R;
import com.talbenix.croptravel.flight.BaseActivity;
import com.talbenix.croptravel.model.RailwayOrder;
import com.talbenix.croptravel.util.StringUtils;

public class RailwayOrderPayResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView priceTv, orderNoTv, showOrderListTv;
    private Button goOnBookBtn;
    private String payOrderNo;
    private double payPrice;
    private RailwayOrder order;

    private void initViews() {
        titleBar.setTitle("支付结果");

        priceTv = (TextView) findViewById(R.id.railway_order_payresult_price_tv);
        orderNoTv = (TextView) findViewById(R.id.railway_order_payresult_orderno_tv);
        showOrderListTv = (TextView) findViewById(R.id.railway_order_payresult_showorderlist_tv);
        goOnBookBtn = (Button) findViewById(R.id.railway_order_payresult_goonbook_bt);

        showOrderListTv.setOnClickListener(this);
        goOnBookBtn.setOnClickListener(this);

        // A price of 0 leaves the layout's default text; 120.5 would show as "￥120.5".
        if (payPrice != 0) {
            priceTv.setText("￥" + payPrice);
        }

        if (!StringUtils.isEmpty(payOrderNo)) {
            orderNoTv.setText(payOrderNo);
        }
    }

    private void readIntent() {
        Bundle bundle = getIntent().getExtras();
        // Starts non-null, but getSerializable can replace it with null when "orderInfo" is
        // missing, which is why onClick checks it.
        order = new RailwayOrder();
        if (bundle != null) {
            // Any exception from reading or casting is printed and the fields keep what was read
            // up to that point.
            try {
                payOrderNo = bundle.getString("payOrder");
                payPrice = bundle.getDouble("payPrice");
                order = (RailwayOrder) bundle.getSerializable("orderInfo");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.railway_order_payresult_showorderlist_tv:
                if (order != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("order", order);
                    openActivityWithBundle(RailwayOrderDetailsActivity.class, bundle);
                    // Closes this screen so back from the details does not return to the result.
                    finish();
                }
                break;
            case R.id.railway_order_payresult_goonbook_bt:
                // Unlike the order-list link, this leaves the result screen on the back stack.
                openActivity(RailwaySearchActivity.class);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_railway_order_pay_result);

        readIntent();
        initViews();
    }
}
