/*
 * The tutor endpoints of the app's API server: top educators and institutes, a tutor's courses, quizzes and
 * channels, and following them, each computed from the state (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;

final class TutorEndpoints {

    private TutorEndpoints() {
    }

    static void register(StubServer server) {
        server.route("GET", "top/educators", (request, state) -> topTutors(request, state, "educator"));
        server.route("GET", "top/institutes", (request, state) -> topTutors(request, state, "institute"));
        server.route("POST", "user-follow", TutorEndpoints::follow);
        server.route("GET", "tutordata/{id}", TutorEndpoints::tutorData);
        server.route("GET", "user/following", TutorEndpoints::following);
    }

    static JsonObject followOf(State state, int userId, int tutorId) {
        for (JsonObject row : CatalogueEndpoints.rows(state, "follows", row -> row.get("user_id").getAsInt() == userId
                && row.get("tutor_id").getAsInt() == tutorId)) {
            return row;
        }
        return null;
    }

    private static boolean follows(State state, Request request, JsonObject author) {
        JsonObject follow = request.user == null ? null : followOf(state, request.user.get("id").getAsInt(), author.get("id").getAsInt());
        return follow != null && follow.get("follow").getAsInt() == 1;
    }

    /** Whether the tutor published a course in this category and sub-category (an absent or non-numeric one is any). */
    private static boolean teaches(State state, JsonObject author, String categoryId, String subcategoryId) {
        return !CatalogueEndpoints.rows(state, "courses", course -> course.get("user_id").getAsInt() == author.get("id").getAsInt()
                && (categoryId == null || !categoryId.matches("\\d+") || course.get("category").getAsString().equals(categoryId))
                && (subcategoryId == null || !subcategoryId.matches("[1-9]\\d*") || course.get("sub_category").getAsString().equals(subcategoryId))).isEmpty();
    }

    /** An author as the app's lists read them, with the average rating as a list. */
    static JsonObject authorDetail(JsonObject author) {
        JsonObject detail = author.deepCopy();
        JsonObject rating = new JsonObject();
        rating.add("author_id", author.get("id"));
        rating.add("rating_avg", author.get("rating_avg"));
        JsonArray ratings = new JsonArray();
        ratings.add(rating);
        detail.add("rating_avg", ratings);
        return detail;
    }

    /**
     * Educators or institutes the user does not follow yet, who teach in the chosen preference and sub-category,
     * whose name holds the search, ordered as the sort asks (most followers first by default), paged.
     */
    private static Response topTutors(Request request, State state, String type) {
        String search = request.query.get("search");
        List<JsonObject> tutors = CatalogueEndpoints.rows(state, "authors", author -> author.get("type").getAsString().equals(type)
                && !follows(state, request, author)
                && (search == null || author.get("name").getAsString().toLowerCase().contains(search.toLowerCase()))
                && teaches(state, author, request.query.get("selected_preference_id"), request.query.get("subcategory_id")));
        String sort = request.query.getOrDefault("sort", "");
        if (sort.equals("Enrolled Student") || sort.equals("Max watch time")) {
            tutors.sort(Comparator.comparingInt((JsonObject row) -> row.get("students_count").getAsInt()).reversed());
        } else if (sort.equals("Newest")) {
            CatalogueEndpoints.sort(tutors, sort, "follower_count");
        } else {
            tutors.sort(Comparator.comparingInt((JsonObject row) -> row.get("follower_count").getAsInt()).reversed());
        }
        tutors.replaceAll(TutorEndpoints::authorDetail);
        return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(tutors, CatalogueEndpoints.intParam(request, "page", 1),
                CatalogueEndpoints.intParam(request, "perPageCount", 10), "top/" + type + "s")));
    }

    /**
     * A tutor's published courses and quizzes, newest first, paged as type "course" or "quiz" asks; for type "all"
     * their first pages with the tutor's YouTube channels.
     */
    private static Response tutorData(Request request, State state) {
        JsonObject author = state.find("authors", "id", request.pathParams.get("id"));
        if (author == null) {
            return Response.json(404, Endpoints.message("The tutor was not found."));
        }
        int authorId = author.get("id").getAsInt();
        List<JsonObject> courses = CatalogueEndpoints.rows(state, "courses", course -> course.get("user_id").getAsInt() == authorId
                && "published".equals(course.get("status").getAsString()));
        List<JsonObject> quizzes = CatalogueEndpoints.rows(state, "quizzes", quiz -> quiz.get("user_id").getAsInt() == authorId);
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject row) -> row.get("created_at").getAsString()).reversed();
        courses.sort(newest);
        quizzes.sort(newest);
        String path = "tutordata/" + authorId;
        int page = CatalogueEndpoints.intParam(request, "page", 1);
        int perPage = CatalogueEndpoints.intParam(request, "perPageCount", 10);
        switch (request.query.getOrDefault("type", "all")) {
            case "course":
                return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(courses, page, perPage, path)));
            case "quiz":
                return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(quizzes, page, perPage, path)));
            default:
                JsonObject all = new JsonObject();
                all.add("courses", CatalogueEndpoints.page(courses, 1, perPage, path));
                all.add("quizzes", CatalogueEndpoints.page(quizzes, 1, perPage, path));
                all.add("youtube", CatalogueEndpoints.page(CatalogueEndpoints.rows(state, "channels",
                        channel -> channel.get("user_id").getAsInt() == authorId), 1, perPage, path));
                return Response.json(200, Endpoints.success(200, all));
        }
    }

    /** The educators or institutes that the user follows. */
    private static Response following(Request request, State state) {
        if (request.user == null) {
            return Response.json(401, Endpoints.message("Unauthenticated."));
        }
        List<JsonObject> tutors = CatalogueEndpoints.rows(state, "authors", author -> author.get("type").getAsString().equals(request.query.get("type"))
                && follows(state, request, author));
        tutors.replaceAll(TutorEndpoints::authorDetail);
        return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(tutors, 1, tutors.size() + 1, "user/following")));
    }

    /** Toggles the user's follow of a tutor, or the tutor's notifications; status is the new state, "1" or "0". */
    private static Response follow(Request request, State state) {
        if (request.user == null) {
            return Response.json(401, Endpoints.message("Unauthenticated."));
        }
        // A tutor, or on the forum a learner
        JsonObject author = ForumEndpoints.person(state, request.value("tutor_id"));
        if (author == null) {
            return Response.json(404, Endpoints.message("The tutor was not found."));
        }
        String type = "notification".equals(request.value("type")) ? "notification" : "follow";
        JsonObject follow = followOf(state, request.user.get("id").getAsInt(), author.get("id").getAsInt());
        if (follow == null) {
            follow = new JsonObject();
            follow.add("user_id", request.user.get("id"));
            follow.add("tutor_id", author.get("id"));
            follow.addProperty("follow", 0);
            follow.addProperty("notification", 0);
            state.table("follows").add(follow);
        }
        int now = 1 - follow.get(type).getAsInt();
        follow.addProperty(type, now);
        if (type.equals("follow") && author.has("follower_count")) {
            author.addProperty("follower_count", author.get("follower_count").getAsInt() + (now == 1 ? 1 : -1));
        }
        String name = author.get("name").getAsString();
        JsonObject message = new JsonObject();
        message.addProperty("message", (now == 1 ? "You are now following " : "You unfollowed ") + name);
        message.addProperty("msg", "Notifications from " + name + (now == 1 ? " are on" : " are off"));
        message.add("followerCount", author.get("follower_count"));
        message.add("students_count", author.get("students_count"));
        JsonObject body = new JsonObject();
        body.addProperty("status", String.valueOf(now));
        body.addProperty("code", 200);
        body.add("response", message);
        return Response.json(200, body);
    }
}
