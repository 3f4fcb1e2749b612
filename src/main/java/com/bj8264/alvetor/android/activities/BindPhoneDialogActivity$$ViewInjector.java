/*
 * Wires a BindPhoneDialogActivity to its layout by filling its nine view fields from the views
 * with matching resource ids, and releases them again. inject asks the ButterKnife finder for each
 * required view in source and casts it to the field's type. The quoted field name is used in the
 * finder's error if the view is missing or of the wrong type. reset sets the same nine fields back
 * to null so the target no longer holds references to those views.
 */
package com.bj8264.alvetor.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bj8264.alvetor.android.R;

public class BindPhoneDialogActivity$$ViewInjector<T extends BindPhoneDialogActivity> implements ButterKnife.Injector<T> {

    /**
     * Each lookup stands alone. A missing id or mismatched view type fails inside the finder, and
     * fields after that line are left unset.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        target.alertMessage = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.alert_message, "field 'alertMessage'"), R.id.alert_message, "field 'alertMessage'");
        target.editPhoneNumber = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_phone_number, "field 'editPhoneNumber'"), R.id.edit_phone_number, "field 'editPhoneNumber'");
        target.editVerification = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_verification, "field 'editVerification'"), R.id.edit_verification, "field 'editVerification'");
        target.textviewSendCode = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_send_code, "field 'textviewSendCode'"), R.id.textview_send_code, "field 'textviewSendCode'");
        target.editPassword = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_password, "field 'editPassword'"), R.id.edit_password, "field 'editPassword'");
        target.image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.btnCancel = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'"), R.id.btn_cancel, "field 'btnCancel'");
        target.btnOk = (Button) finder.castView((View) finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk'"), R.id.btn_ok, "field 'btnOk'");
    }

    /**
     * Must list exactly the fields that inject fills; a field added there and left out here keeps
     * its view after reset.
     */
    @Override public void reset(T target) {
        target.title = null;
        target.alertMessage = null;
        target.editPhoneNumber = null;
        target.editVerification = null;
        target.textviewSendCode = null;
        target.editPassword = null;
        target.image = null;
        target.btnCancel = null;
        target.btnOk = null;
    }
}
