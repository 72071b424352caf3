package com.calnezo.management.bean.event;

/**
 * EventBus event from the "my" tab: tag "1" means the work team was switched, so the address book
 * and work tabs reload.
 */
public class MysEvent {

    /**
     * The tag is a String, so compare it with equals("1"), not ==.
     */
    private String tag;

    public MysEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
