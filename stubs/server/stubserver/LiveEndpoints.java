/*
 * The live endpoints of the app's API server: the live batches a user subscribed to with their classes today, and a
 * class's chat (its stored messages, new messages and who joins or leaves, broadcast through the Pusher stand-in),
 * each computed from the state (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class LiveEndpoints {

    private LiveEndpoints() {
    }

    static void register(StubServer server) {
        server.route("GET", "students/live/courses", LiveEndpoints::batches);
        server.route("POST", "live/chat", (request, state) -> message(server, request, state));
        server.route("POST", "live/chat/event", (request, state) -> joinOrLeave(server, request, state));
        server.route("GET", "live/chat/load/{channel}", LiveEndpoints::history);
    }

    /** How many watch the channel's class now. */
    private static int watching(State state, String channel) {
        return CatalogueEndpoints.rows(state, "live_watchers", row -> row.get("channel").getAsString().equals(channel)).size();
    }

    /** An event's data: the member (as JSON text), the text, the time and how many watch. */
    private static JsonObject eventData(State state, Request request, String message, String published) {
        JsonObject data = new JsonObject();
        data.addProperty("user", request.value("user"));
        data.addProperty("message", message);
        data.addProperty("published", published);
        data.addProperty("count", String.valueOf(watching(state, request.value("channel"))));
        return data;
    }

    /** A chat message: kept with its channel and broadcast to the channel's subscribers; an empty one is refused. */
    private static Response message(StubServer server, Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String text = request.value("message");
        if (text == null || text.trim().isEmpty() || request.value("channel") == null) {
            return CourseEndpoints.error(422, "The message is required.");
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", state.nextId("live_chat_messages"));
        message.addProperty("channel", request.value("channel"));
        message.addProperty("user", request.value("user"));
        message.addProperty("message", text);
        message.addProperty("published", java.time.LocalDateTime.now().format(State.TIME));
        state.table("live_chat_messages").add(message);
        server.pusher().broadcast(request.value("channel"), "NewMessage", eventData(state, request, text, message.get("published").getAsString()));
        return Endpoints.ok("Sent.");
    }

    /** A member joins (JoinChannel) or leaves (LeaveChannel) a channel; the count follows and is broadcast. */
    private static Response joinOrLeave(StubServer server, Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String channel = request.value("channel");
        String event = request.value("event");
        int userId = request.user.get("id").getAsInt();
        state.removeIf("live_watchers", row -> row.getAsJsonObject().get("channel").getAsString().equals(channel)
                && row.getAsJsonObject().get("user_id").getAsInt() == userId);
        if ("JoinChannel".equals(event)) {
            JsonObject watcher = new JsonObject();
            watcher.addProperty("channel", channel);
            watcher.addProperty("user_id", userId);
            state.table("live_watchers").add(watcher);
        } else if (!"LeaveChannel".equals(event)) {
            return CourseEndpoints.error(422, "Unknown event.");
        }
        server.pusher().broadcast(channel, event, eventData(state, request, "JoinChannel".equals(event) ? "joined" : "left",
                java.time.LocalDateTime.now().format(State.TIME)));
        return Endpoints.ok(event);
    }

    /** A channel's messages, newest first, 10 a page; each member is JSON text kept as a JSON string. */
    private static Response history(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String channel = request.pathParams.get("channel");
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonObject row : CatalogueEndpoints.rows(state, "live_chat_messages", row -> row.get("channel").getAsString().equals(channel))) {
            JsonObject message = row.deepCopy();
            message.addProperty("user", new com.google.gson.Gson().toJson(row.get("user").getAsString()));
            rows.add(0, message);
        }
        return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(rows, CatalogueEndpoints.intParam(request, "page", 1), 10,
                "live/chat/load/" + channel)));
    }

    /** The user's batches with how many classes each has today; with batch_id, that batch with today's classes. */
    private static Response batches(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        int userId = request.user.get("id").getAsInt();
        String batchId = request.query.get("batch_id");
        String today = LocalDate.now().toString();
        JsonArray response = new JsonArray();
        for (JsonObject subscription : CatalogueEndpoints.rows(state, "live_subscriptions", row -> row.get("user_id").getAsInt() == userId
                && (batchId == null || row.get("batch_id").getAsString().equals(batchId)))) {
            JsonObject batch = state.find("live_batches", "id", subscription.get("batch_id").getAsString());
            JsonObject course = new JsonObject();
            course.add("id", batch.get("id"));
            course.add("batch_name", batch.get("batch_name"));
            course.add("image", batch.get("image"));
            JsonArray todayClasses = new JsonArray();
            for (JsonElement element : batch.getAsJsonArray("classes")) {
                JsonObject live = element.getAsJsonObject().deepCopy();
                live.addProperty("schedule_date", LocalDate.now().plusDays(live.remove("day_offset").getAsLong()).toString());
                if (live.get("schedule_date").getAsString().equals(today)) {
                    todayClasses.add(live);
                }
            }
            course.addProperty("todayclass_count", todayClasses.size());
            if (batchId != null) {
                course.add("today_classes", todayClasses);
            }
            JsonObject item = new JsonObject();
            item.add("live_course", course);
            response.add(item);
        }
        return Response.json(200, Endpoints.success(200, response));
    }
}
