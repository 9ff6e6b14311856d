/*
 * Supplies MainActivity's tab definitions, built on first request and cached in the tabs field so
 * every caller gets the same list instance.
 */
package com.ixraro.swordsecurity.ui.activity.main;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.entity.TabData;
import com.ixraro.swordsecurity.ui.mvp.BasePresenterImpl;

import java.util.ArrayList;

import unnamed.MainContract;
import unnamed.MainView;

public class MainPresenter extends BasePresenterImpl<MainView> implements MainContract {

    public ArrayList<TabData> tabs = new ArrayList<>();

    public ArrayList<TabData> getTabs() {
        // Filled only while empty, so the repeated calls from selectTabByTag and selectTabAt
        // return the same three entries without duplicating them. Each tag must match a branch in
        // MainActivity.createFragment; any other tag gets an AqFragment.
        if (tabs.isEmpty()) {
            tabs.add(new TabData("tag_aq", "\u5b89\u5168", R.drawable.ic_aq, R.drawable.ic_aq_select));
            tabs.add(new TabData("tag_account", "\u8d26\u53f7\u7ba1\u7406", R.drawable.ic_account, R.drawable.ic_account_select));
            tabs.add(new TabData("tag_more", "\u66f4\u591a", R.drawable.ic_more, R.drawable.ic_more_select));
        }
        return tabs;
    }
}
