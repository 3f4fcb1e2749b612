// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, not served by any
// registry): a plain view that holds the chart's data and settings and draws nothing. A tap
// selects the entry whose x index lies under it (x labels spread evenly over the width) and
// calls the value-selected listener; a tap where no entry is clears the selection.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend legend = new Legend();
    private LineData data;
    private Highlight highlight;
    private OnChartValueSelectedListener selectionListener;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private String description = "Description";
    private String noDataText = "No chart data available.";

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(LineData data) {
        this.data = data;
        highlight = null;
    }

    public LineData getData() {
        return data;
    }

    /** Drops the data and the selection. */
    public void clear() {
        data = null;
        highlight = null;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        selectionListener = listener;
    }

    /**
     * Selects the entry at the x index in the data set and tells the listener; an index with no
     * entry (or a negative one) clears the selection.
     */
    public void highlightValue(int xIndex, int dataSetIndex) {
        LineDataSet set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        Entry entry = set == null || xIndex < 0 ? null : set.getEntryForXIndex(xIndex);
        if (entry == null || !set.isHighlightEnabled()) {
            highlight = null;
            if (selectionListener != null) {
                selectionListener.onNothingSelected();
            }
        } else {
            highlight = new Highlight(xIndex, dataSetIndex);
            if (selectionListener != null) {
                selectionListener.onValueSelected(entry, dataSetIndex, highlight);
            }
        }
        invalidate();
    }

    /** The selection, or null. */
    public Highlight getHighlighted() {
        return highlight;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null || data.getXValCount() == 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            int count = data.getXValCount();
            int xIndex = (int) (event.getX() * count / getWidth());
            highlightValue(Math.min(count - 1, Math.max(0, xIndex)), 0);
        }
        return true;
    }

    /** Drawing is instant in the stand-in. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public String getNoDataText() {
        return noDataText;
    }
}
