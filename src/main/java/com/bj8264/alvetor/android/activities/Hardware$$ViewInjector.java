/*
 * Binds the Hardware screen's view fields to the views in its layout, and later releases them.
 * inject looks up each resource id in the source, checks the view's type and stores it in the
 * matching field on the target. reset sets the same nineteen fields back to null. The two methods
 * must name the same set of fields, so a field added to one also belongs in the other.
 */
package com.bj8264.alvetor.android.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * The class is generic over T so it also serves subclasses of Hardware. It assigns the target's
 * fields directly, which works only because those fields are not private and the class is in the
 * same package.
 */
public class Hardware$$ViewInjector<T extends Hardware> implements ButterKnife.Injector<T> {
  /**
   * Every lookup here is required. ButterKnife's findRequiredView throws, naming the quoted field,
   * when the id is missing from the source. castView throws in the same way when the view has a
   * different type. So a layout change that drops or retypes any of these ids makes the whole
   * injection fail. The single view local is reused for each lookup and cast pair.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each quoted description matches the field that the next line assigns, so an error message
    // names the field that could not be bound.
    view = (View) finder.findRequiredView(source, R.id.hw_header_back, "field 'mBackBtn'");
    target.mBackBtn = (ImageView) finder.castView(view, R.id.hw_header_back, "field 'mBackBtn'");
    view = (View) finder.findRequiredView(source, R.id.hw_header_share, "field 'mShareBtn'");
    target.mShareBtn = (ImageView) finder.castView(view, R.id.hw_header_share, "field 'mShareBtn'");
    view = (View) finder.findRequiredView(source, R.id.hw_swipe_container, "field 'mSwipeContainer'");
    target.mSwipeContainer = (SwipeRefreshLayout) finder.castView(view, R.id.hw_swipe_container, "field 'mSwipeContainer'");
    view = (View) finder.findRequiredView(source, R.id.hw_scroll_container, "field 'mScrollContainer'");
    target.mScrollContainer = (ScrollView) finder.castView(view, R.id.hw_scroll_container, "field 'mScrollContainer'");
    view = (View) finder.findRequiredView(source, R.id.hw_chart_container, "field 'mChartContainer'");
    target.mChartContainer = (HorizontalScrollView) finder.castView(view, R.id.hw_chart_container, "field 'mChartContainer'");
    view = (View) finder.findRequiredView(source, R.id.hw_day_container, "field 'mDayContainer'");
    target.mDayContainer = (TableLayout) finder.castView(view, R.id.hw_day_container, "field 'mDayContainer'");
    view = (View) finder.findRequiredView(source, R.id.hw_dev_container, "field 'mDevContainer'");
    target.mDevContainer = (LinearLayout) finder.castView(view, R.id.hw_dev_container, "field 'mDevContainer'");
    view = (View) finder.findRequiredView(source, R.id.hw_dev_list, "field 'mDevListView'");
    target.mDevListView = (ListView) finder.castView(view, R.id.hw_dev_list, "field 'mDevListView'");
    view = (View) finder.findRequiredView(source, R.id.hw_error_container, "field 'mErrorContainer'");
    target.mErrorContainer = (LinearLayout) finder.castView(view, R.id.hw_error_container, "field 'mErrorContainer'");
    view = (View) finder.findRequiredView(source, R.id.hw_error_btn, "field 'mErrorBtn'");
    target.mErrorBtn = (Button) finder.castView(view, R.id.hw_error_btn, "field 'mErrorBtn'");
    view = (View) finder.findRequiredView(source, R.id.hw_error_message, "field 'mErrorMessage'");
    target.mErrorMessage = (TextView) finder.castView(view, R.id.hw_error_message, "field 'mErrorMessage'");
    view = (View) finder.findRequiredView(source, R.id.hw_history_chart, "field 'mHistoryChart'");
    target.mHistoryChart = (LineChart) finder.castView(view, R.id.hw_history_chart, "field 'mHistoryChart'");
    view = (View) finder.findRequiredView(source, R.id.hw_today_total_step, "field 'mTodayTotalStep'");
    target.mTodayTotalStep = (TextView) finder.castView(view, R.id.hw_today_total_step, "field 'mTodayTotalStep'");
    view = (View) finder.findRequiredView(source, R.id.hw_day_walk_step, "field 'mDayWalkStep'");
    target.mDayWalkStep = (TextView) finder.castView(view, R.id.hw_day_walk_step, "field 'mDayWalkStep'");
    view = (View) finder.findRequiredView(source, R.id.hw_day_run_step, "field 'mDayRunStep'");
    target.mDayRunStep = (TextView) finder.castView(view, R.id.hw_day_run_step, "field 'mDayRunStep'");
    view = (View) finder.findRequiredView(source, R.id.hw_day_consume_calories, "field 'mDayConsumeCalories'");
    target.mDayConsumeCalories = (TextView) finder.castView(view, R.id.hw_day_consume_calories, "field 'mDayConsumeCalories'");
    view = (View) finder.findRequiredView(source, R.id.hw_day_sport_time, "field 'mDaySportTime'");
    target.mDaySportTime = (TextView) finder.castView(view, R.id.hw_day_sport_time, "field 'mDaySportTime'");
    view = (View) finder.findRequiredView(source, R.id.hw_sport_total_time, "field 'mSportTotalTime'");
    target.mSportTotalTime = (TextView) finder.castView(view, R.id.hw_sport_total_time, "field 'mSportTotalTime'");
    view = (View) finder.findRequiredView(source, R.id.hw_sport_total_step, "field 'mSportTotalStep'");
    target.mSportTotalStep = (TextView) finder.castView(view, R.id.hw_sport_total_step, "field 'mSportTotalStep'");
  }

  /**
   * Clears every injected reference so the target no longer holds its views. After this, any code
   * that touches one of these fields sees null until inject runs again.
   */
  @Override public void reset(T target) {
    target.mBackBtn = null;
    target.mShareBtn = null;
    target.mSwipeContainer = null;
    target.mScrollContainer = null;
    target.mChartContainer = null;
    target.mDayContainer = null;
    target.mDevContainer = null;
    target.mDevListView = null;
    target.mErrorContainer = null;
    target.mErrorBtn = null;
    target.mErrorMessage = null;
    target.mHistoryChart = null;
    target.mTodayTotalStep = null;
    target.mDayWalkStep = null;
    target.mDayRunStep = null;
    target.mDayConsumeCalories = null;
    target.mDaySportTime = null;
    target.mSportTotalTime = null;
    target.mSportTotalStep = null;
  }
}
