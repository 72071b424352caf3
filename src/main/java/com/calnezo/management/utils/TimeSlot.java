/*
 * Turns a start and end timestamp into seconds within one day, clamped to the day that begins at
 * currentDayStartTimeMillis. Within that day, each end is measured from its own day start via
 * MyDateUtils.getTodayStart.
 */
package com.calnezo.management.utils;

public class TimeSlot {

    private long currentDayStartTimeMillis;
    private long startTime;
    private long endTime;


    public TimeSlot(long currentDayStartTimeMillis, long startTime, long endTime) {
        this.currentDayStartTimeMillis = currentDayStartTimeMillis;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public float getStartTime() {
        // A start before the day begins clamps to 0; otherwise a start at 01:30 gives 5400.0.
        if(currentDayStartTimeMillis > startTime)
            return  0;
       return   (startTime - MyDateUtils.getTodayStart(startTime))/1000f;
    }
    public float getEndTime() {
        // An end at or after the next day's start clamps to 86,399, the last second of the day.
        if( currentDayStartTimeMillis + 24l * 60 * 60 * 1000 <= endTime )
            return  24l * 60 * 60 - 1;
        return (endTime - MyDateUtils.getTodayStart(endTime))/1000f;

    }

    @Override
    public String toString() {


        return "TimeSlot{" +
                "startTime=" + getStartTime() +
                ", endTime=" + getEndTime() +
                '}';
    }
}
