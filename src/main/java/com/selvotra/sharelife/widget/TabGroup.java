package com.selvotra.sharelife.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;

import com.selvotra.sharelife.Interface.TabChangeLinstener;

/**
 * Fills a TabLayout with one tab per title and reports the selected tab's position.
 */
public class TabGroup {

    private TabLayout tabLayout;
    private TabChangeLinstener tabChangeLinstener;

    public TabGroup(Context context) {
    }

    public void addTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * Adds the tabs in the order given, so a tab's position is its title's index.
     */
    public void addTitiles(String[] titles) {
        for (String title : titles) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
    }

    public void tabGroupListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tabChangeLinstener != null) {
                    tabChangeLinstener.tabChange(tab.getPosition());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    public void setTabChangeLinstener(TabChangeLinstener tabChangeLinstener) {
        this.tabChangeLinstener = tabChangeLinstener;
    }
}
