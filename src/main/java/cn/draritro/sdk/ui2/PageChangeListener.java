/*
 * Keeps tab styling and MainTabView state in step with the pager. On each selection it records the
 * position, highlights that tab and resets every other one, then hands the tab and position to
 * onTabSelected. Scroll events are ignored.
 */
package cn.draritro.sdk.ui2;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainTabView owner;

    PageChangeListener(MainTabView owner) {
        this.owner = owner;
    }

    public void onPageScrollStateChanged(int state) {
    }

    public void onPageScrolled(int position, float percent, int distance) {
    }

    public void onPageSelected(int position) {
        owner.initialPage = position;

        for(int i = 0; i < owner.tabViews.size(); ++i) {
            TextView tab = (TextView)owner.tabViews.get(i);
            if(i == owner.initialPage) {
                owner.highlightTab(tab);
            } else {
                owner.resetTabStyle(tab);
            }
        }

        owner.onTabSelected((TextView)owner.tabViews.get(position), position);
    }
}
