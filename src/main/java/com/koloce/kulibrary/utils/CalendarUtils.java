/*
 * Reads today's year, month and day from a new Calendar on each call, and counts the days in any
 * given month.
 */
package com.koloce.kulibrary.utils;

import java.util.Calendar;

public class CalendarUtils {

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 1-12
     */
    public static int getMonth() {
        // Calendar.MONTH counts from 0, so one is added to give 1 for January.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某年某月(1-12)的天数
     */
    public static int getMonthMaxDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear plus day 1 drops today's fields, so nothing rolls into the next month;
        // getMonthMaxDay(2024, 2) gives 29.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
