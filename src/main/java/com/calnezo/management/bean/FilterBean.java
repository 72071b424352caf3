package com.calnezo.management.bean;

import java.util.List;

/**
 * One label group of a LabelGridLayout filter: the group's title tab and its selectable labels.
 * Built in code, not parsed from JSON.
 */
public class FilterBean {

    /**
     * Group title only; the selectable labels live in tabs.
     */
    private TableMode tab;
    private List<TableMode> tabs;

    /**
     * Both values are stored as given: the list is not copied, so later edits by the caller show
     * up in this group.
     */
    public FilterBean(TableMode tab, List<TableMode> tabs) {
        this.tab = tab;
        this.tabs = tabs;
    }

    public TableMode getTab() {
        return tab;
    }

    public void setTab(TableMode tab) {
        this.tab = tab;
    }

    public List<TableMode> getTabs() {
        return tabs;
    }

    public void setTabs(List<TableMode> tabs) {
        this.tabs = tabs;
    }

    /**
     * A single label (or group title) with its text.
     */
    public static class TableMode {

        private String name;

        public TableMode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
