/*
 * The catalogue endpoints of the app's API server: banners, the home dashboard's sections, course lists and
 * YouTube classes, each computed from the state (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

final class CatalogueEndpoints {


    private CatalogueEndpoints() {
    }

    static void register(StubServer server) {
        server.route("GET", "banner", CatalogueEndpoints::banners);
        server.route("GET", "dynamic/home", CatalogueEndpoints::home);
        server.route("GET", "courselist", CatalogueEndpoints::courseList);
        server.route("GET", "youtube/channel", CatalogueEndpoints::channelOfCategory);
        server.route("GET", "youtube/scheduled/classes/{channelId}", CatalogueEndpoints::youtubeClasses);
        server.route("GET", "dynamic/{list}", CatalogueEndpoints::viewAll);
        server.route("GET", "basecategoryfilter", CatalogueEndpoints::filterTree);
        server.route("GET", "search", CatalogueEndpoints::search);
    }

    static int intParam(Request request, String name, int fallback) {
        String value = request.query.get(name);
        return value == null || value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    static List<JsonObject> rows(State state, String table, Predicate<JsonObject> keep) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : state.table(table)) {
            if (keep.test(row.getAsJsonObject())) {
                rows.add(row.getAsJsonObject());
            }
        }
        return rows;
    }

    /** A Laravel paginator of one page of the rows; next_page_url is null on the last page. */
    static JsonObject page(List<JsonObject> rows, int page, int perPage, String path) {
        int from = Math.min((page - 1) * perPage, rows.size());
        int to = Math.min(from + perPage, rows.size());
        int lastPage = Math.max(1, (rows.size() + perPage - 1) / perPage);
        JsonArray data = new JsonArray();
        rows.subList(from, to).forEach(data::add);
        JsonObject paginator = new JsonObject();
        paginator.addProperty("current_page", page);
        paginator.add("data", data);
        // These URLs are relative to the API root here, unlike Laravel's paginator, which builds
        // them and path from the full request URL.
        paginator.addProperty("first_page_url", path + "?page=1");
        // from is always the start index plus one and to the end index here, unlike Laravel, which
        // gives null for both when the page holds no rows; e.g. 5 rows, page 2 at 10 per page
        // gives from 6 and to 5.
        paginator.addProperty("from", from + 1);
        paginator.addProperty("last_page", lastPage);
        paginator.addProperty("last_page_url", path + "?page=" + lastPage);
        paginator.addProperty("next_page_url", page < lastPage ? path + "?page=" + (page + 1) : null);
        paginator.addProperty("path", path);
        paginator.addProperty("per_page", String.valueOf(perPage));
        paginator.addProperty("prev_page_url", page > 1 ? path + "?page=" + (page - 1) : null);
        paginator.addProperty("to", to);
        paginator.addProperty("total", rows.size());
        return paginator;
    }

    /** Banners of a client ("institute" or "edustore"), of one institute or one author when named. */
    private static Response banners(Request request, State state) {
        String client = request.query.get("client");
        String clientId = request.query.get("client_id");
        String authorId = request.query.get("author_id");
        JsonArray banners = new JsonArray();
        rows(state, "banners", banner -> (client == null || client.equals(banner.get("client").getAsString()))
                && (clientId == null || (!banner.get("client_id").isJsonNull() && clientId.equals(banner.get("client_id").getAsString())))
                && (authorId == null || (banner.has("author_id") && authorId.equals(banner.get("author_id").getAsString()))))
                .forEach(banners::add);
        return Response.json(200, Endpoints.success(200, banners));
    }

    /** The courses of a list type: featured, popular (most enrolled first), popular_free, or all (newest first). */
    static List<JsonObject> courses(State state, String type, int categoryId, int subcategoryId, String search) {
        List<JsonObject> courses = rows(state, "courses", course ->
                (!"featured".equals(type) || course.get("featured").getAsInt() == 1)
                        && (!"popular_free".equals(type) || "free".equals(course.get("payment_mode").getAsString()))
                        && (categoryId <= 0 || course.get("category").getAsInt() == categoryId)
                        && (subcategoryId <= 0 || course.get("sub_category").getAsInt() == subcategoryId)
                        && (search == null || search.isEmpty() || course.get("course_name").getAsString().toLowerCase().contains(search.toLowerCase())));
        if ("popular".equals(type) || "popular_free".equals(type)) {
            courses.sort(Comparator.comparingInt((JsonObject course) -> course.get("students_course_count").getAsInt()).reversed());
        } else {
            courses.sort(Comparator.comparing((JsonObject course) -> course.get("created_at").getAsString()).reversed());
        }
        return courses;
    }

    private static Response courseList(Request request, State state) {
        List<JsonObject> courses = courses(state, request.query.get("type"), intParam(request, "category_id", -1),
                intParam(request, "subcategory_id", -1), request.query.get("search"));
        int tutorId = intParam(request, "tutor_id", -1);
        courses.removeIf(course -> tutorId > 0 && course.get("user_id").getAsInt() != tutorId);
        sort(courses, request.query.get("sort"), "students_course_count");
        return Response.json(200, Endpoints.success(200, page(courses, intParam(request, "page", 1), intParam(request, "perPageCount", 10), "courselist")));
    }

    /** The classes of a channel, newest first: "scheduled" ones are those still to come. */
    static List<JsonObject> classes(State state, String channelId, String eventType) {
        List<JsonObject> classes = rows(state, "youtube_classes", row -> (channelId == null || channelId.equals(row.get("channel_id").getAsString()))
                && (!"scheduled".equals(eventType) || row.get("scheduled").getAsString().equals("upcoming")));
        classes.sort(Comparator.comparing((JsonObject row) -> row.get("scheduled_for").getAsString()).reversed());
        return classes;
    }

    private static Response youtubeClasses(Request request, State state) {
        String channelId = request.pathParams.get("channelId");
        JsonObject paginator = page(classes(state, channelId, request.query.get("event_type")), intParam(request, "page", 1), 10,
                "youtube/scheduled/classes/" + channelId);
        paginator.addProperty("channel_id", channelId);
        return Response.json(200, Endpoints.success(200, paginator));
    }

    private static Response channelOfCategory(Request request, State state) {
        JsonObject category = state.find("categories", "id", request.query.get("id"));
        if (category == null) {
            return Response.json(404, Endpoints.message("The category has no channel."));
        }
        JsonObject response = new JsonObject();
        response.add("channel_id", category.get("channel_id"));
        return Response.json(200, Endpoints.success(200, response));
    }

    /**
     * The home dashboard: the active sections in their order, each with its first page of content, limited to
     * the categories the signed-in user prefers when there are any.
     */
    private static Response home(Request request, State state) {
        int perPage = intParam(request, "perPageCount", 10);
        List<Integer> preferred = new ArrayList<>();
        if (request.user != null) {
            for (JsonObject row : rows(state, "preferences", row -> row.get("user_id").getAsInt() == request.user.get("id").getAsInt())) {
                preferred.add(row.get("category_id").getAsInt());
            }
        }
        Predicate<JsonElement> inPreferences = row -> preferred.isEmpty() || preferred.contains(row.getAsJsonObject().get("category").getAsInt());
        List<JsonObject> sections = rows(state, "home_sections", section -> section.get("isActive").getAsInt() == 1);
        sections.sort(Comparator.comparingInt(section -> section.get("sort_order").getAsInt()));
        JsonArray response = new JsonArray();
        for (JsonObject config : sections) {
            JsonObject section = config.deepCopy();
            String filter = config.get("filter").getAsString();
            switch (config.get("type").getAsString()) {
                case "course":
                    List<JsonObject> courses = courses(state, filter, -1, -1, null);
                    courses.removeIf(course -> !inPreferences.test(course));
                    section.add("courses", page(courses, 1, perPage, "dynamic/course"));
                    break;
                case "quiz":
                    JsonObject quizzes = new JsonObject();
                    JsonArray data = new JsonArray();
                    rows(state, "quizzes", quiz -> preferred.isEmpty() || preferred.contains(quiz.get("category_id").getAsInt())).forEach(data::add);
                    quizzes.add("data", data);
                    section.add("quizzes", quizzes);
                    break;
                case "youtube":
                    JsonObject original = new JsonObject();
                    original.addProperty("code", 200);
                    original.addProperty("status", "success");
                    original.add("response", page(classes(state, null, filter), 1, perPage, "dynamic/youtube_live"));
                    JsonObject youtubelives = new JsonObject();
                    youtubelives.add("original", original);
                    section.add("youtubelives", youtubelives);
                    break;
                default:
                    break;
            }
            response.add(section);
        }
        return Response.json(200, Endpoints.success(200, response));
    }

    /**
     * Orders rows as a list's sort asks: by popularity (this count, highest first), newest ("newest", or "1" where
     * the app sends numbers) or oldest ("oldest", "2"); any other value keeps the list's own order.
     */
    static void sort(List<JsonObject> rows, String sort, String popularity) {
        String by = sort == null ? "" : sort.toLowerCase();
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject row) -> row.get("created_at").getAsString()).reversed();
        if (by.equals("popularity")) {
            rows.sort(Comparator.comparingInt((JsonObject row) -> row.get(popularity).getAsInt()).reversed());
        } else if (by.equals("newest") || by.equals("1")) {
            rows.sort(newest);
        } else if (by.equals("oldest") || by.equals("2")) {
            rows.sort(newest.reversed());
        }
    }

    /** A quiz as lists show it, with its subject. */
    static JsonObject quizWithSubject(State state, JsonObject quiz) {
        JsonObject row = quiz.deepCopy();
        JsonObject category = state.find("categories", "id", quiz.get("category_id").getAsString());
        for (JsonElement subject : category.getAsJsonArray("subject")) {
            if (subject.getAsJsonObject().get("id").getAsInt() == quiz.get("subject_id").getAsInt()) {
                row.add("subject", subject);
            }
        }
        return row;
    }

    /** The quizzes of a category, sub-category and subject (none given, all), whose title holds the search. */
    static List<JsonObject> quizzes(State state, int categoryId, int subcategoryId, int subjectId, String search) {
        List<JsonObject> quizzes = new ArrayList<>();
        for (JsonObject quiz : rows(state, "quizzes", quiz -> (categoryId <= 0 || quiz.get("category_id").getAsInt() == categoryId)
                && (subcategoryId <= 0 || quiz.get("sub_category_id").getAsInt() == subcategoryId)
                && (subjectId <= 0 || quiz.get("subject_id").getAsInt() == subjectId)
                && (search == null || quiz.get("title").getAsString().toLowerCase().contains(search.toLowerCase())))) {
            quizzes.add(quizWithSubject(state, quiz));
        }
        quizzes.sort(Comparator.comparing((JsonObject quiz) -> quiz.get("created_at").getAsString()).reversed());
        return quizzes;
    }

    /** The "view all" lists: dynamic/course, featured_courses, popular_course, popular_free_courses, quiz and youtube_live. */
    private static Response viewAll(Request request, State state) {
        String list = request.pathParams.get("list");
        String search = request.query.get("search");
        int categoryId = intParam(request, "category_id", -1), subcategoryId = intParam(request, "subcategory_id", -1);
        List<JsonObject> rows;
        if (list.equals("quiz")) {
            rows = quizzes(state, categoryId, subcategoryId, intParam(request, "subject_id", -1), search);
            sort(rows, request.query.get("sort"), "students_quiz_count");
        } else if (list.equals("youtube_live")) {
            rows = classes(state, null, "all");
        } else {
            String type = list.equals("featured_courses") ? "featured" : list.equals("popular_course") ? "popular"
                    : list.equals("popular_free_courses") ? "popular_free" : list.equals("course") ? "all" : null;
            if (type == null) {
                return Response.json(404, Endpoints.message("Not found"));
            }
            rows = courses(state, type, categoryId, subcategoryId, search);
            sort(rows, request.query.get("sort"), "students_course_count");
        }
        return Response.json(200, Endpoints.success(200, page(rows, intParam(request, "page", 1), intParam(request, "perPageCount", 15), "dynamic/" + list)));
    }

    /** The filter sheet's tree: each category with its sub-categories ("options") and subjects. */
    private static Response filterTree(Request request, State state) {
        return Response.json(200, Endpoints.success(200, state.table("categories")));
    }

    /** A tutor as search lists them. */
    private static JsonObject tutor(JsonObject author) {
        JsonObject user = new JsonObject();
        user.add("id", author.get("id"));
        user.add("name", author.get("name"));
        JsonObject info = new JsonObject();
        info.add("profile_pic", author.get("pic"));
        JsonObject tutor = new JsonObject();
        tutor.add("id", author.get("id"));
        tutor.add("user_id", author.get("id"));
        tutor.add("type", author.get("type"));
        tutor.add("about", author.get("about"));
        tutor.add("user", user);
        tutor.add("user_info", info);
        return tutor;
    }

    /** Searches course, quiz or tutor names (mode), the first page of each, newest first. */
    private static Response search(Request request, State state) {
        String query = request.query.getOrDefault("search", "");
        String mode = request.query.get("mode");
        int page = intParam(request, "page", 1), perPage = intParam(request, "per_page", 20);
        List<JsonObject> courses = new ArrayList<>(), quizzes = new ArrayList<>(), tutors = new ArrayList<>();
        if (mode == null || mode.equals("course")) {
            courses = courses(state, "all", -1, -1, query);
        }
        if (mode == null || mode.equals("quiz")) {
            quizzes = quizzes(state, -1, -1, -1, query);
        }
        if (mode == null || mode.equals("tutor")) {
            for (JsonObject author : rows(state, "authors", author -> author.get("name").getAsString().toLowerCase().contains(query.toLowerCase()))) {
                tutors.add(tutor(author));
            }
        }
        JsonObject response = new JsonObject();
        response.add("course", page(courses, page, perPage, "search"));
        response.add("quiz", page(quizzes, page, perPage, "search"));
        response.add("tutor", page(tutors, page, perPage, "search"));
        return Response.json(200, Endpoints.success(200, response));
    }
}
