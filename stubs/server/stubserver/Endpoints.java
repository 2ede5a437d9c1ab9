/*
 * The endpoints of the app's API server that the app calls, each computing its answer from the state
 * (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.UUID;

final class Endpoints {

    private static final SecureRandom random = new SecureRandom();

    private Endpoints() {
    }

    static void register(StubServer server) {
        server.route("POST", "v2/device", Endpoints::registerDevice);
        server.route("POST", "signin", Endpoints::signIn);
        server.route("POST", "signup", Endpoints::signUp);
        server.route("POST", "forgot/password", Endpoints::forgotPassword);
        server.route("POST", "contact", Endpoints::contact);
        server.route("POST", "contact/resend", Endpoints::resendOtp);
        server.route("POST", "verify", Endpoints::verify);
        server.route("POST", "signup-varify", Endpoints::phoneVerifiedByFirebase);
        server.route("GET", "auth/user", Endpoints::currentUser);
        server.route("POST", "signout", Endpoints::signOut);
        server.route("POST", "auth/google", Endpoints::googleSignIn);
        server.route("POST", "auth/facebook", Endpoints::facebookSignIn);
        server.route("POST", "auth/otp", Endpoints::phoneSignIn);
        server.route("GET", "basesettings/list", Endpoints::categories);
        server.route("GET", "preference", Endpoints::preferences);
        server.route("POST", "preference", Endpoints::addPreferences);
        server.route("DELETE", "preference/{id}", Endpoints::deletePreference);
        CatalogueEndpoints.register(server);
        CourseEndpoints.register(server);
        CartEndpoints.register(server);
        QuizEndpoints.register(server);
        LearnEndpoints.register(server);
        TutorEndpoints.register(server);
        ForumEndpoints.register(server);
        LiveEndpoints.register(server);
        NotificationEndpoints.register(server);
    }

    private static JsonObject msg(String msg) {
        JsonObject response = new JsonObject();
        response.addProperty("msg", msg);
        return response;
    }

    static JsonObject message(String msg) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "error");
        body.add("response", msg(msg));
        return body;
    }

    /** A 200 answer whose response is this message. */
    static Response ok(String message) {
        return Response.json(200, success(200, msg(message)));
    }

    static JsonObject success(int code, com.google.gson.JsonElement response) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "success");
        body.addProperty("code", code);
        body.add("response", response);
        return body;
    }

    /** Keeps the device of the signed-in user: 201 when it is new to that user, 200 when it was known. */
    private static Response registerDevice(Request request, State state) {
        if (request.user == null) {
            return Response.json(401, message("Unauthenticated."));
        }
        String uuid = request.value("device_uuid");
        JsonObject device = state.find("devices", "device_uuid", uuid);
        boolean isNew = device == null || device.get("user_id").getAsInt() != request.user.get("id").getAsInt();
        if (device == null) {
            device = new JsonObject();
            state.table("devices").add(device);
        }
        for (String key : request.json.keySet()) {
            device.add(key, request.json.get(key));
        }
        device.add("user_id", request.user.get("id"));
        return Response.json(isNew ? 201 : 200, success(isNew ? 201 : 200, device));
    }

    private static Response error(int code, String msg) {
        return Response.json(code, message(msg));
    }

    /** The user as the app reads it, with a new access token for this sign-in. */
    private static JsonObject signedIn(State state, JsonObject user) {
        String token = UUID.randomUUID().toString();
        JsonObject session = new JsonObject();
        session.addProperty("token", token);
        session.add("user_id", user.get("id"));
        state.table("sessions").add(session);
        return userJson(user, token);
    }

    private static JsonObject userJson(JsonObject user, String token) {
        JsonObject json = new JsonObject();
        for (String key : new String[]{"id", "name", "email", "avatar", "phone", "phone_verify"}) {
            json.add(key, user.get(key));
        }
        json.addProperty("access_token", token);
        return json;
    }

    private static JsonObject newUser(State state, String name, String email, String phone, String password, int phoneVerify) {
        JsonObject user = new JsonObject();
        user.addProperty("id", state.nextId("users"));
        user.addProperty("name", name);
        user.addProperty("email", email);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("phone_verify", phoneVerify);
        user.addProperty("avatar", "");
        state.table("users").add(user);
        return user;
    }

    /** No SMS goes out: the code is kept and printed. */
    private static void issueOtp(State state, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        JsonObject otp = state.find("otps", "phone", phone);
        if (otp == null) {
            otp = new JsonObject();
            otp.addProperty("phone", phone);
            state.table("otps").add(otp);
        }
        otp.addProperty("code", code);
        System.out.println("[stub server] OTP for " + phone + ": " + code);
    }

    private static JsonObject loginBody(JsonObject user) {
        JsonObject body = success(200, user);
        body.addProperty("token_type", "Bearer");
        return body;
    }

    private static Response signIn(Request request, State state) {
        JsonObject user = state.find("users", "email", request.value("email"));
        if (user == null || user.get("password").isJsonNull() || !user.get("password").getAsString().equals(request.value("password"))) {
            return error(401, "These credentials do not match our records.");
        }
        return Response.json(200, loginBody(signedIn(state, user)));
    }

    private static Response signUp(Request request, State state) {
        String email = request.value("email");
        String phone = request.value("phone");
        if (email == null || request.value("password") == null || request.value("name") == null || phone == null) {
            return error(422, "Name, email, phone and password are required.");
        }
        if (state.find("users", "email", email) != null) {
            return error(422, "The email has already been taken.");
        }
        if (!phone.matches("[0-9]{10}") || state.find("users", "phone", phone) != null) {
            return error(422, "The phone must be an unused number of 10 digits.");
        }
        JsonObject user = newUser(state, request.value("name"), email, phone, request.value("password"), 0);
        issueOtp(state, phone);
        return Response.json(200, loginBody(signedIn(state, user)));
    }

    private static Response forgotPassword(Request request, State state) {
        JsonObject user = state.find("users", "email", request.value("email"));
        if (user == null) {
            return error(404, "We can't find a user with that email address.");
        }
        JsonObject reset = new JsonObject();
        reset.add("email", user.get("email"));
        reset.addProperty("token", UUID.randomUUID().toString());
        state.table("password_resets").add(reset);
        return ok("We have emailed your password reset link.");
    }

    private static Response contact(Request request, State state) {
        if (request.user == null) {
            return error(401, "Unauthenticated.");
        }
        String phone = request.value("phone");
        JsonObject owner = phone == null ? null : state.find("users", "phone", phone);
        if (phone == null || !phone.matches("[0-9]{10}") || (owner != null && owner != request.user)) {
            JsonObject errors = new JsonObject();
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            list.add(phone != null && phone.matches("[0-9]{10}") ? "The phone has already been taken." : "The phone must be 10 digits.");
            errors.add("phone", list);
            JsonObject body = new JsonObject();
            body.addProperty("status", "error");
            body.add("response", errors);
            return Response.json(422, body);
        }
        request.user.addProperty("phone", phone);
        request.user.addProperty("phone_verify", 0);
        issueOtp(state, phone);
        return ok("OTP sent to " + phone);
    }

    private static Response resendOtp(Request request, State state) {
        if (request.user == null) {
            return error(401, "Unauthenticated.");
        }
        issueOtp(state, request.user.get("phone").getAsString());
        return ok("OTP sent again");
    }

    private static Response verify(Request request, State state) {
        if (request.query.containsKey("accept")) {
            return ForumEndpoints.acceptTerms(request, state);
        }
        if (request.user == null) {
            return error(401, "Unauthenticated.");
        }
        JsonObject otp = state.find("otps", "phone", request.user.get("phone").getAsString());
        if (otp == null || !otp.get("code").getAsString().equals(request.value("otp_mobile"))) {
            return error(422, "The OTP is invalid.");
        }
        state.table("otps").remove(otp);
        request.user.addProperty("phone_verify", 1);
        return ok("Your phone number is verified.");
    }

    private static Response phoneVerifiedByFirebase(Request request, State state) {
        if (request.user == null || !request.user.get("id").getAsString().equals(request.query.get("user_id"))) {
            return error(401, "Unauthenticated.");
        }
        request.user.addProperty("phone_verify", 1);
        return ok("Your phone number is verified.");
    }

    private static Response currentUser(Request request, State state) {
        if (request.user == null) {
            return error(401, "Unauthenticated.");
        }
        return Response.json(200, success(200, userJson(request.user, request.token())));
    }

    private static Response signOut(Request request, State state) {
        if (request.user == null) {
            return error(401, "Unauthenticated.");
        }
        state.table("sessions").remove(state.find("sessions", "token", request.token()));
        return ok("Successfully logged out");
    }

    /** The user of a Google or Facebook account, made on its first sign-in. */
    private static Response socialSignIn(State state, String email, String name) {
        JsonObject user = state.find("users", "email", email);
        if (user == null) {
            user = newUser(state, name, email, "", null, 0);
        }
        JsonObject response = new JsonObject();
        response.addProperty("token_type", "Bearer");
        response.add("user", signedIn(state, user));
        return Response.json(200, success(200, response));
    }

    private static Response googleSignIn(Request request, State state) {
        String email = request.value("email");
        if (email == null || email.isEmpty()) {
            return error(401, "The Google account has no email.");
        }
        return socialSignIn(state, email, email.substring(0, email.indexOf('@')));
    }

    /** Facebook's answer for a token is kept in the seed's facebook_accounts, as Facebook would give it. */
    private static Response facebookSignIn(Request request, State state) {
        JsonObject account = state.find("facebook_accounts", "token", request.value("token"));
        if (account == null) {
            return error(401, "The Facebook token is invalid.");
        }
        return socialSignIn(state, account.get("email").getAsString(), account.get("name").getAsString());
    }

    private static Response phoneSignIn(Request request, State state) {
        String phone = request.value("phone");
        JsonObject user = phone == null ? null : state.find("users", "phone", phone);
        if ("signup".equals(request.value("action"))) {
            if (user != null) {
                return error(422, "The phone has already been taken.");
            }
            if (state.find("users", "email", request.value("email")) != null) {
                return error(422, "The email has already been taken.");
            }
            user = newUser(state, request.value("name"), request.value("email"), phone, null, 1);
        } else if (user == null) {
            return error(404, "No account has this phone number. Please sign up.");
        }
        return Response.json(200, success(200, signedIn(state, user)));
    }

    private static Response categories(Request request, State state) {
        return Response.json(200, success(200, state.table("categories")));
    }

    /** The user's preferences, each as the category it names, in the order they were chosen. */
    private static JsonObject preferenceList(State state, JsonObject user) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement row : state.table("preferences")) {
            if (row.getAsJsonObject().get("user_id").getAsInt() == user.get("id").getAsInt()) {
                JsonObject category = state.find("categories", "id", row.getAsJsonObject().get("category_id").getAsString());
                JsonObject preference = new JsonObject();
                JsonObject brief = new JsonObject();
                brief.add("id", category.get("id"));
                brief.add("value", category.get("value"));
                preference.add("preference", brief);
                list.add(preference);
            }
        }
        return success(200, list);
    }

    private static Response preferences(Request request, State state) {
        if (request.user == null) {
            return error(401, "Unauthenticated.");
        }
        return Response.json(200, preferenceList(state, request.user));
    }

    /** Replaces the user's preferences with the categories of a list such as "[1,3]". */
    private static Response addPreferences(Request request, State state) {
        if (request.user == null) {
            return error(401, "Unauthenticated.");
        }
        com.google.gson.JsonArray ids = com.google.gson.JsonParser.parseString(request.value("preferences")).getAsJsonArray();
        for (com.google.gson.JsonElement id : ids) {
            if (state.find("categories", "id", id.getAsString()) == null) {
                return error(422, "The selected category is invalid.");
            }
        }
        state.removeIf("preferences", row -> row.getAsJsonObject().get("user_id").getAsInt() == request.user.get("id").getAsInt());
        for (com.google.gson.JsonElement id : ids) {
            JsonObject row = new JsonObject();
            row.add("user_id", request.user.get("id"));
            row.addProperty("category_id", id.getAsInt());
            state.table("preferences").add(row);
        }
        return Response.json(200, preferenceList(state, request.user));
    }

    private static Response deletePreference(Request request, State state) {
        if (request.user == null) {
            return error(401, "Unauthenticated.");
        }
        int categoryId = Integer.parseInt(request.pathParams.get("id"));
        boolean removed = state.removeIf("preferences", row -> row.getAsJsonObject().get("user_id").getAsInt() == request.user.get("id").getAsInt()
                && row.getAsJsonObject().get("category_id").getAsInt() == categoryId);
        if (!removed) {
            return error(404, "The preference was not found.");
        }
        return Response.json(200, preferenceList(state, request.user));
    }
}
