/*
 * Lets the user pick a year, month, day, hour and minute on five linked wheels and reports the
 * choice through a callback. findView builds a year-to-month-to-day table of labelled strings plus
 * fixed hour and minute lists, then loads the first year and month. The date range and today's
 * positions depend on isBeyondNow and isOldNow. Picking a year or month rebuilds the dependent
 * wheels from the table. show() moves the wheels to the saved positions, and submit returns the
 * labels without their unit characters.
 */
package com.ixvador.uilibrary.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.koloce.kulibrary.utils.CalendarUtils;
import com.koloce.kulibrary.utils.StringUtil;
import com.koloce.kulibrary.view.wheelview.WheelView;
import com.ixvador.uilibrary.R;
import com.ixvador.uilibrary.base.UiDialog;
import com.ixvador.uilibrary.dialog.listener.OnTimeChooseListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;

public class TimeWheelChooseDialog extends UiDialog {

    private TextView titleView;
    private TextView submit;
    private WheelView wheel1, wheel2, wheel3, wheel4, wheel5;

    private String title;
    private OnTimeChooseListener listener;

    /**
     * Year labels such as "1900年" map to month labels such as "1月", which map to day labels
     * starting at "1日". LinkedHashMap keeps insertion order, which is the order the wheels display
     * and what the select positions index into.
     */
    private LinkedHashMap<String, LinkedHashMap<String, ArrayList<String>>> allDataMap;
    private ArrayList<String> hours;
    private ArrayList<String> minute;

    /**
     * 各滚轮默认选中位置
     */
    private int firstSelectPosition, secondSelectPosition, threadSelectPosition, forthSelectPosition;
    /**
     * isBeyondNow ends the range at today and isOldNow starts it at today. With neither set, the
     * range runs from 1900 to twenty years after the current year.
     */
    private boolean isBeyondNow = false;
    private boolean isOldNow = false;
    /**
     * When true, show() moves the date wheels to today's positions. They are also applied whenever
     * the year wheel is hidden.
     */
    private boolean todayIsSelect = true;
    private int todayYear = 0, todayMonth = 0, todayDay = 0;
    private boolean isShowHour = true;
    private boolean isShowYear = true;
    private boolean isShowMin = true;
    /**
     * The Builder does not set this, so it keeps its declared value. initView passes it to
     * setCanClose.
     */
    private boolean isOutTouchCancel = true;
    /**
     * A two-character hour such as "08" from Builder.setSelectHour, matched against the hour
     * labels in show(). Empty means no preselected hour.
     */
    private String selectHour;

    private TimeWheelChooseDialog(Context context) {
        super(context);
    }

    private TimeWheelChooseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Copies the Builder's settings. The wheel data is built later, in findView, which reads
     * isBeyondNow and isOldNow, so these must be set before it runs.
     */
    private TimeWheelChooseDialog(Builder builder) {
        super(builder.context);

        title = builder.titleStr;
        isBeyondNow = builder.isBeyondNow;
        isOldNow = builder.isOldNow;
        todayIsSelect = builder.todayIsSelect;
        isShowHour = builder.isShowHour;
        listener = builder.listener;
        isShowYear = builder.isShowYear;
        isShowYear = builder.isShowYear;
        isShowMin = builder.isShowMin;
        selectHour = builder.selectHour;
    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_time_wheel;
    }

    @Override
    protected void findView() {
        titleView = findViewById(R.id.title);
        submit = findViewById(R.id.submit);
        wheel1 = findViewById(R.id.wheel1);
        wheel2 = findViewById(R.id.wheel2);
        wheel3 = findViewById(R.id.wheel3);
        wheel4 = findViewById(R.id.wheel4);
        wheel5 = findViewById(R.id.wheel5);

        // initData must run before setData, which reads allDataMap, hours and minute.
        initData();
        setData();
    }

    /**
     * Loads the first year and its first month so the three date wheels start out consistent. The
     * saved positions of today are applied later, in show().
     */
    private void setData() {
        Set<String> set = allDataMap.keySet();
        ArrayList<String> list = new ArrayList<>(set);
        wheel1.setData(list);
        wheel1.setSelectedItemPosition(0);

        Set<String> monthSet = allDataMap.get(list.get(0)).keySet();
        ArrayList<String> monthList = new ArrayList<>(monthSet);
        wheel2.setData(monthList);
        wheel2.setSelectedItemPosition(0);

        ArrayList<String> dayList = allDataMap.get(list.get(0)).get(monthList.get(0));
        wheel3.setData(dayList);
        wheel3.setSelectedItemPosition(0);

        wheel4.setData(hours);
        wheel5.setData(minute);
    }

    /**
     * Example, default range, today being day 15 of month 3 of year Y. Years 1900 to Y+20 are
     * added. While Y is added, firstSelectPosition becomes Y-1900 and secondSelectPosition becomes
     * 2, since two months are already in the map. threadSelectPosition becomes 14, the index of
     * "15日".
     */
    private void initData() {
        todayYear = CalendarUtils.getYear();
        todayMonth = CalendarUtils.getMonth();
        todayDay = CalendarUtils.getDay();
        allDataMap = new LinkedHashMap<>();
        int start = 1900;
        int end = 0;

        // isBeyondNow: 1900年至去年, 今年只到今天; isOldNow: 今天起至20年后
        if (isBeyondNow) {
            end = CalendarUtils.getYear();
        } else if (isOldNow) {
            start = CalendarUtils.getYear();
            end = start + 20;
        } else {
            end = CalendarUtils.getYear() + 20;
        }

        // For isOldNow, getCurrYearDays builds the partial current year and returns the next year,
        // so the loop starts after it. For isBeyondNow, the loop stops at last year because
        // getCurrTheMonthIsLastYearDays appends the partial current year afterwards.
        if (isOldNow) {
            start = getCurrYearDays(start);
        } else if (isBeyondNow) {
            end--;
        }

        for (int i = start; i <= end; i++) {
            LinkedHashMap<String, ArrayList<String>> monthKeyMap = new LinkedHashMap<>();
            for (int j = 1; j < 13; j++) {
                ArrayList<String> list = new ArrayList<>();
                int maxDay = CalendarUtils.getMonthMaxDay(i, j);
                for (int k = 1; k <= maxDay; k++) {
                    list.add(String.valueOf(k) + "日");
                    if (i == todayYear && j == todayMonth && k == todayDay) {
                        threadSelectPosition = list.size() - 1;
                    }
                }
                if (i == todayYear && j == todayMonth) {
                    secondSelectPosition = monthKeyMap.size();
                }
                monthKeyMap.put(String.valueOf(j) + "月", list);
            }
            if (i == todayYear) {
                firstSelectPosition = allDataMap.size();
            }
            allDataMap.put(String.valueOf(i) + "年", monthKeyMap);
        }
        if (isBeyondNow) {
            getCurrTheMonthIsLastYearDays();
        }

        // Values below 10 get a leading zero, so 5 becomes "05时". Submit strips the zero again,
        // and the selectHour match relies on the two-digit form.
        hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add((i > 9 ? "" : "0") + String.valueOf(i) + "时");
        }
        minute = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            minute.add((i > 9 ? "" : "0") + String.valueOf(i) + "分");
        }
    }

    /**
     * Adds only the rest of the current year: the current month from today's day to its last day,
     * then each later month in full. Today is therefore the very first entry, so all three
     * positions are reset to 0. The following year is returned as the loop's new start. Example:
     * today being day 28 of a 30-day month gives "28日" to "30日" for that month.
     */
    private int getCurrYearDays(int currYear) {
        int rStart = currYear;
        firstSelectPosition = 0;
        secondSelectPosition = 0;
        threadSelectPosition = 0;
        ArrayList<String> dayList = new ArrayList<>();
        LinkedHashMap<String, ArrayList<String>> monthKeyMap = new LinkedHashMap<>();
        int currTheMonth = CalendarUtils.getMonth();
        int currTheDay = CalendarUtils.getDay();
        int maxDay = CalendarUtils.getMonthMaxDay(rStart, currTheMonth);
        for (int i = currTheDay; i <= maxDay; i++) {
            dayList.add(String.valueOf(i) + "日");
        }
        monthKeyMap.put(String.valueOf(currTheMonth) + "月", dayList);

        for (int j = currTheMonth + 1; j < 13; j++) {
            ArrayList<String> list = new ArrayList<>();
            int maxDay1 = CalendarUtils.getMonthMaxDay(rStart, j);
            for (int k = 1; k <= maxDay1; k++) {
                list.add(String.valueOf(k) + "日");
            }
            monthKeyMap.put(String.valueOf(j) + "月", list);
        }
        allDataMap.put(String.valueOf(rStart) + "年", monthKeyMap);
        rStart++;
        return rStart;
    }

    /**
     * Appends the current year with months 1 up to this month, the last one cut off at today, and
     * points the positions at its last entries. Example: month 3, day 15 gives "1月" to "3月", with
     * "3月" holding "1日" to "15日". secondSelectPosition then becomes 2, threadSelectPosition 14,
     * and firstSelectPosition the index of this year, the last key added.
     */
    private void getCurrTheMonthIsLastYearDays() {
        LinkedHashMap<String, ArrayList<String>> monthKeyMap = new LinkedHashMap<>();
        int month = CalendarUtils.getMonth();
        int day = CalendarUtils.getDay();

        for (int i = 1; i < month; i++) {
            ArrayList<String> list = new ArrayList<>();
            int maxDay1 = CalendarUtils.getMonthMaxDay(CalendarUtils.getYear(), i);
            for (int k = 1; k <= maxDay1; k++) {
                list.add(String.valueOf(k) + "日");
            }
            monthKeyMap.put(String.valueOf(i) + "月", list);
        }

        ArrayList<String> dayList = new ArrayList<>();
        for (int i = 1; i <= day; i++) {
            dayList.add(String.valueOf(i) + "日");
        }

        monthKeyMap.put(String.valueOf(month) + "月", dayList);
        allDataMap.put(String.valueOf(CalendarUtils.getYear()) + "年", monthKeyMap);
        secondSelectPosition = monthKeyMap.size() - 1;
        firstSelectPosition = allDataMap.size() - 1;
        threadSelectPosition = day - 1;
    }

    @Override
    protected void setListener() {
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a callback, submit only dismisses. With one, the callback receives the
                // dialog and closing it is left to the callback.
                if (listener != null) {
                    String year = (String) wheel1.getSelectedItemData();
                    String month = (String) wheel2.getSelectedItemData();
                    String da = (String) wheel3.getSelectedItemData();
                    String hour = (String) wheel4.getSelectedItemData();
                    String min = (String) wheel5.getSelectedItemData();

                    // Drops the padding zero here, then the trailing unit character of every label
                    // below. Examples: "07时" becomes "7时" and then "7"; "00分" becomes "0分" and
                    // then "0"; "3月" becomes "3".
                    if (hour.startsWith("0")) {
                        hour = hour.substring(1, hour.length());
                    }
                    if (min.startsWith("0")) {
                        min = min.substring(1, min.length());
                    }

                    listener.onSuccess(mContent,
                            TimeWheelChooseDialog.this,
                            year.substring(0, year.length() - 1),
                            month.substring(0, month.length() - 1),
                            da.substring(0, da.length() - 1),
                            hour.substring(0, hour.length() - 1),
                            min.substring(0, min.length() - 1));
                } else {
                    dismiss();
                }
            }
        });

        // Keeps the date wheels linked: a new year reloads its months, and a new month reloads its
        // days. No listener is set on the day, hour or minute wheels.
        WheelView.OnItemSelectedListener wheelSelectedListener = new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelView wheelView, Object data, int position) {
                int id = wheelView.getId();
                if (id == R.id.wheel1) {
                    // data is the selected year label and serves as the key into allDataMap. The
                    // month wheel returns to its first entry, and the day list is rebuilt for that
                    // year's first month so it matches the new months.
                    Set<String> set = allDataMap.get(data).keySet();
                    ArrayList<String> list = new ArrayList<>(set);
                    wheel2.setData(list);
                    wheel2.setSelectedItemPosition(0);

                    if (wheel2.getSelectedItemPosition() == 0) {
                        getThreadWheelData();
                    }
                    wheel2.setSelectedItemPosition(0);
                } else if (id == R.id.wheel2) {
                    getThreadWheelData();
                }
            }

            // Looks up the day list by the selected year and month labels, so both wheels must
            // already hold their new data. The day wheel is reset to its first entry.
            private void getThreadWheelData() {
                ArrayList<String> list = allDataMap.get(wheel1.getSelectedItemData()).get(wheel2.getSelectedItemData());
                wheel3.setData(list);
                wheel3.setSelectedItemPosition(0);
            }
        };

        wheel1.setOnItemSelectedListener(wheelSelectedListener);
        wheel2.setOnItemSelectedListener(wheelSelectedListener);
    }

    @Override
    protected void initView() {
        setCanClose(isOutTouchCancel);

        if (!StringUtil.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // Hidden wheels still hold data, and submit still reads their selected values.
        wheel1.setVisibility(isShowYear ? View.VISIBLE : View.GONE);
        wheel4.setVisibility(isShowHour ? View.VISIBLE : View.GONE);
        wheel5.setVisibility(isShowMin ? View.VISIBLE : View.GONE);
    }

    @Override
    public void show() {
        // Positions are set after super.show(). Each is guarded by its wheel's data size so it
        // cannot point past the end of the list.
        super.show();
        if (todayIsSelect || !isShowYear) {
            if (wheel1.getData().size() > firstSelectPosition) {
                wheel1.setSelectedItemPosition(firstSelectPosition);
            }

            if (wheel2.getData().size() > secondSelectPosition) {
                wheel2.setSelectedItemPosition(secondSelectPosition);
            }
            if (wheel3.getData().size() > threadSelectPosition) {
                wheel3.setSelectedItemPosition(threadSelectPosition);
            }
        }

        // Picks the first hour label containing selectHour; for example "08" matches "08时" at
        // index 8. With no match, the hour wheel is left as it is.
        if (!StringUtil.isEmpty(selectHour)) {
            for (int i = 0; i < hours.size(); i++) {
                if (hours.get(i).contains(selectHour)) {
                    wheel4.setSelectedItemPosition(i);
                    break;
                }
            }
        }
    }

    public static class Builder {
        private Context context;
        private String titleStr;
        private boolean isShowHour;
        private boolean isBeyondNow;
        private boolean isOldNow;
        private boolean isShowMin;
        private boolean todayIsSelect;
        private boolean isShowYear;
        private OnTimeChooseListener listener;
        private String selectHour;

        /**
         * Defaults are hour and year shown, minute hidden, the full range, today preselected and
         * no preset hour.
         */
        public Builder(Context context) {
            isShowHour = true;
            isShowMin = false;
            isShowYear = true;
            isBeyondNow = false;
            isOldNow = false;
            todayIsSelect = true;
            selectHour = "";
            this.context = context;
        }

        /**
         * Expects a non-null value. A single character gets a leading zero, so "8" becomes "08"
         * and matches the hour labels.
         */
        public Builder setSelectHour(String hour) {
            if (hour.length() < 2) {
                hour = "0" + hour;
            }
            this.selectHour = hour;
            return this;
        }

        public Builder setIsShowHour(boolean isShowHour) {
            this.isShowHour = isShowHour;
            return this;
        }

        public Builder setTitle(String titleStr) {
            this.titleStr = titleStr;
            return this;
        }

        public Builder isShowMin(boolean isShowMin) {
            this.isShowMin = isShowMin;
            return this;
        }

        public Builder isShowYear(boolean isShowYear) {
            this.isShowYear = isShowYear;
            return this;
        }

        /**
         * Limits the range to 1900 up to today. setIsOldNow instead limits it to today through
         * twenty years ahead.
         */
        public Builder setIsBeyondNow(boolean isBeyondNow) {
            this.isBeyondNow = isBeyondNow;
            return this;
        }

        public Builder setIsOldNow(boolean isOldNow) {
            this.isOldNow = isOldNow;
            return this;
        }

        /**
         * When false, show() keeps the first entries that setData selected, unless the year wheel
         * is hidden.
         */
        public Builder setIsTodayIsSelect(boolean selected) {
            this.todayIsSelect = selected;
            return this;
        }

        public Builder setOnTimeChooseListener(OnTimeChooseListener listener) {
            this.listener = listener;
            return this;
        }

        public TimeWheelChooseDialog build() {
            return new TimeWheelChooseDialog(this);
        }
    }
}
