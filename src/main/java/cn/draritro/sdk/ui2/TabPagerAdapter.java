/*
 * Serves a fixed list of page views to a ViewPager, where each position maps to the view at that
 * list index. That view is added to the pager on instantiation, removed on destroy, and returned
 * as the page key.
 */
package cn.draritro.sdk.ui2;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.draritro.sdk.util.DebugLog;

import java.util.List;

class TabPagerAdapter extends PagerAdapter {
    final MainTabView owner;
    private List pages;

    public TabPagerAdapter(MainTabView owner, List views) {
        super();
        this.owner = owner;
        pages = views;
        DebugLog.log(Integer.valueOf(views.size()));
    }

    public void destroyItem(View viewpager, int position, Object view) {
        ((ViewPager)viewpager).removeView((View)pages.get(position));
    }

    public int getCount() {
        return pages.size();
    }

    public Object instantiateItem(View viewpager, int position) {
        ((ViewPager)viewpager).addView((View)pages.get(position), 0);
        return pages.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works only because instantiateItem returns the page view itself as
        // its key.
        return view == object;
    }
}
