/*
 * Tests of the app's first screen: the login tabs, the prompt shown while GPS is off, and exiting
 * on a double back press. launch builds the manifest's launcher activity and returns its
 * controller so a test can drive the lifecycle. leaveAndReturn replays the callbacks of a user who
 * goes to settings and comes back. The test instance itself subscribes to LocationEvent on the
 * default EventBus, but only for the second return, and collects the events it receives in events.
 */
package com.ixvador.qijianghelp;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import com.ixvador.qijianghelp.activity.login.LoginActivity;
import com.ixvador.qijianghelp.activity.videorecord.utils.LocationHelper;
import com.ixvador.qijianghelp.bean.LocationEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends BackendTest {
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<LocationEvent> events = new ArrayList<>();

    @Subscribe
    public void onLocation(LocationEvent event) {
        events.add(event);
    }

    /**
     * Returns the controller rather than the activity so tests can run further lifecycle steps on
     * the same instance.
     */
    private static ActivityController<? extends Activity> launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** The user leaves for another screen (the location settings) and comes back. */
    private static void leaveAndReturn(ActivityController<?> controller) {
        // Takes the restart path, not a fresh create, so the same activity instance reruns its
        // onRestart, onStart and onResume code.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTheLoginScreenWithItsTwoTabs() throws Exception {
        Activity login = launch().get();
        assertTrue(login instanceof LoginActivity);
        for (int id : new int[]{R.id.mPhoneLoginTab, R.id.mAccountLoginTab, R.id.mPhoneEv, R.id.mValidateCode,
                R.id.mGetCodeBtn, R.id.mPhoneLoginButton, R.id.mWxLoginLl}) {
            assertTrue(login.findViewById(id).isShown());
        }
        // The account view stays hidden until its tab is clicked. The asserts below, made without
        // idling, require the switch to happen synchronously.
        assertFalse(login.findViewById(R.id.mAccountLoginView).isShown());
        login.findViewById(R.id.mAccountLoginTab).performClick();
        assertTrue(login.findViewById(R.id.mPhonePwd).isShown());
        assertTrue(login.findViewById(R.id.mAccountLoginButton).isShown());
        assertFalse(login.findViewById(R.id.mPhoneLoginView).isShown());
    }

    @Test
    public void locationOffPromptsForSettingsUntilAFixArrives() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The four permissions are granted before launch, so only the disabled GPS provider
        // differs from a normal start.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the launch must show the prompt whose btn opens the location settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        ActivityController<? extends Activity> login = launch();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.btn).performClick();
        // The button opens location settings without dismissing the prompt, and a return with GPS
        // still off keeps it showing.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(prompt.isShowing());
        leaveAndReturn(login);
        assertTrue(prompt.isShowing());

        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(29.56);
        fix.setLongitude(106.55);
        fix.setTime(System.currentTimeMillis());
        // The fix is supplied only after GPS is re-enabled, so the following return finds both a
        // provider and a location.
        shadowOf(lm).simulateLocation(fix);
        // Registered only around the second return, so events counts just what that return posts.
        // unregister runs in finally because the default bus is process-wide and would otherwise
        // keep this test instance subscribed.
        EventBus.getDefault().register(this);
        try {
            leaveAndReturn(login);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        // The stored latitude is a string, so 29.56 must read back as "29.56".
        assertEquals("29.56", LocationHelper.getLocationBean().getLatitude());
        // The return must post exactly one LocationEvent and then close the prompt.
        assertEquals(1, events.size());
        assertFalse(prompt.isShowing());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() throws Exception {
        Activity login = launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The same event is dispatched twice with no delay. The first press only shows the hint
        // toast, and the second finishes the activity.
        login.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        login.dispatchKeyEvent(back);
        assertTrue(login.isFinishing());
    }
}
