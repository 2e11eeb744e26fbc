/*
 * Supplies a fixed list of prebuilt page views to a ViewPager. A page is added to the pager when
 * instantiated and removed when destroyed, and the view itself serves as the page key. saveState
 * returns null and restoreState ignores its input.
 */
package com.talbenix.croptravel.flight;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

final class MainPagerAdapter extends android.support.v4.view.PagerAdapter {
    final MainActivity activity_;
    private List<View> pageViews = null;

    public MainPagerAdapter(MainActivity activity, List list) {
        this.activity_ = activity;
        this.pageViews = list;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public int getCount() {
        return this.pageViews.size();
    }

    @Override
    public void startUpdate(View view) {
    }

    @Override
    public void finishUpdate(View view) {
    }

    /**
     * Adds the page at child index 0 and returns that same view, which isViewFromObject then
     * matches by identity.
     */
    @Override
    public Object instantiateItem(View viewGroup, int position) {
        ((ViewPager) viewGroup).addView(this.pageViews.get(position), 0);
        return this.pageViews.get(position);
    }

    @Override
    public void destroyItem(View viewGroup, int position, Object object) {
        ((ViewPager) viewGroup).removeView(this.pageViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
