package com.calnezo.management.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * Title-only tab of a flyco tab layout; the tabs have no icons.
 */
public class TabEntity implements CustomTabEntity {

    private String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        // 0 means no icon resource, so each tab shows its title only.
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
