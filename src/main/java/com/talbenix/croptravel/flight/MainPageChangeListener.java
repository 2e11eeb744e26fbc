/*
 * Keeps MainActivity's row of indicator dots in step with the banner pager. When a page is
 * selected, its dot gets the focus drawable and each other dot gets the unfocused drawable.
 */
package com.talbenix.croptravel.flight;

import com.talbenix.croptravel.R;

final class MainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final MainActivity activity_;

    MainPageChangeListener(MainActivity activity) {
        this.activity_ = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Positions above 2 are wrapped by the page count; with 3 views, position 4 becomes 1.
        if (position > 2) {
            position %= this.activity_.views.size();
        }
        // Highlight the indicator of the selected page, clear the others
        for (int i = 0; i < this.activity_.dotViews.length; i++) {
            this.activity_.dotViews[position].setBackgroundResource(R.drawable.item_focus);
            if (position != i) {
                this.activity_.dotViews[i].setBackgroundResource(R.drawable.item_unfocus);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }
}
