/*
 * The cart endpoints of the app's API server: the cart, coupons, orders and their payment, the user's payments
 * and their refunds, each computed from the state (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.util.List;

/**
 * Holds only static request handlers and the helpers they share. Each handler takes the request
 * and the shared state, and reads or changes the state's cart, coupons, coupon_uses, transactions
 * and enrollments tables in place.
 */
final class CartEndpoints {

    private CartEndpoints() {
    }

    /**
     * Binds ten method and path pairs to handlers. The {id} segment is what handlers read back
     * through request.pathParams.get("id").
     */
    static void register(StubServer server) {
        server.route("POST", "cart", CartEndpoints::addToCart);
        server.route("GET", "cart", CartEndpoints::cart);
        server.route("DELETE", "cart/{id}", CartEndpoints::removeFromCart);
        server.route("GET", "coupons/list", CartEndpoints::coupons);
        server.route("GET", "coupons/search", CartEndpoints::searchCoupon);
        server.route("GET", "usedcoupons/{id}", CartEndpoints::checkCoupon);
        server.route("POST", "payment", CartEndpoints::order);
        server.route("POST", "cart/payment", CartEndpoints::confirmPayment);
        server.route("GET", "payment", CartEndpoints::payments);
        server.route("POST", "refund/{id}", CartEndpoints::refund);
    }

    /**
     * The signed-in user's cart rows, matched on user_id. It goes through userId, which throws a
     * NullPointerException when request.user is null, so every caller checks for a signed-in user
     * first.
     */
    private static List<JsonObject> cartOf(State state, Request request) {
        return CatalogueEndpoints.rows(state, "cart", row -> row.get("user_id").getAsInt() == CourseEndpoints.userId(request));
    }

    /** Puts a course in the user's cart; a course already there is a conflict. */
    private static Response addToCart(Request request, State state) {
        // This check has to come before cartOf and userId, which both dereference request.user.
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String courseId = request.value("type_id");
        if (state.find("courses", "id", courseId) == null) {
            return CourseEndpoints.error(404, "The course was not found.");
        }
        // Compares type_id as text, so a request for "7" matches a stored number 7. The row's type
        // is not part of the check.
        if (cartOf(state, request).stream().anyMatch(row -> row.get("type_id").getAsString().equals(courseId))) {
            return CourseEndpoints.error(409, "Course already added to the cart");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", state.nextId("cart"));
        item.addProperty("user_id", CourseEndpoints.userId(request));
        item.addProperty("type", request.value("type"));
        // Stored as a number. The find above has already matched the id to a course, so a found
        // "7" becomes 7.
        item.addProperty("type_id", Integer.parseInt(courseId));
        // The stored row itself is also the response's data.
        state.table("cart").add(item);
        return Response.json(200, Endpoints.success(200, item));
    }

    /** The user's cart, each row with its course. */
    private static Response cart(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonArray rows = new JsonArray();
        for (JsonObject item : cartOf(state, request)) {
            // Works on a copy so that the added course summary never ends up in the stored cart
            // row.
            JsonObject row = item.deepCopy();
            row.add("course", CourseEndpoints.summary(state.find("courses", "id", item.get("type_id").getAsString())));
            rows.add(row);
        }
        return Response.json(200, Endpoints.success(200, rows));
    }

    private static Response removeFromCart(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String id = request.pathParams.get("id");
        // Removes a row only when both its id and its owner match. An id that belongs to another
        // user's row gets the same 404 as a missing one.
        boolean removed = state.removeIf("cart", row -> row.getAsJsonObject().get("id").getAsString().equals(id)
                && row.getAsJsonObject().get("user_id").getAsInt() == CourseEndpoints.userId(request));
        return removed ? Response.json(200, Endpoints.success(200, new JsonObject())) : CourseEndpoints.error(404, "The item is not in your cart.");
    }

    /**
     * No sign-in is needed here, and the whole coupons table is returned.
     */
    private static Response coupons(Request request, State state) {
        return Response.json(200, Endpoints.success(200, state.table("coupons")));
    }

    /**
     * Returns the first coupon whose name matches the code ignoring case, so "save10" finds
     * "SAVE10". Returns null when none matches.
     */
    private static JsonObject couponNamed(State state, String code) {
        for (JsonObject coupon : CatalogueEndpoints.rows(state, "coupons", coupon -> coupon.get("name").getAsString().equalsIgnoreCase(code))) {
            return coupon;
        }
        return null;
    }

    private static Response searchCoupon(Request request, State state) {
        JsonObject coupon = couponNamed(state, request.query.getOrDefault("coupon_code", ""));
        if (coupon == null) {
            return CourseEndpoints.error(404, "This coupon code is not valid.");
        }
        return Response.json(200, Endpoints.success(200, coupon));
    }

    /**
     * True when coupon_uses holds a row for this user and this coupon's id. confirmPayment adds
     * such a row only after a paid order that carried the coupon.
     */
    private static boolean used(State state, Request request, JsonObject coupon) {
        return !CatalogueEndpoints.rows(state, "coupon_uses", use -> use.get("user_id").getAsInt() == CourseEndpoints.userId(request)
                && use.get("coupon_id").getAsInt() == coupon.get("id").getAsInt()).isEmpty();
    }

    /** Whether the user may apply the coupon: each coupon serves a user once, on a paid order. */
    private static Response checkCoupon(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        // Looks the coupon up by id here, unlike searchCoupon, which looks it up by name.
        JsonObject coupon = state.find("coupons", "id", request.pathParams.get("id"));
        if (coupon == null) {
            return CourseEndpoints.error(404, "This coupon code is not valid.");
        }
        if (used(state, request, coupon)) {
            return CourseEndpoints.error(422, "You have already used this coupon.");
        }
        // With a stored discount of 10 and a coupon named SAVE10, this gives "Coupon SAVE10
        // applied: 10% off". Nothing is recorded by this check.
        return Endpoints.ok("Coupon " + coupon.get("name").getAsString() + " applied: " + coupon.get("discount").getAsString() + "% off");
    }

    /**
     * BigDecimal.valueOf goes through the double's shortest decimal text before rounding half up
     * to two places. So 12.345 becomes 12.35 and 0 becomes 0.00.
     */
    private static BigDecimal money(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP);
    }

    /** An order of the user's cart: its price, the coupon's discount and the total, pending until it is paid. */
    private static Response order(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        List<JsonObject> cart = cartOf(state, request);
        if (cart.isEmpty()) {
            return CourseEndpoints.error(422, "Your cart is empty.");
        }
        // coupon_id is optional. An id that matches no coupon leaves coupon null, and the order
        // then gets no discount rather than an error.
        JsonObject coupon = request.value("coupon_id") == null ? null : state.find("coupons", "id", request.value("coupon_id"));
        // A coupon this user has already used is refused before any transaction row is created.
        if (coupon != null && used(state, request, coupon)) {
            return CourseEndpoints.error(422, "You have already used this coupon.");
        }
        double price = 0;
        JsonArray items = new JsonArray();
        StringBuilder names = new StringBuilder();
        // Sums the course amounts and joins the course names with ", " to make the product
        // description.
        for (JsonObject row : cart) {
            JsonObject course = state.find("courses", "id", row.get("type_id").getAsString());
            price += course.get("amount").getAsDouble();
            JsonObject item = new JsonObject();
            item.add("course_id", course.get("id"));
            item.add("course_details", CourseEndpoints.summary(course));
            items.add(item);
            names.append(names.length() > 0 ? ", " : "").append(course.get("course_name").getAsString());
        }
        // The discount is taken on the unrounded price and then rounded, and the total subtracts
        // it from the rounded price. Example: courses of 499 and 299 with a 15% coupon give 798 ×
        // 15 / 100 = 119.70 off, so the total is 798.00 − 119.70 = 678.30.
        BigDecimal discount = money(coupon == null ? 0 : price * coupon.get("discount").getAsDouble() / 100);
        BigDecimal total = money(price).subtract(discount);
        int id = state.nextId("transactions");
        JsonObject transaction = new JsonObject();
        transaction.addProperty("id", id);
        // With a new id of 5, the txnid is TXN100005.
        transaction.addProperty("txnid", "TXN" + (100000 + id));
        transaction.add("user_id", request.user.get("id"));
        transaction.addProperty("status", "pending");
        // The money fields are stored as BigDecimal values with two decimals, and tax is always
        // 0.00.
        transaction.addProperty("price", money(price));
        transaction.addProperty("tax", money(0));
        transaction.addProperty("discount", discount);
        transaction.addProperty("total", total);
        // With no coupon, Gson stores JsonNull rather than leaving the key out. confirmPayment
        // relies on this when it calls isJsonNull.
        transaction.add("coupon_id", coupon == null ? null : coupon.get("id"));
        // Written with State.TIME, and refund parses the text back with the same formatter.
        transaction.addProperty("created_at", LocalDateTime.now().format(State.TIME));
        // The transaction stays "pending" until confirmPayment reports on it.
        transaction.add("checkout_items", items);
        state.table("transactions").add(transaction);
        // The reply carries the fields the app hands to the checkout: txnid, amount, productinfo,
        // firstname, email and phone.
        JsonObject order = new JsonObject();
        order.add("txnid", transaction.get("txnid"));
        // Uses plain text with no exponent, for example "678.30".
        order.addProperty("amount", total.toPlainString());
        order.addProperty("productinfo", names.toString());
        order.add("firstname", request.user.get("name"));
        order.add("email", request.user.get("email"));
        order.add("phone", request.user.get("phone"));
        return Response.json(200, Endpoints.success(200, order));
    }

    /**
     * The gateway's answer for an order: paid, the user is enrolled in the order's courses, which leave the cart,
     * and the coupon counts as used; otherwise the order is marked as the gateway says and the cart stays.
     */
    private static Response confirmPayment(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        // Looks the order up by txnid. An order that belongs to another user is answered as not
        // found.
        JsonObject transaction = state.find("transactions", "txnid", request.value("txnid"));
        if (transaction == null || transaction.get("user_id").getAsInt() != CourseEndpoints.userId(request)) {
            return CourseEndpoints.error(404, "The order was not found.");
        }
        // Only the exact status "successful" counts as paid, and it is stored as "success", the
        // status refund requires. Any other status, such as "cancelled", is stored as sent. The
        // status is written before the early return, so an unpaid order keeps its cart.
        boolean paid = "successful".equals(request.value("status"));
        transaction.addProperty("status", paid ? "success" : request.value("status"));
        if (!paid) {
            return Endpoints.ok("Your payment was not completed.");
        }
        for (JsonElement item : transaction.getAsJsonArray("checkout_items")) {
            int courseId = item.getAsJsonObject().get("course_id").getAsInt();
            // Skips courses the user is already enrolled in, so confirming the same order twice
            // adds no second enrolment.
            if (CourseEndpoints.enrollment(state, CourseEndpoints.userId(request), courseId) == null) {
                JsonObject enrollment = new JsonObject();
                enrollment.addProperty("user_id", CourseEndpoints.userId(request));
                enrollment.addProperty("course_id", courseId);
                enrollment.add("created_at", transaction.get("created_at"));
                state.table("enrollments").add(enrollment);
            }
            // Takes only this order's courses out of this user's cart. Courses put in the cart
            // after the order stay there.
            state.removeIf("cart", row -> row.getAsJsonObject().get("user_id").getAsInt() == CourseEndpoints.userId(request)
                    && row.getAsJsonObject().get("type_id").getAsInt() == courseId);
        }
        // Records the coupon use only when the order carried a coupon. This is what makes used()
        // refuse the coupon from then on.
        if (!transaction.get("coupon_id").isJsonNull()) {
            JsonObject use = new JsonObject();
            use.addProperty("user_id", CourseEndpoints.userId(request));
            use.add("coupon_id", transaction.get("coupon_id"));
            state.table("coupon_uses").add(use);
        }
        return Endpoints.ok("Your payment was successful.");
    }

    /**
     * All of the user's transactions, whatever their status, including pending and refunded ones.
     */
    private static List<JsonObject> paymentsOf(State state, Request request) {
        return CatalogueEndpoints.rows(state, "transactions", row -> row.get("user_id").getAsInt() == CourseEndpoints.userId(request));
    }

    /** The user's payments, latest first, each with its courses. */
    private static Response payments(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        List<JsonObject> payments = paymentsOf(state, request);
        // Sorts on the created_at text, in reverse order.
        payments.sort(java.util.Comparator.comparing((JsonObject row) -> row.get("created_at").getAsString()).reversed());
        JsonArray rows = new JsonArray();
        for (JsonObject payment : payments) {
            // Works on a copy, so the current course summaries replace the ones saved at order
            // time only in the reply, never in the stored transaction.
            JsonObject row = payment.deepCopy();
            for (JsonElement item : row.getAsJsonArray("checkout_items")) {
                item.getAsJsonObject().add("course_details", CourseEndpoints.summary(state.find("courses", "id", item.getAsJsonObject().get("course_id").getAsString())));
            }
            rows.add(row);
        }
        return Response.json(200, Endpoints.success(200, rows));
    }

    /** Starts the refund of one of the user's successful payments of the last 48 hours. */
    private static Response refund(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject payment = null;
        for (JsonObject row : paymentsOf(state, request)) {
            // The id is compared as text against the path's id, and only among this user's
            // payments.
            if (row.get("id").getAsString().equals(request.pathParams.get("id"))) {
                payment = row;
            }
        }
        if (payment == null) {
            return CourseEndpoints.error(404, "The payment was not found.");
        }
        // Allows only status "success" within 48 hours of created_at. A payment made 47 hours ago
        // passes and one made 49 hours ago is refused. A payment already set to "refundinitiated"
        // is refused too, so a refund cannot be started twice.
        if (!"success".equals(payment.get("status").getAsString())
                || LocalDateTime.parse(payment.get("created_at").getAsString(), State.TIME).isBefore(LocalDateTime.now().minusHours(48))) {
            return CourseEndpoints.error(422, "This payment can no longer be refunded.");
        }
        payment.addProperty("status", "refundinitiated");
        // Puts the rupee sign (U+20B9) before the stored total.
        return Endpoints.ok("Your refund of \u20b9" + payment.get("total").getAsString() + " has been initiated.");
    }
}
