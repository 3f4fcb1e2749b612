package com.bj8264.alvetor.android;

import android.content.Intent;

import com.bj8264.alvetor.android.activities.AlvetorActivity;
import com.bj8264.alvetor.android.activities.SplashActivity;
import com.bj8264.alvetor.android.activities.SplashActivity$$ViewInjector;
import com.bj8264.alvetor.android.activities.WelcomeActivity;
import com.bj8264.alvetor.android.activities.YuebanPromptActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The app's start, each through SplashActivity's launcher intent. */
public class StartTest extends ServerTestBase {

    /** Named so that they are compiled with the test: ButterKnife finds them by name. */
    static final Class<?>[] INJECTORS = {SplashActivity$$ViewInjector.class};

    /** Starts the app as the launcher does and returns the screen the splash moves on to. */
    private String start() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshInstallLandsOnYuebanPrompt() {
        assertEquals(YuebanPromptActivity.class.getName(), start());
    }

    @Test
    public void laterStartWithoutUserLandsOnWelcome() {
        start();
        assertEquals(WelcomeActivity.class.getName(), start());
    }

    @Test
    public void laterStartWithUserLandsOnMainScreen() throws Exception {
        loginAs("13800000001", "secret1", "walker");
        start();
        assertEquals(AlvetorActivity.class.getName(), start());
    }
}
