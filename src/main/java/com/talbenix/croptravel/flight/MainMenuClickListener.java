/*
 * Routes taps on MainActivity's home tiles. Each click is matched by view id, then an analytics
 * event with a fixed numeric id is reported using the activity's context. After that the matching
 * screen opens: booking, feedback, orders and user center start through explicit Intents, while
 * weather and messages go through the activity's openActivity helper.
 */
package com.talbenix.croptravel.flight;

import android.content.Intent;
import android.view.View;

import com.talbenix.croptravel.uas.AnalyticsHelper;
import com.talbenix.croptravel.weather.WeatherInfoActivity;
import com.talbenix.croptravel.R;

class MainMenuClickListener implements View.OnClickListener {
    final MainActivity activity_;

    MainMenuClickListener(MainActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void onClick(View v) {
        // Each tile reports its own event id before opening its screen; the ids run 101 to 107
        // with 105 unused here.
        switch (v.getId()) {
            // Each case returns right after starting its screen, so one tap yields exactly one
            // event and one launch.
            case R.id.home_layout_book:
                // The third argument is null, so no extra attributes go with the event.
                AnalyticsHelper.reportEvent(activity_.context, "101", null);
                // The search screen opens with a bare Intent and no extras.
                Intent searchIntent=new Intent(this.activity_, FlightSearchActivity.class);
                this.activity_.startActivity(searchIntent);
                return;
            case R.id.home_weather_layout:
                AnalyticsHelper.reportEvent(activity_.context, "102", null);
                this.activity_.openActivity(WeatherInfoActivity.class);
                return;
            case R.id.home_layout_my_msg:
                AnalyticsHelper.reportEvent(activity_.context, "103", null);
                this.activity_.openActivity(MyMsgActivity.class);
                return;
            case R.id.home_layout_opinion:
                AnalyticsHelper.reportEvent(activity_.context, "104", null);
                this.activity_.startActivity(new Intent(this.activity_, SuggestActivity.class));
                return;
            case R.id.home_layout_order:
                AnalyticsHelper.reportEvent(activity_.context, "106", null);
                Intent intent = new Intent(this.activity_, MyOrdersActivity.class);
                this.activity_.startActivity(intent);
                return;
            case R.id.home_layout_usercenter:
                AnalyticsHelper.reportEvent(activity_.context, "107", null);
                this.activity_.startActivity(new Intent(this.activity_, UserCenterActivity.class));
                return;
            // Views not listed here are ignored.
            default:
                return;
        }
    }
}
