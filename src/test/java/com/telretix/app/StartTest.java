/*
 * Robolectric tests of how the app starts. Each test seeds the stored preferences, launches
 * through AppDriver and lets pending work finish with waitForApp. It then checks which activity is
 * current, which dialog or outside intent appeared, and what the stub server received. The stored
 * intro and sign-in flags pick the screen, and RemoteConfig's minimum version and forceful-update
 * flag decide whether an update prompt holds up the start.
 */
package com.telretix.app;

import android.content.Intent;

import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.IntroductionActivity;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.ui.activity.SplashActivity;
import com.telretix.app.utils.NotificationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import stubserver.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Built on the application instance, so values written here before launch() are what the
     * launched app routes on in these tests.
     */
    private final TelreTixPreferences prefs = new TelreTixPreferences(PathshalaApplication.getInstance());

    /**
     * Marks the intro as seen and stores a signed-in session. The registration test expects
     * token_type and access_token joined by a space, giving the header "Bearer
     * asha-device-session".
     */
    private void signedIn() {
        prefs.addOrUpdateBoolean("INTRO_SCREEN", true);
        prefs.addOrUpdateBoolean("isUserLoggedIn", true);
        prefs.addOrUpdateString("token_type", "Bearer");
        prefs.addOrUpdateString("access_token", "asha-device-session");
        prefs.addOrUpdateInt("USER_ID", 1);
    }

    @Test
    public void firstLaunchShowsTheIntroductionThenGoesOnToSignIn() throws Exception {
        AppDriver app = new AppDriver().launch();
        assertEquals(IntroductionActivity.class, app.current().getClass());

        // Skipping must both store INTRO_SCREEN as true and move on to sign-in, as the next two
        // asserts check.
        app.tap("btn_skip").waitForApp();

        assertTrue(prefs.getBoolean("INTRO_SCREEN"));
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void laterLaunchRoutesByTheStoredSignIn() throws Exception {
        // Each launch below adds one stored fact. With only the intro seen, the app opens
        // LoginActivity. A signed-in user with no category list gets
        // CategoryCardPreferenceActivity, and one stored category leads to HomeActivity.
        prefs.addOrUpdateBoolean("INTRO_SCREEN", true);
        assertEquals(LoginActivity.class, new AppDriver().launch().waitForApp().current().getClass());

        signedIn();
        assertEquals(CategoryCardPreferenceActivity.class, new AppDriver().launch().waitForApp().current().getClass());

        prefs.putList("CATEGORY_PREFERENCE_NAME_DATA", Collections.singletonList("Engineering"));
        assertEquals(HomeActivity.class, new AppDriver().launch().waitForApp().current().getClass());
    }

    @Test
    public void anOldVersionGetsTheUpdatePromptAndNoThanksGoesOn() throws Exception {
        prefs.addOrUpdateBoolean("INTRO_SCREEN", true);
        RemoteConfig.setMinimum_version(2.0);
        AppDriver app = new AppDriver().launch().waitForApp();
        assertEquals(SplashActivity.class, app.current().getClass());
        // The splash stays current while the update dialog is up, so the next screen waits on the
        // user's answer.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        app.tap("No thanks").waitForApp();

        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void aForcefulUpdateOffersOnlyTheStore() throws Exception {
        // INTRO_SCREEN is left unset here. Only the dialog's buttons, seen through describe(), and
        // the store intent are checked, not the next screen.
        RemoteConfig.setMinimum_version(2.0);
        RemoteConfig.setIs_forceful_update(true);
        AppDriver app = new AppDriver().launch().waitForApp();
        assertTrue(app.describe().contains("Update"));
        assertFalse(app.describe().contains("No thanks"));

        app.tap("Update");

        // The first intent sent outside the app must be a view of the app's Play Store details
        // page.
        Intent store = app.outside().get(0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().startsWith("https://play.google.com/store/apps/details"));
    }

    @Test
    public void theDeviceIsRegisteredForTheSignedInUser() throws Exception {
        signedIn();
        AppDriver app = new AppDriver().launch().waitForApp();

        // get() throws when no request to v2/device arrived, so the test fails there rather than
        // on a null.
        Request registration = app.server().received().stream()
                .filter(request -> request.path.equals("v2/device")).findFirst().get();
        assertEquals("Bearer asha-device-session", registration.authorization);
        assertEquals("android", registration.json.get("platform").getAsString());
        // The server's devices row is found by this device's unique id and must carry the stored
        // USER_ID of 1. The app must also record that the id was sent.
        assertEquals(1, app.server().state().find("devices", "device_uuid", NotificationUtil.getUniqueId(app.current())).get("user_id").getAsInt());
        assertTrue(NotificationUtil.isUserIdUpdated(app.current()));
    }

    @Test
    public void aSignedOutStartRegistersNoDevice() throws Exception {
        prefs.addOrUpdateBoolean("INTRO_SCREEN", true);
        AppDriver app = new AppDriver().launch().waitForApp();

        assertTrue(app.server().received().stream().noneMatch(request -> request.path.equals("v2/device")));
    }
}
