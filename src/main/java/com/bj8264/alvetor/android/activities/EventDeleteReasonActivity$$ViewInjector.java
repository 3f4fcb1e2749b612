/*
 * Assigns EventDeleteReasonActivity's reason input and top-bar views from the layout by resource
 * id, and clears them on reset. A missing id or a wrong view type fails with an error naming the
 * field.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class EventDeleteReasonActivity$$ViewInjector<T extends EventDeleteReasonActivity>
    implements ButterKnife.Injector<T>
{

    /**
     * The type bound lets the injector set the activity's package-private fields directly.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source)
    {
        View view = (View)finder.findRequiredView(source, R.id.edittext_event_delete_reason, "field 'mDeleteReason'");
        target.mDeleteReason = (EditText)finder.castView(view, R.id.edittext_event_delete_reason, "field 'mDeleteReason'");
        view = (View)finder.findRequiredView(source, R.id.layout_back, "field 'mBack'");
        target.mBack = (LinearLayout)finder.castView(view, R.id.layout_back, "field 'mBack'");
        view = (View)finder.findRequiredView(source, R.id.text_back, "field 'mTvBack'");
        target.mTvBack = (TextView)finder.castView(view, R.id.text_back, "field 'mTvBack'");
        view = (View)finder.findRequiredView(source, R.id.text_finish, "field 'mTvFinish'");
        target.mTvFinish = (TextView)finder.castView(view, R.id.text_finish, "field 'mTvFinish'");
    }

    /**
     * Nulls all four fields so the activity no longer references its views.
     */
    @Override
    public void reset(T t)
    {
        t.mDeleteReason = null;
        t.mBack = null;
        t.mTvBack = null;
        t.mTvFinish = null;
    }

    public EventDeleteReasonActivity$$ViewInjector()
    {
    }
}
