/*
 * Plain holder of one tab's tag, title and two drawable resource ids. TabView shows icon while the
 * tab is deselected and selectedIcon while it is selected. The fields are public, so direct access
 * and the getters see the same values.
 */
package com.ixraro.swordsecurity.entity;

/**
 * One tab of the main screen: its tag, title, and the icons for its plain and selected states.
 */
public class TabData {
    public String tag;
    public String title;
    public int icon;
    public int selectedIcon;

    public TabData(String tag, String title, int icon, int selectedIcon) {
        this.tag = tag;
        this.title = title;
        this.icon = icon;
        this.selectedIcon = selectedIcon;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }

    public int getSelectedIcon() {
        return selectedIcon;
    }
}
