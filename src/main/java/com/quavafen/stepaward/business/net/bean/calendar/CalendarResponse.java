/*
 * Holds the backend's calendar block: two flags, a time kept as a plain string, and a list of
 * reminders that each carry only a text.
 */
package com.quavafen.stepaward.business.net.bean.calendar;

import java.util.List;

/**
 * The calendar reminders the backend offers, and whether to show and mark them.
 */
public class CalendarResponse {

    private boolean showCalendar;

    /**
     * No rule here ties this flag to showCalendar; either may be true without the other.
     */
    private boolean markCalendar;

    /**
     * Kept as a string, so any parsing into a date is left to the reader.
     */
    private String calendarTime;

    /**
     * Null when never set; nothing here replaces it with an empty list.
     */
    private List<CalendarListBean> calendarList;

    public boolean isShowCalendar() {
        return showCalendar;
    }

    public void setShowCalendar(boolean showCalendar) {
        this.showCalendar = showCalendar;
    }

    public boolean isMarkCalendar() {
        return markCalendar;
    }

    public void setMarkCalendar(boolean markCalendar) {
        this.markCalendar = markCalendar;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }

    public List<CalendarListBean> getCalendarList() {
        return calendarList;
    }

    public void setCalendarList(List<CalendarListBean> calendarList) {
        this.calendarList = calendarList;
    }

    public static class CalendarListBean {

        private String calendarText;

        public String getCalendarText() {
            return calendarText;
        }

        public void setCalendarText(String calendarText) {
            this.calendarText = calendarText;
        }
    }
}
