/*
 * The quiz endpoints of the app's API server: quiz lists, a quiz's questions, attempts with their answers and
 * score, and the review of the latest attempt, each computed from the state (part of the stand-in for the app's API
 * server).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class QuizEndpoints {

    private QuizEndpoints() {
    }

    static void register(StubServer server) {
        server.route("GET", "quizlist", QuizEndpoints::quizList);
        server.route("GET", "quizzes/{id}", QuizEndpoints::quiz);
        server.route("POST", "quiz/attempts", QuizEndpoints::startAttempt);
        server.route("POST", "question/user/answers", QuizEndpoints::answer);
        server.route("PUT", "quiz/attempts/{id}", QuizEndpoints::submit);
        server.route("GET", "quiz/attempts", QuizEndpoints::myQuizzes);
    }

    private static Response quizList(Request request, State state) {
        List<JsonObject> quizzes = CatalogueEndpoints.quizzes(state, CatalogueEndpoints.intParam(request, "category_id", -1),
                CatalogueEndpoints.intParam(request, "subcategory_id", -1), CatalogueEndpoints.intParam(request, "subject_id", -1), request.query.get("search"));
        int tutorId = CatalogueEndpoints.intParam(request, "tutor_id", -1);
        quizzes.removeIf(quiz -> tutorId > 0 && quiz.get("user_id").getAsInt() != tutorId);
        CatalogueEndpoints.sort(quizzes, request.query.get("sort"), "students_quiz_count");
        return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(quizzes, CatalogueEndpoints.intParam(request, "page", 1),
                CatalogueEndpoints.intParam(request, "perPageCount", 10), "quizlist")));
    }

    private static List<JsonObject> questionsOf(State state, JsonObject quiz) {
        return CatalogueEndpoints.rows(state, "questions", question -> question.get("quiz_id").getAsInt() == quiz.get("id").getAsInt());
    }

    private static int userId(Request request) {
        return request.user.get("id").getAsInt();
    }

    /** The option picked last for each question of the attempt. */
    private static JsonObject answers(JsonObject attempt) {
        return attempt.getAsJsonObject("answers");
    }

    /** Each right answer earns the quiz's question score; an unanswered question earns nothing. */
    private static int score(State state, JsonObject quiz, JsonObject attempt) {
        int score = 0;
        for (JsonObject question : questionsOf(state, quiz)) {
            JsonElement answer = answers(attempt).get(question.get("id").getAsString());
            for (JsonElement option : question.getAsJsonArray("options")) {
                if (answer != null && option.getAsJsonObject().get("id").getAsInt() == answer.getAsInt() && option.getAsJsonObject().get("correct").getAsBoolean()) {
                    score += quiz.get("question_score").getAsInt();
                }
            }
        }
        return score;
    }

    /**
     * A quiz with its questions: "start_quiz" leaves out which options are right; "quiz_result" gives the key, the
     * solutions and the user's latest submitted attempt with its score.
     */
    private static Response quiz(Request request, State state) {
        JsonObject quiz = state.find("quizzes", "id", request.pathParams.get("id"));
        if (quiz == null) {
            return CourseEndpoints.error(404, "The quiz was not found.");
        }
        if (!"quiz_result".equals(request.query.get("type"))) {
            JsonObject start = quiz.deepCopy();
            JsonArray questions = new JsonArray();
            for (JsonObject question : questionsOf(state, quiz)) {
                JsonObject shown = new JsonObject();
                shown.add("id", question.get("id"));
                shown.add("question", question.get("question"));
                JsonArray options = new JsonArray();
                for (JsonElement option : question.getAsJsonArray("options")) {
                    JsonObject choice = option.getAsJsonObject().deepCopy();
                    choice.remove("correct");
                    options.add(choice);
                }
                shown.add("optionx", options);
                questions.add(shown);
            }
            start.add("questionx", questions);
            return Response.json(200, Endpoints.success(200, start));
        }
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        List<JsonObject> attempts = CatalogueEndpoints.rows(state, "attempts", row -> row.get("user_id").getAsInt() == userId(request)
                && row.get("quiz_id").getAsInt() == quiz.get("id").getAsInt() && row.get("submitted").getAsInt() == 1);
        if (attempts.isEmpty()) {
            return CourseEndpoints.error(404, "You have not submitted this quiz.");
        }
        JsonObject attempt = attempts.get(attempts.size() - 1);
        JsonArray answers = new JsonArray();
        for (String questionId : answers(attempt).keySet()) {
            JsonObject answer = new JsonObject();
            answer.addProperty("question_id", Integer.parseInt(questionId));
            answer.add("answer_id", answers(attempt).get(questionId));
            answers.add(answer);
        }
        JsonArray questions = new JsonArray();
        questionsOf(state, quiz).forEach(questions::add);
        int total = questions.size() * quiz.get("question_score").getAsInt();
        JsonObject result = new JsonObject();
        result.add("questions", questions);
        result.add("answers", answers);
        result.add("score", attempt.get("score"));
        result.addProperty("total_score", total);
        result.add("min_score", quiz.get("min_score"));
        result.addProperty("passed", attempt.get("score").getAsInt() >= quiz.get("min_score").getAsInt());
        return Response.json(200, Endpoints.success(200, result));
    }

    private static Response startAttempt(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        if (state.find("quizzes", "id", request.value("quiz_id")) == null) {
            return CourseEndpoints.error(404, "The quiz was not found.");
        }
        JsonObject attempt = new JsonObject();
        attempt.addProperty("id", state.nextId("attempts"));
        attempt.addProperty("user_id", userId(request));
        attempt.addProperty("quiz_id", Integer.parseInt(request.value("quiz_id")));
        attempt.add("answers", new JsonObject());
        attempt.addProperty("submitted", 0);
        state.table("attempts").add(attempt);
        return Response.json(200, Endpoints.success(200, attempt));
    }

    private static JsonObject openAttempt(Request request, State state, String id) {
        JsonObject attempt = state.find("attempts", "id", id);
        boolean open = attempt != null && attempt.get("user_id").getAsInt() == userId(request) && attempt.get("submitted").getAsInt() == 0;
        return open ? attempt : null;
    }

    /** Keeps the user's pick for a question of an open attempt; a later pick replaces it. */
    private static Response answer(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject attempt = openAttempt(request, state, request.value("quiz_attempt_id"));
        if (attempt == null) {
            return CourseEndpoints.error(422, "The attempt is not open.");
        }
        answers(attempt).addProperty(request.value("question_id"), Integer.parseInt(request.value("answer_id")));
        return Endpoints.ok("Answer saved");
    }

    /** Closes the attempt and scores it from the stored answers. */
    private static Response submit(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        JsonObject attempt = openAttempt(request, state, request.pathParams.get("id"));
        if (attempt == null) {
            return CourseEndpoints.error(422, "The attempt is not open.");
        }
        JsonObject quiz = state.find("quizzes", "id", attempt.get("quiz_id").getAsString());
        attempt.addProperty("score", score(state, quiz, attempt));
        attempt.addProperty("submitted", 1);
        return Response.json(200, Endpoints.success(200, attempt));
    }

    /** The quizzes this user submitted, each attempt with its quiz, latest first. */
    private static Response myQuizzes(Request request, State state) {
        if (request.user == null) {
            return CourseEndpoints.error(401, "Unauthenticated.");
        }
        String search = request.query.get("search");
        List<JsonObject> attempts = new ArrayList<>();
        for (JsonObject attempt : CatalogueEndpoints.rows(state, "attempts", row -> row.get("user_id").getAsInt() == userId(request)
                && row.get("submitted").getAsInt() == 1)) {
            JsonObject quiz = state.find("quizzes", "id", attempt.get("quiz_id").getAsString());
            if (search == null || quiz.get("title").getAsString().toLowerCase().contains(search.toLowerCase())) {
                JsonObject row = attempt.deepCopy();
                row.add("quiz", CatalogueEndpoints.quizWithSubject(state, quiz));
                attempts.add(row);
            }
        }
        attempts.sort(Comparator.comparingInt((JsonObject row) -> row.get("id").getAsInt()).reversed());
        return Response.json(200, Endpoints.success(200, CatalogueEndpoints.page(attempts, CatalogueEndpoints.intParam(request, "page", 1),
                CatalogueEndpoints.intParam(request, "perPageCount", 15), "quiz/attempts")));
    }
}
