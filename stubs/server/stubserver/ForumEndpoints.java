/*
 * The forum endpoints of the app's API server: the feed, new posts with their files, one's posts and bookmarks, likes,
 * bookmarks, hidden and reported posts, following authors, answers to questions, comments, their likes and replies,
 * the forum's terms and people to follow, each computed from the state (part of the stand-in for the app's API server).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;
import java.util.function.Predicate;

final class ForumEndpoints {

    private ForumEndpoints() {
    }

    static void register(StubServer server) {
        server.route("GET", "posts", (request, state) -> posts(request, state, post -> true));
        server.route("POST", "posts", (request, state) -> createPost(server, request, state));
        server.route("GET", "posts/comments", ForumEndpoints::comments);
        server.route("POST", "comments", (request, state) -> createComment(server, request, state));
        server.route("POST", "upvotes/comment", ForumEndpoints::likeComment);
        server.route("DELETE", "comments/{id}", ForumEndpoints::deleteComment);
        server.route("GET", "posts/mine", (request, state) -> posts(request, state, post -> post.get("user_id").getAsInt() == userId(request)));
        server.route("GET", "posts/bookmarks", (request, state) -> posts(request, state, post -> marked(state, "post_bookmarks", request, post)));
        server.route("POST", "upvotes", (request, state) -> toggle(request, state, "post_upvotes", "You liked the post.", "You removed your like."));
        server.route("POST", "bookmarks", (request, state) -> toggle(request, state, "post_bookmarks", "Bookmarked.", "Bookmark removed."));
        server.route("POST", "posts/hide", ForumEndpoints::hide);
        server.route("POST", "posts/report", ForumEndpoints::report);
        server.route("DELETE", "posts/{id}", ForumEndpoints::delete);
        server.route("POST", "posts/followuser", ForumEndpoints::followAuthor);
        server.route("POST", "users/response", ForumEndpoints::answer);
        server.route("GET", "get/tnc", ForumEndpoints::terms);
        // The app's path "top/users " reaches the server trimmed
        server.route("GET", "top/users", ForumEndpoints::usersToFollow);
    }

    private static int userId(Request request) {
        return request.user.get("id").getAsInt();
    }

    private static List<JsonObject> mine(State state, String table, Request request) {
        return CatalogueEndpoints.rows(state, table, row -> row.get("user_id").getAsInt() == userId(request));
    }

    private static boolean marked(State state, String table, Request request, JsonObject post) {
        return mine(state, table, request).stream().anyMatch(row -> row.get("post_id").getAsInt() == post.get("id").getAsInt());
    }

    private static int count(State state, String table, JsonObject post) {
        return CatalogueEndpoints.rows(state, table, row -> row.get("post_id").getAsInt() == post.get("id").getAsInt()).size();
    }

    /** A user or a tutor, as a post's author. */
    static JsonObject person(State state, String id) {
        JsonObject person = state.find("users", "id", id);
        return person != null ? person : state.find("authors", "id", id);
    }

    /** A post as the user sees it: its author (and whether the user follows them), counts, and the user's own marks and answers. */
    private static JsonObject render(Request request, State state, JsonObject row) {
        JsonObject post = row.deepCopy();
        JsonObject author = person(state, row.get("user_id").getAsString());
        JsonObject user = new JsonObject();
        user.add("id", author.get("id"));
        user.add("name", author.get("name"));
        JsonObject info = new JsonObject();
        info.add("profile_pic", author.has("avatar") ? author.get("avatar") : author.get("pic"));
        user.add("info", info);
        JsonArray following = new JsonArray();
        JsonObject follow = TutorEndpoints.followOf(state, userId(request), author.get("id").getAsInt());
        if (follow != null && follow.get("follow").getAsInt() == 1) {
            following.add(follow);
        }
        user.add("following", following);
        post.add("user", user);
        post.addProperty("public", 1);
        post.add("published", row.get("created_at"));
        post.addProperty("upvotes_count", count(state, "post_upvotes", row));
        post.addProperty("is_upvoted_count", marked(state, "post_upvotes", request, row) ? 1 : 0);
        post.addProperty("user_bookmark_count", marked(state, "post_bookmarks", request, row) ? 1 : 0);
        post.addProperty("comments_count", CatalogueEndpoints.rows(state, "comments", comment -> comment.get("post_id").getAsInt() == row.get("id").getAsInt()
                && comment.get("parent_id").getAsInt() == 0).size());
        post.addProperty("attempts_count", count(state, "post_attempts", row));
        JsonArray attempts = new JsonArray();
        for (JsonObject attempt : mine(state, "post_attempts", request)) {
            if (attempt.get("post_id").getAsInt() == row.get("id").getAsInt()) {
                for (JsonElement option : attempt.getAsJsonArray("options")) {
                    JsonObject chosen = new JsonObject();
                    chosen.add("attempted_id", option);
                    attempts.add(chosen);
                }
            }
        }
        post.add("attempts", attempts);
        if (row.has("attachments")) {
            for (JsonElement attachment : post.getAsJsonArray("attachments")) {
                JsonObject file = attachment.getAsJsonObject();
                file.addProperty("url", url(request, file.get("url").getAsString()));
            }
        }
        return post;
    }

    /**
     * The posts of a list that the user has not hidden (only one, when post_id names it), newest first unless the
     * filter's sort says otherwise, paged.
     */
    private static Response posts(Request request, State state, Predicate<JsonObject> list) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String postId = request.query.get("post_id");
        List<JsonObject> rows = CatalogueEndpoints.rows(state, "posts", post -> list.test(post) && !marked(state, "post_hidden", request, post)
                && (postId == null || post.get("id").getAsString().equals(postId)));
        rows.sort(Comparator.comparing((JsonObject post) -> post.get("created_at").getAsString()).thenComparingInt(post -> post.get("id").getAsInt()).reversed());
        List<JsonObject> rendered = new ArrayList<>();
        rows.forEach(row -> rendered.add(render(request, state, row)));
        CatalogueEndpoints.sort(rendered, request.query.get("filter"), "upvotes_count");
        return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(rendered, CatalogueEndpoints.intParam(request, "page", 1), 10, request.path)));
    }

    private static JsonObject post(Request request, State state) {
        return state.find("posts", "id", request.query.getOrDefault("post_id", request.pathParams.get("id")));
    }

    /** Marks the post for the user in this table, or takes the mark away when it is there. */
    private static Response toggle(Request request, State state, String table, String added, String removed) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject post = post(request, state);
        if (post == null) {
            return CourseEndpoints.error(404, "The post was not found.");
        }
        if (state.removeIf(table, row -> row.getAsJsonObject().get("user_id").getAsInt() == userId(request)
                && row.getAsJsonObject().get("post_id").getAsInt() == post.get("id").getAsInt())) {
            return Endpoints.ok(removed);
        }
        JsonObject mark = new JsonObject();
        mark.addProperty("user_id", userId(request));
        mark.add("post_id", post.get("id"));
        state.table(table).add(mark);
        return Endpoints.ok(added);
    }

    private static Response hide(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject post = post(request, state);
        if (post == null) {
            return CourseEndpoints.error(404, "The post was not found.");
        }
        if (!marked(state, "post_hidden", request, post)) {
            JsonObject hidden = new JsonObject();
            hidden.addProperty("user_id", userId(request));
            hidden.add("post_id", post.get("id"));
            state.table("post_hidden").add(hidden);
        }
        return Endpoints.ok("The post is hidden.");
    }

    private static Response report(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject post = post(request, state);
        if (post == null) {
            return CourseEndpoints.error(404, "The post was not found.");
        }
        JsonObject report = new JsonObject();
        report.addProperty("user_id", userId(request));
        report.add("post_id", post.get("id"));
        report.addProperty("reported_type", CatalogueEndpoints.intParam(request, "reported_type", 0));
        state.table("post_reports").add(report);
        return Endpoints.ok("The post is reported.");
    }

    private static String url(Request request, String path) {
        return "http://" + request.host + path;
    }

    /** A part's file, kept by the server, as an attachment: its address and whether it is a PDF or an image. */
    private static JsonObject attachment(StubServer server, Request request, String part, String folder) {
        String name = request.fileName(part);
        JsonObject attachment = new JsonObject();
        attachment.addProperty("url", server.upload(folder + "/" + System.nanoTime() + "-" + name, request.fileContents.get(part)));
        attachment.addProperty("type", name.toLowerCase().endsWith(".pdf") ? "pdf" : "image");
        return attachment;
    }

    /**
     * A new post: a text (type 0), one with its files (type 1), or a question (type 2) whose options map each text to
     * whether it is right (ques_type 0 MCQ, 1 MRQ, 2 true/false), with at least two options and a right one.
     */
    private static Response createPost(StubServer server, Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String type = request.value("type");
        String text = request.value("post");
        if (type == null || text == null || text.trim().isEmpty()) {
            return CourseEndpoints.error(422, "The post is required.");
        }
        JsonObject post = new JsonObject();
        int id = state.nextId("posts");
        post.addProperty("id", id);
        post.addProperty("user_id", userId(request));
        String category = request.value("category_id");
        post.addProperty("category_id", category == null || !category.matches("\\d+") ? 0 : Integer.parseInt(category));
        post.addProperty("type", type);
        post.addProperty("title", request.value("title") == null ? "" : request.value("title"));
        post.addProperty("post", text);
        post.addProperty("created_at", java.time.LocalDateTime.now().format(State.TIME));
        JsonArray attachments = new JsonArray();
        for (String part : request.files.keySet()) {
            attachments.add(attachment(server, request, part, "forum/posts"));
        }
        if (attachments.size() > 0) {
            post.add("attachments", attachments);
        }
        if (type.equals("2")) {
            JsonObject question = new JsonObject();
            question.addProperty("id", id * 10 + 1);
            question.addProperty("ques_type", Integer.parseInt(request.value("ques_type")));
            question.addProperty("solution", request.value("solution"));
            JsonArray options = new JsonArray();
            boolean anyRight = false;
            for (java.util.Map.Entry<String, JsonElement> choice : com.google.gson.JsonParser.parseString(request.value("options")).getAsJsonObject().entrySet()) {
                JsonObject option = new JsonObject();
                option.addProperty("id", (id * 10 + 1) * 10 + options.size() + 1);
                option.add("post_question_id", question.get("id"));
                option.addProperty("option", choice.getKey());
                option.addProperty("correct", choice.getValue().getAsBoolean() ? 1 : 0);
                anyRight |= choice.getValue().getAsBoolean();
                options.add(option);
            }
            if (options.size() < 2 || !anyRight) {
                return CourseEndpoints.error(422, "A question needs at least two options and a right one.");
            }
            question.add("options", options);
            JsonArray questions = new JsonArray();
            questions.add(question);
            post.add("questions", questions);
        }
        state.table("posts").add(post);
        return Response.json(200, Endpoints.success(200, render(request, state, post)));
    }

    /** A comment as the user sees it: its author, its likes and whether the user likes it, and its replies, oldest first. */
    private static JsonObject renderComment(Request request, State state, JsonObject row) {
        JsonObject comment = row.deepCopy();
        JsonObject author = person(state, row.get("user_id").getAsString());
        JsonObject user = new JsonObject();
        user.add("id", author.get("id"));
        user.add("name", author.get("name"));
        JsonObject info = new JsonObject();
        info.add("profile_pic", author.get("avatar"));
        user.add("info", info);
        comment.add("user", user);
        if (row.has("url")) {
            comment.addProperty("url", url(request, row.get("url").getAsString()));
        }
        List<JsonObject> likes = CatalogueEndpoints.rows(state, "comment_upvotes", like -> like.get("comment_id").getAsInt() == row.get("id").getAsInt());
        comment.addProperty("upvote_comments_count", likes.size());
        comment.addProperty("is_liked", likes.stream().anyMatch(like -> like.get("user_id").getAsInt() == userId(request)) ? 1 : 0);
        JsonArray replies = new JsonArray();
        for (JsonObject reply : CatalogueEndpoints.rows(state, "comments", reply -> reply.get("parent_id").getAsInt() == row.get("id").getAsInt())) {
            replies.add(renderComment(request, state, reply));
        }
        comment.add("all_replies", replies);
        return comment;
    }

    /** A post's comments, newest first, paged; with comment_id, only that comment. */
    private static Response comments(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String commentId = request.query.get("comment_id");
        List<JsonObject> rows = CatalogueEndpoints.rows(state, "comments", comment -> comment.get("post_id").getAsString().equals(request.query.get("post_id"))
                && (commentId == null ? comment.get("parent_id").getAsInt() == 0 : comment.get("id").getAsString().equals(commentId)));
        rows.sort(Comparator.comparing((JsonObject comment) -> comment.get("id").getAsInt()).reversed());
        List<JsonObject> rendered = new ArrayList<>();
        rows.forEach(row -> rendered.add(renderComment(request, state, row)));
        return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(rendered, CatalogueEndpoints.intParam(request, "page", 1), 10, request.path)));
    }

    /** A comment on a post, or a reply when parent_id names a comment of that post; with an image when one is sent. */
    private static Response createComment(StubServer server, Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String text = request.value("comment");
        JsonObject post = state.find("posts", "id", request.value("post_id"));
        if (post == null) {
            return CourseEndpoints.error(404, "The post was not found.");
        }
        if (text == null || text.trim().isEmpty()) {
            return CourseEndpoints.error(422, "The comment is required.");
        }
        String parentId = request.value("parent_id") == null ? "0" : request.value("parent_id");
        JsonObject parent = state.find("comments", "id", parentId);
        if (!parentId.equals("0") && (parent == null || parent.get("post_id").getAsInt() != post.get("id").getAsInt())) {
            return CourseEndpoints.error(422, "The comment replied to is not on this post.");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", state.nextId("comments"));
        comment.add("post_id", post.get("id"));
        comment.addProperty("user_id", userId(request));
        comment.addProperty("comment", text);
        comment.addProperty("parent_id", Integer.parseInt(parentId));
        comment.addProperty("created_at", java.time.LocalDateTime.now().format(State.TIME));
        if (!request.files.isEmpty()) {
            comment.add("url", attachment(server, request, request.files.keySet().iterator().next(), "forum/comments").get("url"));
        }
        state.table("comments").add(comment);
        return Response.json(201, Endpoints.success(201, renderComment(request, state, comment)));
    }

    /** Likes a comment, or takes the like back when the user has liked it. */
    private static Response likeComment(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject comment = state.find("comments", "id", request.query.get("comment_id"));
        if (comment == null) {
            return CourseEndpoints.error(404, "The comment was not found.");
        }
        if (state.removeIf("comment_upvotes", row -> row.getAsJsonObject().get("user_id").getAsInt() == userId(request)
                && row.getAsJsonObject().get("comment_id").getAsInt() == comment.get("id").getAsInt())) {
            return Response.json(201, Endpoints.message("You removed your like."));
        }
        JsonObject like = new JsonObject();
        like.addProperty("user_id", userId(request));
        like.add("comment_id", comment.get("id"));
        state.table("comment_upvotes").add(like);
        return Response.json(201, Endpoints.message("You liked the comment."));
    }

    /** Deletes one's own comment with its replies; another's is refused. */
    private static Response deleteComment(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject comment = state.find("comments", "id", request.pathParams.get("id"));
        if (comment == null) {
            return CourseEndpoints.error(404, "The comment was not found.");
        }
        if (comment.get("user_id").getAsInt() != userId(request)) {
            return CourseEndpoints.error(403, "You can only delete your own comments.");
        }
        state.removeIf("comments", row -> row.getAsJsonObject().get("id").getAsInt() == comment.get("id").getAsInt()
                || row.getAsJsonObject().get("parent_id").getAsInt() == comment.get("id").getAsInt());
        return Endpoints.ok("The comment is deleted.");
    }

    /** Deletes one's own post; another's is refused. */
    private static Response delete(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject post = post(request, state);
        if (post == null) {
            return CourseEndpoints.error(404, "The post was not found.");
        }
        if (post.get("user_id").getAsInt() != userId(request)) {
            return CourseEndpoints.error(403, "You can only delete your own posts.");
        }
        state.table("posts").remove(post);
        return Endpoints.ok("The post is deleted.");
    }

    /** Follows a post's author (following twice changes nothing). */
    private static Response followAuthor(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject author = person(state, request.query.get("follower_id"));
        if (author == null) {
            return CourseEndpoints.error(404, "The user was not found.");
        }
        JsonObject follow = TutorEndpoints.followOf(state, userId(request), author.get("id").getAsInt());
        if (follow == null) {
            follow = new JsonObject();
            follow.addProperty("user_id", userId(request));
            follow.add("tutor_id", author.get("id"));
            follow.addProperty("notification", 0);
            state.table("follows").add(follow);
        }
        follow.addProperty("follow", 1);
        return Endpoints.ok("You are now following " + author.get("name").getAsString());
    }

    /**
     * Records the user's answer to a post's question: the option ids chosen (several, comma-separated, for an MRQ),
     * right when they are exactly the right options. A question is answered once.
     */
    private static Response answer(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject post = state.find("posts", "id", request.value("post_id"));
        JsonObject question = null;
        for (JsonElement element : post == null || !post.has("questions") ? new JsonArray() : post.getAsJsonArray("questions")) {
            if (element.getAsJsonObject().get("id").getAsString().equals(request.value("post_question_id"))) {
                question = element.getAsJsonObject();
            }
        }
        if (question == null) {
            return CourseEndpoints.error(404, "The question was not found.");
        }
        if (marked(state, "post_attempts", request, post)) {
            return CourseEndpoints.error(422, "You have already answered this question.");
        }
        TreeSet<Integer> right = new TreeSet<>();
        TreeSet<Integer> options = new TreeSet<>();
        for (JsonElement option : question.getAsJsonArray("options")) {
            options.add(option.getAsJsonObject().get("id").getAsInt());
            if (option.getAsJsonObject().get("correct").getAsInt() == 1) {
                right.add(option.getAsJsonObject().get("id").getAsInt());
            }
        }
        TreeSet<Integer> chosen = new TreeSet<>();
        for (String id : request.value("attempt").split(",")) {
            chosen.add(Integer.parseInt(id.trim()));
        }
        if (!options.containsAll(chosen)) {
            return CourseEndpoints.error(422, "That is not an option of this question.");
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("user_id", userId(request));
        attempt.add("post_id", post.get("id"));
        attempt.add("post_question_id", question.get("id"));
        JsonArray ids = new JsonArray();
        chosen.forEach(ids::add);
        attempt.add("options", ids);
        attempt.addProperty("correct", chosen.equals(right));
        state.table("post_attempts").add(attempt);
        JsonObject result = new JsonObject();
        result.addProperty("correct", chosen.equals(right));
        return Response.json(200, Endpoints.success(200, result));
    }

    /** Whether the user has accepted the forum's terms. */
    private static Response terms(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject terms = new JsonObject();
        terms.addProperty("user_id", userId(request));
        terms.addProperty("has_accepted", mine(state, "forum_terms", request).isEmpty() ? 0 : 1);
        return Response.json(200, Endpoints.success(200, terms));
    }

    /** POST verify?accept=1: the user accepts the forum's terms. */
    static Response acceptTerms(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        if (mine(state, "forum_terms", request).isEmpty()) {
            JsonObject accepted = new JsonObject();
            accepted.addProperty("user_id", userId(request));
            state.table("forum_terms").add(accepted);
        }
        return Endpoints.ok("You accepted the forum's terms.");
    }

    /** Other learners whom the user does not follow yet, whose name holds the search, paged. */
    private static Response usersToFollow(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String search = request.query.get("search");
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : CatalogueEndpoints.rows(state, "users", user -> user.get("id").getAsInt() != userId(request)
                && (search == null || user.get("name").getAsString().toLowerCase().contains(search.toLowerCase())))) {
            JsonObject follow = TutorEndpoints.followOf(state, userId(request), user.get("id").getAsInt());
            if (follow == null || follow.get("follow").getAsInt() == 0) {
                JsonObject row = new JsonObject();
                row.add("id", user.get("id"));
                row.add("name", user.get("name"));
                row.add("pic", user.get("avatar"));
                row.addProperty("follower_count", CatalogueEndpoints.rows(state, "follows", other -> other.get("tutor_id").getAsInt() == user.get("id").getAsInt()
                        && other.get("follow").getAsInt() == 1).size());
                users.add(row);
            }
        }
        return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(users, CatalogueEndpoints.intParam(request, "page", 1),
                CatalogueEndpoints.intParam(request, "perPageCount", 10), "top/users")));
    }
}
