// Stand-in for com.andexert.calendarlistview.library.DatePickerController (CalendarListview
// library, not served by any registry): the app's side of the date picker. Months are
// zero-based, as in java.util.Calendar.
package com.andexert.calendarlistview.library;

public interface DatePickerController {
    /** The last year the picker shows. */
    int getMaxYear();

    void onDayOfMonthSelected(int year, int month, int day);

    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
