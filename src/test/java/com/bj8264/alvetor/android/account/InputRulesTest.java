package com.bj8264.alvetor.android.account;

import android.content.Intent;
import android.view.View;

import com.bj8264.alvetor.android.R;
import com.bj8264.alvetor.android.activities.RegisterPhoneActivity;
import com.bj8264.alvetor.android.activities.RegisterVerifyActivity;
import com.bj8264.alvetor.android.activities.ResetPasswordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The input rules of the account screens, each once: phone "1" + 11 digits, password 6-16, a code. */
public class InputRulesTest extends AccountTestBase {

    private RegisterPhoneActivity registerPage() {
        return Robolectric.buildActivity(RegisterPhoneActivity.class,
                new Intent().putExtra("action", RegisterPhoneActivity.ACTION_REGISTER)).setup().get();
    }

    @Test
    public void aPhoneNumberHasElevenDigits() {
        RegisterPhoneActivity a = registerPage();
        View next = a.findViewById(R.id.text_register_phone_next);
        type(a, R.id.edittext_password, "secret1");
        type(a, R.id.edit_register_phone_number, "1380000000");
        assertFalse(next.isEnabled());
        type(a, R.id.edit_register_phone_number, "13800000000");
        assertTrue(next.isEnabled());
    }

    @Test
    public void aPhoneNumberStartsWithOne() {
        RegisterPhoneActivity a = registerPage();
        type(a, R.id.edit_register_phone_number, "23800000000");
        type(a, R.id.edittext_password, "secret1");
        click(a, R.id.text_register_phone_next);
        assertEquals(a.getString(R.string.not_phone_number), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void aPasswordHasSixToSixteenCharacters() {
        RegisterPhoneActivity a = registerPage();
        View next = a.findViewById(R.id.text_register_phone_next);
        type(a, R.id.edit_register_phone_number, "13800000000");
        type(a, R.id.edittext_password, "12345");
        assertFalse(next.isEnabled());
        type(a, R.id.edittext_password, "12345678901234567");
        assertFalse(next.isEnabled());
        type(a, R.id.edittext_password, "1234567890123456");
        assertTrue(next.isEnabled());
    }

    @Test
    public void aPastedPasswordLosesOnlyItsChineseCharacters() {
        RegisterPhoneActivity a = registerPage();
        type(a, R.id.edittext_password, "密码secret1");
        assertEquals("secret1", ((android.widget.TextView) a.findViewById(R.id.edittext_password)).getText().toString());
        ResetPasswordActivity r = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        type(r, R.id.edittext_password, "密码secret1");
        assertEquals("secret1", ((android.widget.TextView) r.findViewById(R.id.edittext_password)).getText().toString());
    }

    @Test
    public void aCodeMustBeEntered() {
        RegisterVerifyActivity a = Robolectric.buildActivity(RegisterVerifyActivity.class, new Intent()
                .putExtra("action", 1).putExtra("phone", "13800000000").putExtra("password", "secret1")).setup().get();
        click(a, R.id.text_register_next);
        assertEquals(a.getString(R.string.enter_code), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
