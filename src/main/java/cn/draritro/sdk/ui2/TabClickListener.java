/*
 * Handles a click by moving the owning MainTabView's pager to the page index captured at
 * construction.
 */
package cn.draritro.sdk.ui2;

import android.view.View;

public class TabClickListener implements android.view.View.OnClickListener {
    private int tabIndex;
    final MainTabView owner;

    public TabClickListener(MainTabView owner, int index) {
        this.owner = owner;
        tabIndex = index;
    }

    public void onClick(View v) {
        owner.pager.setCurrentItem(tabIndex);
    }
}
