/*
 * The notification endpoints of the app's API server: the user's stored notifications, newest first and paged, with
 * their read flags, read one or all, and delete the chosen ones, each computed from the state (part of the stand-in
 * for the app's API server).
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

final class NotificationEndpoints {

    private NotificationEndpoints() {
    }

    static void register(StubServer server) {
        server.route("POST", "notification", NotificationEndpoints::store);
        server.route("POST", "user/notifications", NotificationEndpoints::list);
        server.route("POST", "read/notification", NotificationEndpoints::readOne);
        server.route("POST", "read/notifications", NotificationEndpoints::readAll);
        server.route("POST", "delete/notifications", NotificationEndpoints::delete);
    }

    private static List<JsonObject> mine(Request request, State state) {
        return CatalogueEndpoints.rows(state, "notifications", row -> row.get("user_id").getAsInt() == request.user.get("id").getAsInt());
    }

    private static Response list(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        List<JsonObject> rows = mine(request, state);
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("created_at").getAsString()).reversed());
        return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(rows, CatalogueEndpoints.intParam(request, "page", 1),
                CatalogueEndpoints.intParam(request, "perPageCount", 10), "user/notifications")));
    }

    /** Stores a push the user received, its data as the inbox's options. */
    private static Response store(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject notification = new JsonObject();
        notification.addProperty("id", state.nextId("notifications"));
        notification.add("user_id", request.user.get("id"));
        notification.addProperty("read", 0);
        notification.addProperty("created_at", java.time.LocalDateTime.now().format(State.TIME));
        String data = request.query.get("data");
        notification.add("options", data == null ? new JsonObject() : com.google.gson.JsonParser.parseString(data));
        state.table("notifications").add(notification);
        return Endpoints.ok("Stored.");
    }

    private static Response readOne(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        for (JsonObject row : mine(request, state)) {
            if (row.get("id").getAsString().equals(request.query.get("id"))) {
                row.addProperty("read", 1);
                return Endpoints.ok("Marked read.");
            }
        }
        return CourseEndpoints.error(404, "The notification was not found.");
    }

    private static Response readAll(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        mine(request, state).forEach(row -> row.addProperty("read", 1));
        return Endpoints.ok("All marked read.");
    }

    /** Deletes the user's notifications whose ids are listed; others' stay. */
    private static Response delete(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        List<String> ids = Arrays.asList(request.query.getOrDefault("ids", "").split(","));
        int userId = request.user.get("id").getAsInt();
        state.removeIf("notifications", row -> row.getAsJsonObject().get("user_id").getAsInt() == userId
                && ids.contains(row.getAsJsonObject().get("id").getAsString()));
        return Endpoints.ok("Deleted.");
    }
}
