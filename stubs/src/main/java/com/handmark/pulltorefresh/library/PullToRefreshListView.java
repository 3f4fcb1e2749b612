// Stand-in for com.handmark.pulltorefresh.library.PullToRefreshListView (Android-PullToRefresh
// library, not served by any registry): a PullToRefreshBase around a ListView.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        listView.setId(android.R.id.list);
        // As the library does, the list holds its loading header and footer as unselectable
        // rows, so item click positions count the header (adapter index = position - 1).
        listView.addHeaderView(new android.widget.FrameLayout(context), null, false);
        listView.addFooterView(new android.widget.FrameLayout(context), null, false);
        return listView;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView lv = getRefreshableView();
        if (lv.getCount() == 0) {
            return true;
        }
        if (lv.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = lv.getChildAt(0);
        return first == null || first.getTop() >= 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView lv = getRefreshableView();
        int count = lv.getCount();
        if (count == 0) {
            return true;
        }
        if (lv.getLastVisiblePosition() < count - 1) {
            return false;
        }
        View last = lv.getChildAt(lv.getChildCount() - 1);
        return last == null || last.getBottom() <= lv.getHeight();
    }
}
