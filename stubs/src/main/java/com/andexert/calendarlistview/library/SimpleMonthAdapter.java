// Stand-in for com.andexert.calendarlistview.library.SimpleMonthAdapter (CalendarListview
// library, not served by any registry): one row per month, from the current month to December of
// the controller's last year; each row is the month's title and its days in week rows. Tapping a
// day tells the controller; every second tap closes a range (first tap, second tap) and reports
// it. Days before today cannot be tapped.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> {

    /** A day; month is zero-based. */
    public static class CalendarDay implements Serializable {
        public int year;
        public int month;
        public int day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        boolean isBefore(CalendarDay other) {
            if (year != other.year) {
                return year < other.year;
            }
            if (month != other.month) {
                return month < other.month;
            }
            return day < other.day;
        }

        @Override
        public String toString() {
            return "{ year: " + year + ", month: " + month + ", day: " + day + " }";
        }
    }

    /** The first and last day of a range; last is null until the range is closed. */
    public static class SelectedDays<K> implements Serializable {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        public void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        public void setLast(K last) {
            this.last = last;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout month;

        ViewHolder(LinearLayout month) {
            super(month);
            this.month = month;
        }
    }

    private final Context context;
    private final DatePickerController controller;
    private final Calendar firstMonth = Calendar.getInstance();
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<CalendarDay>();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
    }

    @Override
    public int getItemCount() {
        int months = (controller.getMaxYear() - firstMonth.get(Calendar.YEAR)) * 12
                + (12 - firstMonth.get(Calendar.MONTH));
        return Math.max(0, months);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout month = new LinearLayout(context);
        month.setOrientation(LinearLayout.VERTICAL);
        month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(month);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int year = firstMonth.get(Calendar.YEAR) + (firstMonth.get(Calendar.MONTH) + position) / 12;
        int month = (firstMonth.get(Calendar.MONTH) + position) % 12;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        int firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar now = Calendar.getInstance();
        CalendarDay today = new CalendarDay(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        LinearLayout root = holder.month;
        root.removeAllViews();
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(year + "年" + (month + 1) + "月");
        root.addView(title);
        LinearLayout week = null;
        for (int cell = 0; cell < firstWeekday + days; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(context);
                week.setOrientation(LinearLayout.HORIZONTAL);
                root.addView(week);
            }
            TextView dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            if (cell >= firstWeekday) {
                final CalendarDay day = new CalendarDay(year, month, cell - firstWeekday + 1);
                dayView.setText(String.valueOf(day.day));
                if (day.isBefore(today)) {
                    dayView.setTextColor(Color.LTGRAY);
                } else {
                    if (isSelected(day)) {
                        dayView.setBackgroundColor(Color.LTGRAY);
                    }
                    dayView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onDayTapped(day);
                        }
                    });
                }
            }
            week.addView(dayView, lp);
        }
        for (int cell = (firstWeekday + days) % 7; cell != 0 && cell < 7; cell++) {
            week.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1f));
        }
    }

    private boolean isSelected(CalendarDay day) {
        CalendarDay first = selectedDays.getFirst();
        CalendarDay last = selectedDays.getLast();
        if (first == null) {
            return false;
        }
        if (last == null) {
            return !day.isBefore(first) && !first.isBefore(day);
        }
        CalendarDay from = last.isBefore(first) ? last : first;
        CalendarDay to = last.isBefore(first) ? first : last;
        return !day.isBefore(from) && !to.isBefore(day);
    }

    protected void onDayTapped(CalendarDay day) {
        controller.onDayOfMonthSelected(day.year, day.month, day.day);
        setSelectedDay(day);
    }

    public void setSelectedDay(CalendarDay day) {
        if (selectedDays.getFirst() != null && selectedDays.getLast() == null) {
            selectedDays.setLast(day);
            controller.onDateRangeSelected(selectedDays);
        } else if (selectedDays.getLast() != null) {
            selectedDays.setFirst(day);
            selectedDays.setLast(null);
        } else {
            selectedDays.setFirst(day);
        }
        notifyDataSetChanged();
    }

    public SelectedDays<CalendarDay> getSelectedDays() {
        return selectedDays;
    }
}
