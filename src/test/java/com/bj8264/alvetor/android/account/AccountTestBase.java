package com.bj8264.alvetor.android.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.bj8264.alvetor.android.ServerTestBase;
import com.bj8264.alvetor.android.activities.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the account screens' tests. */
public abstract class AccountTestBase extends ServerTestBase {

    /**
     * ButterKnife finds these view injectors by name only; naming them here makes the test runner,
     * which compiles just the classes a test reaches, compile them too.
     */
    static final Class<?>[] INJECTORS = {WelcomeActivity$$ViewInjector.class, LoginPhoneActivity$$ViewInjector.class,
            RegisterPhoneActivity$$ViewInjector.class, RegisterVerifyActivity$$ViewInjector.class,
            SelfIntroductionActivity$$ViewInjector.class, RecommendUserActivity$$ViewInjector.class,
            BindPhoneActivity$$ViewInjector.class, BindNewPhoneActivity$$ViewInjector.class,
            ResetPasswordActivity$$ViewInjector.class, EditPasswordActivity$$ViewInjector.class,
            LoginHwzlwActivity$$ViewInjector.class, SettingActivity$$ViewInjector.class,
            AgreementActivity$$ViewInjector.class, BindPhoneDialogActivity$$ViewInjector.class,
            ResetBindPhoneActivity$$ViewInjector.class};

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The next activity the given one started, checked to be of the given class. */
    protected static Intent started(Activity a, Class<?> expected) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }
}
