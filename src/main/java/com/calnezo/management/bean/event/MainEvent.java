package com.calnezo.management.bean.event;

/**
 * EventBus event for MainActivity: tag 1 switches to the "my" tab.
 */
public class MainEvent {

    /**
     * The tag is fixed when the event is built, since there is no setter.
     */
    private int tag;

    public MainEvent(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }
}
