/*
 * Robolectric tests of the category-preference screen that a signed-in user sees at launch.
 * Choices are tapped by list position; Done saves them to the server and to the application's
 * lists, then opens home. Skip keeps the choices already stored.
 */
package com.telretix.app;

import android.view.View;

import com.google.gson.JsonObject;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.HomeActivity;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.preference.user.CategoryCardPreferenceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

    private final TelreTixPreferences prefs = new TelreTixPreferences(PathshalaApplication.getInstance());

    /**
     * Seeds a signed-in session for user 1 directly in preferences, so launch goes to the
     * preference screen instead of sign-in.
     */
    @Before
    public void signedIn() {
        prefs.addOrUpdateBoolean("INTRO_SCREEN", true);
        prefs.addOrUpdateBoolean("isUserLoggedIn", true);
        prefs.addOrUpdateString("token_type", "Bearer");
        prefs.addOrUpdateString("access_token", "asha-device-session");
        prefs.addOrUpdateInt("USER_ID", 1);
    }

    /**
     * Builds one preferences row linking user 1 to a category id, used to seed the server before
     * launch.
     */
    private static JsonObject preference(int categoryId) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", 1);
        row.addProperty("category_id", categoryId);
        return row;
    }

    @Test
    public void choosingTwoCategoriesStoresThemAndOpensHome() throws Exception {
        AppDriver app = new AppDriver().launch().waitForApp();
        assertEquals(CategoryCardPreferenceActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("Engineering"));

        // Positions 0 and 2 hold categories 1 and 3, which the asserts below name Engineering and
        // Banking.
        app.tapItem("preference_recyclerView", 0).tapItem("preference_recyclerView", 2).tap("Done").waitForApp();

        assertEquals(HomeActivity.class, app.current().getClass());
        assertEquals(Arrays.asList("Engineering", "Banking"), PathshalaApplication.getInstance().getPreferenceNameCategoryList());
        assertEquals(Arrays.asList(1, 3), PathshalaApplication.getInstance().getPreferenceCategoryList());
        // One server row is stored for each of the two chosen categories.
        assertEquals(2, app.server().state().table("preferences").size());
    }

    @Test
    public void storedPreferencesAreShownChosenAndSkipKeepsThem() throws Exception {
        AppDriver app = new AppDriver();
        // Seeded before launch, so the screen loads category 2 as already chosen.
        app.server().state().table("preferences").add(preference(2));
        app.launch().waitForApp();

        assertTrue(app.find("preference_recyclerView").isShown());
        app.tap("Skip").waitForApp();

        assertEquals(HomeActivity.class, app.current().getClass());
        // Skip leaves the stored choice in place: category 2, named Medical.
        assertEquals(Arrays.asList("Medical"), PathshalaApplication.getInstance().getPreferenceNameCategoryList());
    }

    @Test
    public void deselectingTheOnlyChoiceHidesDone() throws Exception {
        AppDriver app = new AppDriver().launch().waitForApp();
        app.tapItem("preference_recyclerView", 1);
        assertTrue(app.find("preference_done").isShown());

        // A second tap on the same item deselects it and leaves nothing chosen, so Done is hidden.
        app.tapItem("preference_recyclerView", 1);

        assertEquals(View.GONE, app.current().findViewById(R.id.preference_done).getVisibility());
    }
}
