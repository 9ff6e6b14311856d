/*
 * Inflates view_tab into this layout and swaps its icon between the two TabData icons. With no
 * listener set, every click selects the tab. select and deselect change only this view, so keeping
 * one tab selected among several is left to whoever holds them.
 */
package com.ixraro.swordsecurity.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixraro.swordsecurity.R;
import com.ixraro.swordsecurity.entity.TabData;

/**
 * One tab of TabLayoutView: its icon swaps between the plain and the selected one.
 */
public class TabView extends RelativeLayout {

    public ImageView imgTabIcon;
    public ImageView imgTabPoint;
    public TextView tv_tab_point;

    public TabData tabData;
    public OnTabClickListener listener;

    public TabView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_tab, this, true);
        ButterKnife.bind(this);
        // A click selects this tab when the listener accepts it.
        setOnClickListener(v -> {
            if (listener == null || listener.onTabClick(tabData)) {
                select();
            }
        });
    }

    /**
     * Must run before select, deselect or a click, because all three read tabData. A tab always
     * starts deselected here, and its title becomes the content description.
     */
    public void setTabData(TabData tabData) {
        this.tabData = tabData;
        setContentDescription(tabData.getTitle());
        deselect();
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void select() {
        imgTabIcon.setImageResource(tabData.getSelectedIcon());
        setSelected(true);
    }

    public void deselect() {
        imgTabIcon.setImageResource(tabData.getIcon());
        setSelected(false);
    }

    public interface OnTabClickListener {
        boolean onTabClick(TabData tabData);
    }
}
