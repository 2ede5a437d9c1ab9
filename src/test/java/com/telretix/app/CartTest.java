/*
 * Drives the cart screen end to end under Robolectric through AppDriver, against a stub server
 * whose tables the tests seed and then inspect. Each test starts from cart(). It writes two course
 * rows into the server's cart table and puts the same course ids into the app's locally stored
 * cart list, so the server and the device agree. It then reaches the cart the way a user does,
 * from a course detail. The tests cover removing rows, finding and applying a coupon, and the
 * failed and the successful outcome of paying.
 */
package com.telretix.app;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.payumoney.sdkui.ui.activities.PayUmoneyActivity;
import com.telretix.app.app.PathshalaApplication;
import com.telretix.app.home.activity.CourseDetailActivity;
import com.telretix.app.ui.activity.CartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /** Asha's cart holds NEET Biology (₹2499) and Data Structures (₹1999); she opens it from a course's "Go to cart". */
    private static AppDriver cart() throws Exception {
        AppDriver app = AppDriver.signedInAsAsha();
        // Row ids are handed out in loop order, so course 4 gets cart id 1 and course 2 gets cart
        // id 2; the removal test depends on this when it expects DELETE cart/1.
        int id = 1;
        for (int course : new int[]{4, 2}) {
            JsonObject row = new JsonObject();
            row.addProperty("id", id++);
            row.addProperty("user_id", 1);
            row.addProperty("type", "course");
            row.addProperty("type_id", course);
            app.server().state().table("cart").add(row);
            // The local list matters too: a course id stored there is what makes the detail screen
            // offer tv_go_to_cart, as the catalogue button test checks with course 2.
            PathshalaApplication.getInstance().addData(String.valueOf(course));
        }
        app.start(CourseDetailActivity.class, new Intent().putExtra("CourseId", 4)).waitForApp();
        app.tap("tv_go_to_cart").waitForApp();
        assertEquals(CartActivity.class, app.current().getClass());
        return app;
    }

    @Test
    public void removingARowReloadsTheCartAndItsTotalUntilItIsEmpty() throws Exception {
        AppDriver app = cart();
        assertTrue(app.describe().contains("[tv_course_cart_description] ₹2499"));
        // 2499 + 1999 = 4498.
        assertTrue(app.describe().contains("Total: ₹4498"));

        // The DELETE check proves this tap hits course 4's row (cart id 1), leaving only the 1999
        // course.
        app.tap("tv_remove:1").waitForApp();

        assertTrue(app.server().received().stream().anyMatch(request -> request.method.equals("DELETE") && request.path.equals("cart/1")));
        assertTrue(app.describe().contains("Total: ₹1999"));
        assertFalse(PathshalaApplication.getInstance().getCartList().contains("4"));
        // Removing the last remaining row must switch the screen to the empty-cart message.
        app.tap("tv_remove").waitForApp();
        assertTrue(app.describe().contains("Your cart is empty"));
    }

    @Test
    public void aCouponIsFoundByItsCodeAndItsDiscountLowersTheTotal() throws Exception {
        AppDriver app = cart();
        assertTrue(app.describe().contains("LEARN25"));

        app.type("edt_coupon", "NOSUCH").tap("btn_search_coupon").waitForApp();
        assertTrue(app.describe().contains("This coupon code is not valid."));
        app.tap("OK");

        // The lower-case search still finds WELCOME10, and the result list no longer shows
        // LEARN25.
        app.type("edt_coupon", "welcome10").tap("btn_search_coupon").waitForApp();
        assertFalse(app.describe().contains("LEARN25"));
        app.tap("tv_apply").waitForApp();
        assertTrue(app.describe().contains("Coupon WELCOME10 applied: 10% off"));
        app.tap("OK");
        // 10% of 4498 is 449.8, so 4498 − 449.8 = 4048.2.
        assertTrue(app.describe().contains("Total: ₹4048.2"));
    }

    @Test
    public void unpaidTheCartAndEnrolmentStayAsTheyWere() throws Exception {
        AppDriver app = cart();

        // No paid result is set for the payment screen here, so the payment ends as a failure.
        app.tap("btn_pay").waitForApp();

        assertTrue(app.describe().contains("Payment Failed, Please try again!!!"));
        assertEquals(2, app.server().state().table("cart").size());
        assertNull(app.server().state().find("enrollments", "course_id", "4"));
        // A failed payment still leaves the order row on the server, marked cancelled rather than
        // removed.
        assertEquals("cancelled", app.server().state().find("transactions", "id", "3").get("status").getAsString());
    }

    @Test
    public void paidTheCoursesAreEnrolledAndTheCartEmptied() throws Exception {
        AppDriver app = cart();
        app.tap("tv_apply:1").waitForApp().tap("OK");
        // This must be set before btn_pay so the payment screen reports success for the next
        // payment.
        PayUmoneyActivity.setNextPaymentPaid(true);

        app.tap("btn_pay").waitForApp();

        JsonObject order = app.server().state().find("transactions", "id", "3");
        assertEquals("success", order.get("status").getAsString());
        // The applied coupon gives the same 10% result as the coupon test, 4048.2 from 4498.
        assertEquals(4048.2, order.get("total").getAsDouble(), 0.001);
        assertEquals(0, app.server().state().table("cart").size());
        assertNotNull(app.server().state().find("coupon_uses", "coupon_id", "1"));
        app.tap("OK");
        assertTrue(app.describe().contains("Your cart is empty"));
        app.back().waitForApp();
        // After enrolment, course 2 offers only "View course", and no cart row for it is left on
        // the server.
        app.start(CourseDetailActivity.class, new Intent().putExtra("CourseId", 2)).waitForApp();
        assertTrue(app.describe().contains("[tv_view_course] View course"));
        assertNull(app.server().state().find("cart", "type_id", "2"));
    }
}
