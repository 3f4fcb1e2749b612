/*
 * Fills the four view fields of a ResetBindPhoneActivity from the layout views with matching
 * resource ids, and releases them again. inject asks the ButterKnife finder for each required
 * view, and the finder fails with the quoted field name if a view is missing or of the wrong type.
 * reset sets the same four fields back to null.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class ResetBindPhoneActivity$$ViewInjector<T extends ResetBindPhoneActivity> implements ButterKnife.Injector<T> {

    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.mEtEnterPhoneNum = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edittext_enter_phone_num, "field 'mEtEnterPhoneNum'"), R.id.edittext_enter_phone_num, "field 'mEtEnterPhoneNum'");
        target.mEtEnterCode = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edittext_enter_code, "field 'mEtEnterCode'"), R.id.edittext_enter_code, "field 'mEtEnterCode'");
        target.mTvSendCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_send_code, "field 'mTvSendCode'"), R.id.textview_send_code, "field 'mTvSendCode'");
        target.mTvReset = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_reset, "field 'mTvReset'"), R.id.textview_reset, "field 'mTvReset'");
    }

    /**
     * Must list the same fields as inject so that none keeps a view after reset.
     */
    @Override public void reset(T target) {
        target.mEtEnterPhoneNum = null;
        target.mEtEnterCode = null;
        target.mTvSendCode = null;
        target.mTvReset = null;
    }
}
