/*
 * The learning endpoints of the app's API server: the user's courses and counters, an enrolled course's content,
 * views and likes of its videos, and the course's chat with its tutor, each computed from the state (part of the
 * stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class LearnEndpoints {

    private LearnEndpoints() {
    }

    static void register(StubServer server) {
        server.route("GET", "enroll/course", LearnEndpoints::myCourses);
        server.route("GET", "student/dashboard", LearnEndpoints::dashboard);
        server.route("GET", "student/course/{id}", LearnEndpoints::enrolledCourse);
        server.route("POST", "chapter/view-count", LearnEndpoints::viewOrLike);
        server.route("GET", "chat", LearnEndpoints::chat);
        server.route("POST", "chat", LearnEndpoints::postChat);
        server.route("DELETE", "chat/{id}", LearnEndpoints::deleteChat);
    }

    private static List<JsonObject> viewsOf(State state, int userId) {
        return CatalogueEndpoints.rows(state, "video_views", row -> row.get("user_id").getAsInt() == userId);
    }

    /** The ids of a course's videos. */
    private static List<String> videoIds(JsonObject course) {
        List<String> ids = new ArrayList<>();
        if (course.has("topics")) {
            for (JsonElement topic : course.getAsJsonArray("topics")) {
                for (JsonElement chapter : topic.getAsJsonObject().getAsJsonArray("chapters")) {
                    for (JsonElement video : chapter.getAsJsonObject().getAsJsonArray("videos")) {
                        ids.add(video.getAsJsonObject().get("id").getAsString());
                    }
                }
            }
        }
        return ids;
    }

    /** The user's enrolments, latest first, each with its course and the videos of it the user watched. */
    private static Response myCourses(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        int userId = CourseEndpoints.userId(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject enrollment : CatalogueEndpoints.rows(state, "enrollments", row -> row.get("user_id").getAsInt() == userId)) {
            JsonObject course = state.find("courses", "id", enrollment.get("course_id").getAsString());
            JsonObject summary = CourseEndpoints.summary(course);
            summary.add("author", course.get("author"));
            summary.add("category", state.find("categories", "id", course.get("category").getAsString()));
            JsonArray log = new JsonArray();
            List<String> videos = videoIds(course);
            viewsOf(state, userId).stream().filter(view -> videos.contains(view.get("video_id").getAsString()))
                    .forEach(view -> log.add(view.get("video_id")));
            JsonObject row = enrollment.deepCopy();
            row.add("validity", course.get("validity"));
            row.add("completion_log", log);
            row.add("course", summary);
            rows.add(row);
        }
        rows.sort(Comparator.comparing((JsonObject row) -> row.get("created_at").getAsString()).reversed());
        return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(rows, CatalogueEndpoints.intParam(request, "page", 1),
                CatalogueEndpoints.intParam(request, "perPageCount", 25), "enroll/course")));
    }

    private static Response dashboard(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        int userId = CourseEndpoints.userId(request);
        JsonObject counts = new JsonObject();
        counts.addProperty("courses_count", CatalogueEndpoints.rows(state, "enrollments", row -> row.get("user_id").getAsInt() == userId).size());
        counts.addProperty("quizzes_count", CatalogueEndpoints.rows(state, "attempts", row -> row.get("user_id").getAsInt() == userId
                && row.get("submitted").getAsInt() == 1).size());
        return Response.json(200, Endpoints.success(200, counts));
    }

    /** The content of a course the user is enrolled in. */
    private static Response enrolledCourse(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject course = state.find("courses", "id", request.pathParams.get("id"));
        if (course == null || CourseEndpoints.enrollment(state, CourseEndpoints.userId(request), course.get("id").getAsInt()) == null) {
            return CourseEndpoints.error(403, "You are not enrolled in this course.");
        }
        return Response.json(200, Endpoints.success(200, CourseEndpoints.detail(request, course)));
    }

    /** "count" adds a view of the video by the user; "like" turns the user's like of it on or off. */
    private static Response viewOrLike(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        int userId = CourseEndpoints.userId(request);
        String videoId = request.query.get("video_id");
        JsonObject own = null;
        for (JsonObject view : viewsOf(state, userId)) {
            if (view.get("video_id").getAsString().equals(videoId)) {
                own = view;
            }
        }
        if (own == null) {
            own = new JsonObject();
            own.addProperty("user_id", userId);
            own.addProperty("video_id", videoId);
            own.addProperty("views", 0);
            own.addProperty("liked", 0);
            state.table("video_views").add(own);
        }
        if ("like".equals(request.query.get("type"))) {
            own.addProperty("liked", 1 - own.get("liked").getAsInt());
        } else {
            own.addProperty("views", own.get("views").getAsInt() + 1);
        }
        int views = 0;
        for (JsonObject view : CatalogueEndpoints.rows(state, "video_views", row -> row.get("video_id").getAsString().equals(videoId))) {
            views += view.get("views").getAsInt();
        }
        JsonObject response = new JsonObject();
        response.addProperty("like_video", own.get("liked").getAsString());
        response.addProperty("view_count", String.valueOf(views));
        return Response.json(200, Endpoints.success(200, response));
    }

    /** Whether the message is between the user and anyone in this course's chat. */
    private static boolean inThread(JsonObject message, int courseId, int userId) {
        return message.get("type_id").getAsInt() == courseId
                && (message.get("user_id").getAsInt() == userId || message.get("to_id").getAsInt() == userId);
    }

    /** The user's chat with the tutor of a course, oldest first. */
    private static Response chat(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        int courseId = CatalogueEndpoints.intParam(request, "type_id", -1);
        JsonArray messages = new JsonArray();
        CatalogueEndpoints.rows(state, "chat_messages", message -> inThread(message, courseId, CourseEndpoints.userId(request)))
                .forEach(messages::add);
        JsonObject response = new JsonObject();
        response.add("data", messages);
        return Response.json(200, Endpoints.success(200, response));
    }

    /** A message to the course's tutor: its text, or an image it carries, kept with the course. */
    private static Response postChat(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String comment = request.value("comment");
        String attachment = request.fileName("file");
        if ((comment == null || comment.trim().isEmpty()) && attachment == null) {
            return CourseEndpoints.error(422, "The message is empty.");
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", state.nextId("chat_messages"));
        message.addProperty("type", request.value("type"));
        message.addProperty("type_id", Integer.parseInt(request.value("type_id")));
        message.addProperty("user_id", CourseEndpoints.userId(request));
        message.addProperty("to_id", Integer.parseInt(request.value("to_id")));
        message.addProperty("comment", comment);
        message.addProperty("attachment", attachment);
        message.addProperty("published", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        state.table("chat_messages").add(message);
        return Response.json(200, Endpoints.success(200, message));
    }

    /** Deletes one of the user's own messages; another's is refused. */
    private static Response deleteChat(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject message = state.find("chat_messages", "id", request.pathParams.get("id"));
        if (message == null || message.get("user_id").getAsInt() != CourseEndpoints.userId(request)) {
            return CourseEndpoints.error(403, "You can delete only your own messages.");
        }
        state.table("chat_messages").remove(message);
        return Endpoints.ok("The message was deleted.");
    }
}
