package com.telretix.app;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.telretix.app.account.activity.AboutUsActivity;
import com.telretix.app.account.activity.NotificationActivity;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.forum.activities.FeedActivity;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.remoteConfig.RemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private static AppDriver inbox() throws Exception {
        return AppDriver.signedInAsAsha().launch().waitForApp().tap("notification").waitForApp();
    }

    private static int read(AppDriver app, String id) {
        return app.server().state().find("notifications", "id", id).get("read").getAsInt();
    }

    @Test
    public void theBellOpensTheInboxWhereATapReadsAndOpensItsTarget() throws Exception {
        AppDriver app = inbox();
        assertEquals(NotificationActivity.class, app.current().getClass());
        assertTrue(app.describe().indexOf("New lesson in Engineering Mathematics") < app.describe().indexOf("New quiz: Calculus Warm-up"));
        app.tap("New quiz: Calculus Warm-up").waitForApp();
        assertEquals(1, read(app, "2"));
        assertEquals(0, read(app, "1"));
        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
        assertEquals(1, app.current().getIntent().getIntExtra("QUIZ_ID", 0));
        app.back().tap("Priya Nair answered your post").waitForApp();
        assertEquals(FeedActivity.class, app.current().getClass());
        assertEquals("7", app.current().getIntent().getStringExtra("post_id"));

        app.back().tap("tv_mark_all_read").waitForApp();
        for (int id = 1; id <= 12; id++) {
            assertEquals(1, read(app, String.valueOf(id)));
        }
    }

    @Test
    public void theInboxPagesToTheEndAndDeletesOnlyTheChosen() throws Exception {
        AppDriver app = inbox();
        RecyclerView list = (RecyclerView) app.find("rv_notifications");
        assertEquals(10, list.getAdapter().getItemCount());
        app.scrollTo(list, 9);
        app.waitForApp();
        assertEquals(12, list.getAdapter().getItemCount());
        app.scrollTo(list, 11);
        app.waitForApp();
        assertEquals("paging stops at the last page", 2, app.server().received().stream().filter(request -> request.path.equals("user/notifications")).count());

        app.scrollTo(list, 0);
        app.press("New lesson in Engineering Mathematics").waitForApp();
        app.tap("chkBox:1").tap("chkBox:2").tap("tv_delete").waitForApp();
        assertNull(app.server().state().find("notifications", "id", "1"));
        assertNull(app.server().state().find("notifications", "id", "2"));
        assertNotNull(app.server().state().find("notifications", "id", "3"));
        assertEquals(10, app.server().state().table("notifications").size());
        assertFalse(app.describe().contains("New lesson in Engineering Mathematics\\n"));
    }

    @Test
    public void thePhoneSignInOpensTheTermsAndThePrivacyPage() throws Exception {
        new TelreTixPreferences(PathshalaApplication.getInstance()).addOrUpdateBoolean("INTRO_SCREEN", true);
        RemoteConfig.setOtp_login_flow_enable(true);
        AppDriver app = new AppDriver().launch().waitForApp().tap("tv_tnc").waitForApp();
        assertEquals(AboutUsActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("Terms and conditions"));
        assertTrue(shadowOf((WebView) app.find("webview_about")).getLastLoadedUrl().endsWith("/files/terms.html"));
        app.back().tap("tv_privacy_policy").waitForApp();
        assertTrue(app.describe().contains("Privacy policy"));
        assertTrue(shadowOf((WebView) app.find("webview_about")).getLastLoadedUrl().endsWith("/files/privacy.html"));
        RemoteConfig.setOtp_login_flow_enable(false);
    }
}
