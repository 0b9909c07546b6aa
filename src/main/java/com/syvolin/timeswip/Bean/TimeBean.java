/*
 * Holds one timed entry as TimeBeanSqlUtil stores it, with one field for each column of the
 * time_bean table.
 */
package com.syvolin.timeswip.Bean;

/**
 * A timed entry: at time (HH:mm:ss) on the days in week ("0".."6", 0 = Sunday) it starts swiping
 * in action_direct, or stops when isStop.
 */
public class TimeBean {
    /**
     * Null for an entry not yet stored, in which case TimeBeanSqlUtil writes a null id and the
     * table's autoincrement key assigns one.
     */
    private Long id;
    /**
     * Unique in the table, and the entry's key for lookup, for delete and for the editor's extra.
     */
    private String time;
    private String week;
    private boolean enable;
    /**
     * When true the entry stops swiping, and the list then shows no direction.
     */
    private boolean isStop;
    private String action_direct;

    public TimeBean(Long id, String time, String week, boolean enable, boolean isStop, String action_direct) {
        this.id = id;
        this.time = time;
        this.week = week;
        this.enable = enable;
        this.isStop = isStop;
        this.action_direct = action_direct;
    }

    public Long getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean getEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean getIsStop() {
        return isStop;
    }

    public void setIsStop(boolean isStop) {
        this.isStop = isStop;
    }

    public String getAction_direct() {
        return action_direct;
    }

    public void setAction_direct(String action_direct) {
        this.action_direct = action_direct;
    }
}
