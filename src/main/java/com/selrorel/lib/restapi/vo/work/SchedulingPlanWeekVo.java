/*
 * Carries one week of schedule data as fourteen String fields, two per weekday from Monday to
 * Sunday: one named after the day and one with the SchedulingName suffix. Each field is stored and
 * read on its own through its getter and setter. The class never checks that the two fields of a
 * day agree, or that either is non-null. The accessors are declared in no day order, so find them
 * by name rather than by position.
 */
package com.selrorel.lib.restapi.vo.work;

import com.selrorel.lib.restapi.vo.core.BaseValue;

/**
 * 排班信息
 */
public class SchedulingPlanWeekVo extends BaseValue {
    
    private static final long serialVersionUID = -1L;

    /**
     * Stays null until set; no default such as an empty string is filled in for a day that has no
     * value.
     */
    protected String monday;

    /**
     * Set separately from monday, so changing monday leaves this name as it was; callers that
     * update a day should set both fields together.
     */
    protected String mondaySchedulingName;

    protected String tuesday;

    protected String tuesdaySchedulingName;

    protected String wednesday;

    protected String wednesdaySchedulingName;

    protected String thursday;

    protected String thursdaySchedulingName;

    protected String friday;

    protected String fridaySchedulingName;

    protected String saturday;

    protected String saturdaySchedulingName;

    /**
     * Sunday is the last pair, and the object records no date or week number for the values it
     * holds.
     */
    protected String sunday;

    protected String sundaySchedulingName;

    public String getWednesdaySchedulingName() {
        return wednesdaySchedulingName;
    }

    public void setWednesdaySchedulingName(String wednesdaySchedulingName) {
        this.wednesdaySchedulingName = wednesdaySchedulingName;
    }

    public String getSaturday() {
        return saturday;
    }

    public void setSaturday(String saturday) {
        this.saturday = saturday;
    }

    public String getThursday() {
        return thursday;
    }

    public void setThursday(String thursday) {
        this.thursday = thursday;
    }

    public String getThursdaySchedulingName() {
        return thursdaySchedulingName;
    }

    public void setThursdaySchedulingName(String thursdaySchedulingName) {
        this.thursdaySchedulingName = thursdaySchedulingName;
    }

    public String getSunday() {
        return sunday;
    }

    public void setSunday(String sunday) {
        this.sunday = sunday;
    }

    public String getSaturdaySchedulingName() {
        return saturdaySchedulingName;
    }

    public void setSaturdaySchedulingName(String saturdaySchedulingName) {
        this.saturdaySchedulingName = saturdaySchedulingName;
    }

    public String getTuesday() {
        return tuesday;
    }

    public void setTuesday(String tuesday) {
        this.tuesday = tuesday;
    }

    public String getTuesdaySchedulingName() {
        return tuesdaySchedulingName;
    }

    public void setTuesdaySchedulingName(String tuesdaySchedulingName) {
        this.tuesdaySchedulingName = tuesdaySchedulingName;
    }

    public String getFridaySchedulingName() {
        return fridaySchedulingName;
    }

    public void setFridaySchedulingName(String fridaySchedulingName) {
        this.fridaySchedulingName = fridaySchedulingName;
    }

    public String getSundaySchedulingName() {
        return sundaySchedulingName;
    }

    public void setSundaySchedulingName(String sundaySchedulingName) {
        this.sundaySchedulingName = sundaySchedulingName;
    }

    public String getFriday() {
        return friday;
    }

    public void setFriday(String friday) {
        this.friday = friday;
    }

    public String getWednesday() {
        return wednesday;
    }

    public void setWednesday(String wednesday) {
        this.wednesday = wednesday;
    }

    public String getMonday() {
        return monday;
    }

    public void setMonday(String monday) {
        this.monday = monday;
    }

    public String getMondaySchedulingName() {
        return mondaySchedulingName;
    }

    /**
     * Like every setter here, it stores the argument exactly as given, including null or a blank
     * string.
     */
    public void setMondaySchedulingName(String mondaySchedulingName) {
        this.mondaySchedulingName = mondaySchedulingName;
    }
}
