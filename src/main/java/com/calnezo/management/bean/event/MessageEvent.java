package com.calnezo.management.bean.event;

/**
 * EventBus event of the sign-in flow: type 15 = a visit customer was picked (uId, uName),
 * type 16 = a sign record was submitted.
 */
public class MessageEvent {

    private int eventType;
    /**
     * uId and uName are set only for type 15; for type 16 they stay null.
     */
    private String uId;
    private String uName;

    public MessageEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }
}
