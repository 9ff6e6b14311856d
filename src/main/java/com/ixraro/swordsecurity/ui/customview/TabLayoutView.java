/*
 * Builds a horizontal row of TabView children from a list of TabData and manages which tab is
 * selected. setTabs rebuilds the row and selects the first tab. Each TabView reports its clicks
 * back through onTabClick, which lets the optional outer listener accept or reject the switch.
 * tabViews keeps the children in the order they were added, so a position passed to selectTab
 * matches the list given to setTabs.
 */
package com.ixraro.swordsecurity.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.entity.TabData;

import java.util.ArrayList;

import unnamed.ScreenUtils;

public class TabLayoutView extends LinearLayout implements TabView.OnTabClickListener {
    
    /**
     * Holds the tabs in the order they were added. It is cleared together with removeAllViews so
     * that its indices stay in step with the child views.
     */
    public ArrayList<TabView> tabViews;
    
    public TabLayoutView(Context context) {
        this(context, null);
    }
    
    public TabLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(context.getResources().getColor(R.color.color_2f2d2b));
        tabViews = new ArrayList<>();
    }
    
    public void setTabs(ArrayList<TabData> tabData) {
        // A null or empty list leaves the current tabs untouched. This check also keeps the width
        // division below from dividing by zero.
        if (tabData != null && tabData.size() > 0) {
            removeAllViews();
            tabViews.clear();
            for (int i = 0; i < tabData.size(); i++) {
                TabView tabView = new TabView(getContext());
                tabView.setTabData(tabData.get(i));
                tabView.setOnTabClickListener(this);
                // Each tab gets an integer share of the full screen width, not of this view's
                // width. For example, 1080 px over 3 tabs gives 360 each, and over 7 tabs gives
                // 154 each, with 2 px lost to rounding.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ScreenUtils.getScreenWidth() / tabData.size(), LinearLayout.LayoutParams.MATCH_PARENT);
                addView(tabView, layoutParams);
                tabViews.add(tabView);
            }
            if (tabViews.size() > 0) {
                tabViews.get(0).select();
            }
        }
    }
    
    public ArrayList<TabView> getTabViews() {
        return tabViews;
    }
    
    @Override
    public boolean onTabClick(TabData tabData) {
        // With no outer listener, every click is accepted. When a click is accepted, all tabs are
        // deselected first, and the answer goes back to the TabView that raised the click.
        boolean select = true;
        if (listener != null) {
            select = listener.onTabClick(tabData);
        }
        if (select) {
            deselectAll();
        }
        return select;
    }
    
    public final void deselectAll() {
        for (TabView tabView : tabViews) {
            tabView.deselect();
        }
    }
    
    public void selectTab(int position) {
        // Positions at or past the tab count are ignored.
        if (position < tabViews.size()) {
            deselectAll();
            tabViews.get(position).select();
        }
    }
    
    
    public interface OnTabLayoutClickListener {
        boolean onTabClick(TabData tabData);
    }
    
    public OnTabLayoutClickListener listener;
    
    public void setOnTabLayoutClickListener(OnTabLayoutClickListener listener) {
        this.listener = listener;
    }
}
