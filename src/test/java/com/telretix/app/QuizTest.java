/*
 * Robolectric tests drive the quiz screens through an AppDriver backed by a stub server, and check
 * both the screen text from describe() and the requests and table rows the server keeps. The
 * helpers prepare state before a screen starts: signedOut writes the INTRO_SCREEN preference for a
 * test that then builds a plain AppDriver, attempted adds a submitted attempt row, and started
 * opens an introduction with card extras and taps start. The @After hook resets the static
 * navigated-from marker, which a signed-out tap on My quizzes sets and which would otherwise carry
 * into the next test.
 */
package com.telretix.app;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.telretix.app.account.activity.QuizIntroductionActivity;
import com.telretix.app.account.activity.QuizResultActivity;
import com.telretix.app.account.activity.QuizTabActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.preference.TelreTixPreferences;
import com.telretix.app.ui.activity.LoginActivity;
import com.telretix.app.utils.PathshalUtils;
import com.telretix.app.utils.PathshalaConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @After
    public void forgetWhereSignInCameFrom() {
        PathshalUtils.setNavigatedFromActivity(PathshalaConstants.ActivityType.OTHERS);
    }

    private static void signedOut() {
        new TelreTixPreferences(PathshalaApplication.getInstance()).addOrUpdateBoolean("INTRO_SCREEN", true);
    }

    private static void signIn(AppDriver app) throws Exception {
        // Precondition: the previous tap must have led to the login screen, so a flow that skips
        // sign-in fails here rather than typing into the wrong screen.
        assertEquals(LoginActivity.class, app.current().getClass());
        app.type("edt_email", "asha@example.com").type("edt_password", "secret123").tap("btn_login").waitForApp();
    }

    /** Asha's submitted attempt of a quiz. */
    private static void attempted(AppDriver app, int quizId) {
        JsonObject attempt = new JsonObject();
        // The id is the row count plus one, so the first seeded attempt gets 1 and a second gets
        // 2; ids stay unique only while no rows are removed.
        attempt.addProperty("id", app.server().state().table("attempts").size() + 1);
        attempt.addProperty("user_id", 1);
        attempt.addProperty("quiz_id", quizId);
        attempt.add("answers", new JsonObject());
        // Marked as submitted with no answers and a score of 0, so it stands for a finished
        // attempt.
        attempt.addProperty("submitted", 1);
        attempt.addProperty("score", 0);
        app.server().state().table("attempts").add(attempt);
    }

    @Test
    public void theQuizTabBrowsesACategorysSubCategoriesToAQuiz() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().launch().waitForApp();
        app.tap("navigation_quiz").waitForApp();
        assertEquals(QuizTabActivity.class, app.current().getClass());

        // Computer Science is used because it has no quizzes, so the tv_no_data view must be
        // visible.
        app.tap("Engineering").waitForApp().tap("Computer Science").waitForApp();
        assertTrue(app.find("tv_no_data").isShown());
        app.back().tap("Mechanical").waitForApp();

        // The reduce keeps the last matching request, the one sent for Mechanical; get() throws if
        // no quizlist request was sent at all.
        Request list = app.server().received().stream().filter(request -> request.path.equals("quizlist")).reduce((first, last) -> last).get();
        assertEquals("1", list.query.get("category_id"));
        assertEquals("11", list.query.get("subcategory_id"));
        app.tap("Calculus Warm-up");
        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("Pass marks: 2"));
        // The introduction is opened with FROM_QUIZ_LIST true from this list, unlike the My
        // quizzes path below, where it is false.
        assertTrue(app.current().getIntent().getBooleanExtra("FROM_QUIZ_LIST", false));
    }

    @Test
    public void myQuizzesListTheAttemptedOnesOnceSignedIn() throws Exception {
        signedOut();
        AppDriver app = new AppDriver();
        // The attempt is seeded before the tab starts, so the list the tab loads already contains
        // quiz 2.
        attempted(app, 2);
        app.start(QuizTabActivity.class, new Intent());

        app.tap("My quizzes");
        // The signed-out tap records QUIZ as the origin, and that is what sends the user back to
        // the quiz tab after login.
        assertEquals(PathshalaConstants.ActivityType.QUIZ, PathshalUtils.getNavigatedFromActivity());
        signIn(app);

        assertEquals(QuizTabActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("Biology: Cell Structure"));
        app.tapItem("recycler_view_quiz", 0);
        assertEquals(2, app.current().getIntent().getIntExtra("QUIZ_ID", 0));
        assertFalse(app.current().getIntent().getBooleanExtra("FROM_QUIZ_LIST", true));

        // FROM_MY_COURSE opens the tab directly on the attempted list, which must show the same
        // quiz without another tap.
        app.start(QuizTabActivity.class, new Intent().putExtra("FROM_MY_COURSE", true)).waitForApp();
        assertTrue(app.describe().contains("Biology: Cell Structure"));
    }

    @Test
    public void anIntroductionGivenOnlyTheIdLoadsTheQuizOrClosesOnAnErrorAndStartNeedsSignIn() throws Exception {
        signedOut();
        AppDriver app = new AppDriver();
        // Quiz 99 has no row in the stub data, so the load fails and the generic error dialog
        // appears.
        app.start(QuizIntroductionActivity.class, new Intent().putExtra("QUIZ_ID", 99).putExtra("FROM_QUIZ_LIST", true)).waitForApp();
        assertTrue(app.describe().contains(app.current().getString(R.string.generic_error_msg)));
        app.tap("OK");
        assertFalse("a quiz that cannot be loaded is not started", app.current() instanceof QuizIntroductionActivity);

        // Only the id is passed and no title, so the title and marks shown must come from the
        // server response.
        app.start(QuizIntroductionActivity.class, new Intent().putExtra("QUIZ_ID", 2).putExtra("FROM_QUIZ_LIST", true)).waitForApp();

        assertTrue(app.describe().contains("Biology: Cell Structure"));
        assertTrue(app.describe().contains("Marks: 6"));
        // Starting while signed out goes to login first; after sign-in the same introduction is
        // back and a second tap starts the quiz.
        app.tap("btn_start_quiz");
        signIn(app);

        assertEquals(QuizIntroductionActivity.class, app.current().getClass());
        app.tap("btn_start_quiz").waitForApp();
        assertTrue(app.describe().contains("Questions1 / 3"));
    }

    /** Asha's introduction of a quiz, opened as a quiz card opens it, with the quiz started. */
    private static AppDriver started(int quizId, String title, int questions, int duration) throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // These are card extras, yet the result later shows a pass mark of 2, so the result uses
        // the server's pass mark and not the QUIZ_MIN_SCORE of 1 given here.
        app.start(QuizIntroductionActivity.class, new Intent().putExtra("QUIZ_ID", quizId).putExtra("QUIZ_TITLE", title)
                .putExtra("QUIZ_QUES", questions).putExtra("QUIZ_DURATION", duration).putExtra("QUIZ_SCORE", 1)
                .putExtra("QUIZ_MIN_SCORE", 1).putExtra("FROM_QUIZ_LIST", true));
        return app.tap("btn_start_quiz").waitForApp();
    }

    @Test
    public void aQuizIsScoredFromTheLastPicksAndReviewed() throws Exception {
        AppDriver app = started(1, "Calculus Warm-up", 3, 15);

        // The first question gets two picks, 2x and then x; only the last pick counts, so it is
        // scored wrong. With ln|x| + C right and 0 wrong, the score is 1 / 3.
        app.tap("2x").tap("x").waitForApp();
        app.tap("tv_next").tap("ln|x| + C").waitForApp();
        app.tap("tv_next").tap("0").waitForApp();
        app.tap("tv_submit").waitForApp();

        assertEquals(QuizResultActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("Score: 1 / 3"));
        assertTrue(app.describe().contains("Failed: 2 marks are needed to pass"));
        assertTrue(app.describe().contains("[rb_correct_ans] 2x"));
        // Two taps on next move the review to the third question, whose correct answer is 1.
        app.tap("tv_next").tap("tv_next");
        assertTrue(app.describe().contains("[rb_correct_ans] 1"));
        app.tap("Finish");
        assertFalse(app.current() instanceof QuizResultActivity);

        // The second attempt picks 2x, then ln|x| + C, and leaves the third question blank: 2 / 3
        // meets the pass mark of 2.
        app.start(QuizIntroductionActivity.class, new Intent().putExtra("QUIZ_ID", 1));
        app.waitForApp().tap("btn_start_quiz").waitForApp();
        app.tap("2x").tap("tv_next").tap("ln|x| + C").tap("tv_next").tap("tv_submit").waitForApp();
        assertTrue(app.describe().contains("Score: 2 / 3"));
        assertTrue(app.describe().contains("[tv_quiz_result] Passed"));
    }

    @Test
    public void theTimersEndSubmitsAndEveryUnansweredQuestionIsWrong() throws Exception {
        AppDriver app = started(4, "Polity Basics", 2, 10);
        // The duration of 10 minutes shows as 09:5x once the first second has ticked.
        assertTrue(app.describe().contains("[tv_time_remaining] 09:5"));

        // After 9½ minutes, less than one minute is left, which triggers the warning toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9).plusSeconds(30));
        assertEquals("Hurry up only 1 min remaining!!!", ShadowToast.getTextOfLatestToast());
        // One more minute passes the end, so the quiz submits itself; both blank answers score 0,
        // and the pass mark of 1 is missed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        app.waitForApp();

        assertEquals(QuizResultActivity.class, app.current().getClass());
        assertTrue(app.describe().contains("Score: 0 / 2"));
        assertTrue(app.describe().contains("Failed: 1 marks are needed to pass"));
    }

    @Test
    public void myQuizzesOpenedOfflineLeaveNoWaitShowing() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha().offline();
        app.start(QuizTabActivity.class, new Intent());
        app.tap("My quizzes");
        // Offline, the My quizzes request fails, and no progress dialog may be left open.
        assertNull(app.shownDialog());
    }
}
