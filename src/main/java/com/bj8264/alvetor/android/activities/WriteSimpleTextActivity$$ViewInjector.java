/*
 * Binds the activity's message EditText by its view id when inject runs, taking the required view
 * from the finder and casting it to the field's type; reset sets that field back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class WriteSimpleTextActivity$$ViewInjector<T extends com.bj8264.alvetor.android.activities.WriteSimpleTextActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.edittext_write_yue_ban_attractions_message, "field 'mEtMessage'");
        target.mEtMessage = finder.castView(view, R.id.edittext_write_yue_ban_attractions_message, "field 'mEtMessage'");
    }

    @Override public void reset(T target) {
        target.mEtMessage = null;
    }
}
