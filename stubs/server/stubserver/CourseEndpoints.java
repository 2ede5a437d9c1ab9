/*
 * The course endpoints of the app's API server: a course's detail and curriculum, its tutor's card and enrolment,
 * each computed from the state (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Besides its four routes, this class supplies the error replies, the user id, the enrolment
 * lookup, the course summary and the course detail that CartEndpoints and other handlers call.
 */
final class CourseEndpoints {

    private CourseEndpoints() {
    }

    static void register(StubServer server) {
        server.route("GET", "course/{id}", CourseEndpoints::courseDetail);
        server.route("GET", "author/{id}", CourseEndpoints::author);
        server.route("GET", "enroll/course/{id}", CourseEndpoints::enrollStatus);
        server.route("POST", "enroll/course", CourseEndpoints::enroll);
    }

    /**
     * The body is the message with a "code" field equal to the HTTP status, for example 404 for
     * both.
     */
    static Response error(int code, String msg) {
        JsonObject body = Endpoints.message(msg);
        body.addProperty("code", code);
        return Response.json(code, body);
    }

    /**
     * Throws a NullPointerException when no user is signed in. Callers check request.user first.
     */
    static int userId(Request request) {
        return request.user.get("id").getAsInt();
    }

    /**
     * Returns the first enrolment row whose user_id and course_id, both compared as ints, match.
     * Returns null when none does.
     */
    static JsonObject enrollment(State state, int userId, int courseId) {
        for (JsonObject row : CatalogueEndpoints.rows(state, "enrollments", row -> row.get("user_id").getAsInt() == userId
                && row.get("course_id").getAsInt() == courseId)) {
            return row;
        }
        return null;
    }

    /** A course as lists and orders carry it. */
    static JsonObject summary(JsonObject course) {
        JsonObject summary = new JsonObject();
        for (String field : new String[]{"id", "course_name", "description", "image", "payment_mode", "amount"}) {
            summary.add(field, course.get(field));
        }
        return summary;
    }

    /** Strings of the seed as the app's {value} objects. */
    private static JsonArray values(JsonObject course, String field) {
        JsonArray values = new JsonArray();
        if (course.has(field)) {
            for (JsonElement text : course.getAsJsonArray(field)) {
                JsonObject value = new JsonObject();
                value.add("value", text);
                values.add(value);
            }
        }
        return values;
    }

    /**
     * A one-element array holding {"total_duration": seconds}.
     */
    private static JsonArray duration(double seconds) {
        JsonObject total = new JsonObject();
        total.addProperty("total_duration", seconds);
        JsonArray list = new JsonArray();
        list.add(total);
        return list;
    }

    /**
     * No sign-in is needed to see a course.
     */
    private static Response courseDetail(Request request, State state) {
        JsonObject course = state.find("courses", "id", request.pathParams.get("id"));
        if (course == null) {
            return error(404, "The course was not found.");
        }
        return Response.json(200, Endpoints.success(200, detail(request, course)));
    }

    /** The course with its curriculum, each chapter and the course counting their videos and their length. */
    static JsonObject detail(Request request, JsonObject course) {
        JsonObject detail = course.deepCopy();
        JsonArray topics = course.has("topics") ? course.getAsJsonArray("topics").deepCopy() : new JsonArray();
        int videos = 0;
        double seconds = 0;
        for (JsonElement topicElement : topics) {
            JsonObject topic = topicElement.getAsJsonObject();
            topic.addProperty("course_id", course.get("id").getAsInt());
            for (JsonElement chapterElement : topic.getAsJsonArray("chapters")) {
                JsonObject chapter = chapterElement.getAsJsonObject();
                double chapterSeconds = 0;
                for (JsonElement video : chapter.getAsJsonArray("videos")) {
                    chapterSeconds += video.getAsJsonObject().get("duration").getAsDouble();
                    JsonObject links = video.getAsJsonObject().getAsJsonObject("download_links_object");
                    if (links != null) {
                        links.addProperty("cdn_prefix", "http://" + request.host + links.get("cdn_prefix").getAsString());
                    }
                }
                // A chapter with videos of 120 and 300 seconds gets videos_count 2 and
                // total_duration 420.
                chapter.addProperty("videos_count", chapter.getAsJsonArray("videos").size());
                chapter.add("videos_duration", duration(chapterSeconds));
                // The course totals add up the counts and lengths of every chapter of every topic.
                videos += chapter.getAsJsonArray("videos").size();
                seconds += chapterSeconds;
            }
        }
        detail.add("topics", topics);
        detail.addProperty("videos_count", videos);
        detail.add("videos_duration", duration(seconds));
        detail.add("includes", values(course, "includes"));
        detail.add("requirements", values(course, "requirements"));
        if (course.has("intro_video")) {
            // The intro video path is made absolute in the same way, in the copy only.
            detail.addProperty("intro_video", "http://" + request.host + course.get("intro_video").getAsString());
        }
        return detail;
    }

    /** A tutor's card: who they are, with the courses they published. */
    private static Response author(Request request, State state) {
        JsonObject author = state.find("authors", "id", request.pathParams.get("id"));
        if (author == null) {
            return error(404, "The tutor was not found.");
        }
        JsonObject response = TutorEndpoints.authorDetail(author);
        JsonArray courses = new JsonArray();
        // Adds the tutor's full course rows, matched on the course's user_id, rather than
        // summaries.
        CatalogueEndpoints.rows(state, "courses", course -> course.get("user_id").getAsInt() == author.get("id").getAsInt())
                .forEach(courses::add);
        response.add("published_courses", courses);
        // Whether the user (named, or signed in) follows the tutor and gets their notifications, and the tutor's counts
        String userId = request.query.getOrDefault("userId", request.user == null ? null : request.user.get("id").getAsString());
        // The userId query value is parsed as an int and takes priority over the signed-in user.
        // With neither, follow stays null.
        JsonObject follow = userId == null ? null : TutorEndpoints.followOf(state, Integer.parseInt(userId), author.get("id").getAsInt());
        JsonObject status = new JsonObject();
        // Without a follow row, both flags report 0.
        status.addProperty("follow", follow == null ? 0 : follow.get("follow").getAsInt());
        status.addProperty("notification", follow == null ? 0 : follow.get("notification").getAsInt());
        response.add("follow", status);
        JsonObject counts = new JsonObject();
        counts.add("students_count", author.get("students_count"));
        response.add("author", counts);
        return Response.json(200, Endpoints.success(200, response));
    }

    private static Response enrollStatus(Request request, State state) {
        if (request.user == null) {
            return error(401, "Unauthenticated.");
        }
        // The path id is parsed as an int. A user with no enrolment gets a 404, not an empty
        // success.
        JsonObject enrollment = enrollment(state, userId(request), Integer.parseInt(request.pathParams.get("id")));
        if (enrollment == null) {
            return error(404, "You are not enrolled in this course.");
        }
        return Response.json(200, Endpoints.success(200, enrollment));
    }

    /** Enrols the user in a free course; a paid one is bought through the cart. */
    private static Response enroll(Request request, State state) {
        if (request.user == null) {
            return error(401, "Unauthenticated.");
        }
        JsonObject course = state.find("courses", "id", request.value("course_id"));
        if (course == null) {
            return error(404, "The course was not found.");
        }
        // payment_mode is compared with "free" ignoring case, so "Free" counts as free.
        if (!"free".equalsIgnoreCase(course.get("payment_mode").getAsString())) {
            return error(422, "This course is not free.");
        }
        JsonObject enrollment = enrollment(state, userId(request), course.get("id").getAsInt());
        // An existing enrolment is returned unchanged with its original created_at, so repeating
        // the call creates no duplicate.
        if (enrollment == null) {
            enrollment = new JsonObject();
            enrollment.addProperty("user_id", userId(request));
            enrollment.add("course_id", course.get("id"));
            enrollment.addProperty("created_at", java.time.LocalDateTime.now().format(State.TIME));
            state.table("enrollments").add(enrollment);
        }
        return Response.json(200, Endpoints.success(200, enrollment));
    }
}
