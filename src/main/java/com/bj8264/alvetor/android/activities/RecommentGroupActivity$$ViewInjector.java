/*
 * Binds RecommentGroupActivity's views by id through ButterKnife: inject looks up the hot_group
 * list and the tvw_hint label, fails if either is absent, casts them into the target's fields and
 * wires the hint's clicks to tvwHintListener, while reset clears both fields.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bj8264.alvetor.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class RecommentGroupActivity$$ViewInjector<T extends RecommentGroupActivity> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.hot_group, "field 'pListview'");
        target.pListview = (PullToRefreshListView) finder.castView(view, R.id.hot_group, "field 'pListview'");
        view = (View) finder.findRequiredView(source, R.id.tvw_hint, "field 'mTvwHint' and method 'tvwHintListener'");
        target.mTvwHint = (TextView) finder.castView(view, R.id.tvw_hint, "field 'mTvwHint'");
        // Debounced, so repeated taps arriving together trigger tvwHintListener only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.tvwHintListener();
            }
        });
    }

    @Override
    public void reset(T target) {
        // Dropping the references lets the views be collected once the target no longer needs
        // them.
        target.pListview = null;
        target.mTvwHint = null;
    }
}
