/*
 * Robolectric tests of phone-number sign-in. Setup marks the intro as seen, turns on the OTP
 * remote flag and launches to the phone screen. Each test then types a number and the code read
 * back from the log. A known number signs in, and an unknown one is sent to the sign-up form.
 */
package com.telretix.app;

import com.telretix.app.OtpLogin.OtpLoginActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;
import com.telretix.app.remoteConfig.RemoteConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OtpLoginTest {

    private final TelreTixPreferences prefs = new TelreTixPreferences(PathshalaApplication.getInstance());
    private AppDriver app;

    @Before
    public void atThePhoneSignIn() throws Exception {
        prefs.addOrUpdateBoolean("INTRO_SCREEN", true);
        RemoteConfig.setOtp_login_flow_enable(true);
        app = new AppDriver().launch().waitForApp();
        assertEquals(OtpLoginActivity.class, app.current().getClass());
    }

    /**
     * Takes the newest PhoneAuthProvider log message and returns its last six characters as the
     * sent code. It throws if nothing was logged under that tag, so call it only after a number
     * has been typed.
     */
    private static String sentCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PhoneAuthProvider");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.length() - 6);
    }

    @Test
    public void aKnownNumberSignsInWithTheSentCode() throws Exception {
        app.type("phoneNumberField", "9876543210").waitForApp();
        app.type("otpField", sentCode()).waitForApp();

        assertTrue(prefs.getBoolean("isUserLoggedIn"));
        assertEquals(1, prefs.getInt("USER_ID"));
        // The server must have received an auth/otp form post whose action is signin.
        assertTrue(app.server().received().stream().anyMatch(request -> request.path.equals("auth/otp") && "signin".equals(request.form.get("action"))));
        assertEquals(CategoryCardPreferenceActivity.class, app.current().getClass());
    }

    @Test
    public void anUnknownNumberGetsTheSignUpFormAndSignsUp() throws Exception {
        app.type("phoneNumberField", "9000000002").waitForApp();
        app.type("otpField", sentCode()).waitForApp();
        assertTrue(app.describe().contains("No account has this phone number. Please sign up."));
        app.back();

        app.type("edt_full_name", "Ravi Das").type("edt_email_reg", "ravi@example.com").tap("btn_send").waitForApp();

        // Sign-up creates a user row keyed by the phone number typed earlier, which is not one of
        // the fields on this form.
        assertNotNull(app.server().state().find("users", "phone", "9000000002"));
        assertTrue(prefs.getBoolean("isUserLoggedIn"));
        assertEquals(CategoryCardPreferenceActivity.class, app.current().getClass());
    }
}
