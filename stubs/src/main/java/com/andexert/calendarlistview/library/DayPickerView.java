// Stand-in for com.andexert.calendarlistview.library.DayPickerView (CalendarListview library,
// not served by any registry): a vertical list of months (see SimpleMonthAdapter) reporting
// taps to the controller.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DayPickerView extends RecyclerView {

    private DatePickerController controller;
    private SimpleMonthAdapter adapter;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setController(DatePickerController controller) {
        this.controller = controller;
        adapter = new SimpleMonthAdapter(getContext(), controller);
        setAdapter(adapter);
    }

    public DatePickerController getController() {
        return controller;
    }

    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return adapter == null ? null : adapter.getSelectedDays();
    }
}
