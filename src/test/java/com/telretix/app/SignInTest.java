/*
 * Robolectric tests of email sign-in, sign-up with phone verification, password reset, Google and
 * Facebook sign-in, and logout. Each test starts at the login screen with the intro marked as
 * seen, drives the form through AppDriver, and checks stored preferences, the activity shown and
 * the server's tables. Phone codes are read from the last PhoneAuthProvider log line, or from the
 * server's otps table when the Firebase OTP flag is off.
 */
package com.telretix.app;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.telretix.app.account.activity.ProfileActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.remoteConfig.RemoteConfig;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.ui.activity.OTPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private final TelreTixPreferences prefs = new TelreTixPreferences(PathshalaApplication.getInstance());
    private AppDriver app;

    @Before
    public void atTheSignInScreen() throws Exception {
        prefs.addOrUpdateBoolean("INTRO_SCREEN", true);
        app = new AppDriver().launch().waitForApp();
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    /**
     * Returns the server's user row for an email, or null if there is none; callers that read
     * fields from it assume the row exists.
     */
    private JsonObject user(String email) {
        return app.server().state().find("users", "email", email);
    }

    /**
     * Returns the last six characters of the newest PhoneAuthProvider log message, and throws if
     * nothing was logged under that tag.
     */
    private static String lastFirebaseCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.length() - 6);
    }

    /**
     * Switches the form to sign-up mode, fills each field with a fixed password and submits; the
     * app then moves to phone verification.
     */
    private void signUp(String name, String email, String phone) throws Exception {
        app.tap("tv_switch_mode").type("edt_name", name).type("edt_email", email).type("edt_phone", phone)
                .type("edt_password", "pass1234").tap("btn_login").waitForApp();
    }

    @Test
    public void signInWithEmailAndPasswordStoresTheLogin() throws Exception {
        app.type("edt_email", "asha@example.com").type("edt_password", "secret123").tap("btn_login").waitForApp();

        assertTrue(prefs.getBoolean("isUserLoggedIn"));
        assertEquals(1, prefs.getInt("USER_ID"));
        assertEquals("Asha Verma", prefs.getString("name"));
        // The stored access token must match a session row on the server.
        assertNotNull(app.server().state().find("sessions", "token", prefs.getString("access_token")));
        assertEquals(CategoryCardPreferenceActivity.class, app.current().getClass());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        app.type("edt_email", "asha@example.com").type("edt_password", "wrong").tap("btn_login").waitForApp();

        assertTrue(app.describe().contains("These credentials do not match our records."));
        assertFalse(prefs.getBoolean("isUserLoggedIn"));
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void anEmptyFieldIsCheckedBeforeAnyCall() throws Exception {
        // Baseline request count, so both failed submits can be shown to send nothing.
        int before = app.server().received().size();
        app.type("edt_email", "asha@example.com").tap("btn_login").waitForApp();
        assertEquals("Please enter email and password", ShadowToast.getTextOfLatestToast());

        // With name and phone left empty in sign-up mode, the mandatory-field toast is shown.
        app.tap("tv_switch_mode").type("edt_password", "pass1234").tap("btn_login").waitForApp();
        assertEquals("Please fill all mandatory fields", ShadowToast.getTextOfLatestToast());
        assertEquals(before, app.server().received().size());
    }

    @Test
    public void signUpThenVerifyThePhoneWithTheSentCode() throws Exception {
        signUp("Kiran Rao", "kiran@example.com", "9123456789");
        assertEquals(OTPActivity.class, app.current().getClass());
        // The new user stays unverified, with phone_verify 0, until the code is entered.
        assertEquals(0, user("kiran@example.com").get("phone_verify").getAsInt());

        app.type("otp_mobile", lastFirebaseCode()).tap("btn_verify").waitForApp();

        assertEquals(1, user("kiran@example.com").get("phone_verify").getAsInt());
        assertTrue(prefs.getBoolean("isUserLoggedIn"));
        assertEquals(CategoryCardPreferenceActivity.class, app.current().getClass());
    }

    @Test
    public void aWrongCodeLeavesThePhoneUnverified() throws Exception {
        signUp("Kiran Rao", "kiran@example.com", "9123456789");
        // Picks a six-digit code that differs from the one sent, so the check fails whatever code
        // was sent.
        String wrong = lastFirebaseCode().equals("000000") ? "111111" : "000000";

        app.type("otp_mobile", wrong).tap("btn_verify").waitForApp();

        assertEquals(OTPActivity.class, app.current().getClass());
        assertEquals(0, user("kiran@example.com").get("phone_verify").getAsInt());
    }

    @Test
    public void theServersOtpVerifiesWhenFirebaseOtpIsOff() throws Exception {
        // Static remote flag; with it off, the server issues codes into its otps table.
        RemoteConfig.setFirebase_otp(false);
        signUp("Kiran Rao", "kiran@example.com", "9123456789");
        String first = app.server().state().find("otps", "phone", "9123456789").get("code").getAsString();

        app.tap("btn_resend").waitForApp();
        // The row is read again after resend, and that value is the one typed in.
        String resent = app.server().state().find("otps", "phone", "9123456789").get("code").getAsString();
        app.type("otp_mobile", resent).tap("btn_verify").waitForApp();

        assertTrue(app.server().received().stream().anyMatch(request -> request.path.equals("contact/resend")));
        assertEquals(1, user("kiran@example.com").get("phone_verify").getAsInt());
        assertEquals(CategoryCardPreferenceActivity.class, app.current().getClass());
    }

    @Test
    public void backFromPhoneVerificationLeavesTheUserLoggedOut() throws Exception {
        signUp("Kiran Rao", "kiran@example.com", "9123456789");

        // Going back from the verification screen without verifying leaves no stored login.
        app.back();

        assertFalse(prefs.getBoolean("isUserLoggedIn"));
        assertEquals(LoginActivity.class, app.current().getClass());
    }

    @Test
    public void forgotPasswordSendsTheResetLink() throws Exception {
        app.type("edt_email", "asha@example.com").tap("tv_forgot_password").waitForApp();

        assertTrue(app.describe().contains("We have emailed your password reset link."));
        assertNotNull(app.server().state().find("password_resets", "email", "asha@example.com"));
    }

    @Test
    public void googleSignInIsCheckedByTheServerThenAsksForThePhone() throws Exception {
        // Google sign-in creates the server user, and the verification screen then asks for a
        // phone number through the send button.
        app.tap("btn_google").waitForApp();

        assertNotNull(user("meera.google@example.com"));
        assertEquals(OTPActivity.class, app.current().getClass());
        assertEquals(View.VISIBLE, app.find("btn_send").getVisibility());

        // The same field takes the phone number first and then the code.
        app.type("otp_mobile", "9000000001").tap("btn_send").waitForApp();
        app.type("otp_mobile", lastFirebaseCode()).tap("btn_verify").waitForApp();

        assertEquals(1, user("meera.google@example.com").get("phone_verify").getAsInt());
        assertEquals(CategoryCardPreferenceActivity.class, app.current().getClass());
    }

    @Test
    public void facebookSignInSendsTheTokenToTheServer() throws Exception {
        app.tap("btn_facebook").waitForApp();

        // The Facebook token must reach the server in the JSON body of auth/facebook.
        assertTrue(app.server().received().stream().anyMatch(request -> request.path.equals("auth/facebook")
                && "fb-test-token-rahul".equals(request.json.get("token").getAsString())));
        assertEquals("Rahul Mehta", prefs.getString("name"));
        assertEquals(OTPActivity.class, app.current().getClass());
    }

    @Test
    public void logoutClearsTheStoredLogin() throws Exception {
        app.type("edt_email", "asha@example.com").type("edt_password", "secret123").tap("btn_login").waitForApp();
        String token = prefs.getString("access_token");

        app.start(ProfileActivity.class, new Intent()).waitForApp().tap("btn_logout").waitForApp();

        assertFalse(prefs.getBoolean("isUserLoggedIn"));
        // Logout removes the token from preferences and its session row from the server.
        assertNull(prefs.getString("access_token"));
        assertNull(app.server().state().find("sessions", "token", token));
        assertEquals(LoginActivity.class, app.current().getClass());
    }
}
