/*
 * Part of the stand-in backend (see StandInBackend): a product's questions and answers. The questions of a product
 * (/v1/questions/search?targetId=) are data.json's "questions" of that part, newest first, each with its answers, in
 * the shape of QuestionAndAnswerModel. A question asked (POST /v1/questions/) or an answer given
 * (POST /v1/questions/{id}/answers) is kept for the run and then listed. An unknown product or question gets a 404,
 * an empty question or answer a 400, in the error shape the app's parser reads.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

class QuestionRoutes implements StandInBackend.Routes {

    private static final String QUESTIONS = "/sal/v1/questions/";

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        String path = request.path;
        if ("GET".equals(request.method) && path.equals(QUESTIONS + "search")) {
            return search(data, request.param("targetId", ""));
        }
        if ("POST".equals(request.method) && path.equals(QUESTIONS)) {
            return ask(data, JsonParser.parseString(request.body).getAsJsonObject());
        }
        if ("POST".equals(request.method) && path.startsWith(QUESTIONS) && path.endsWith("/answers")) {
            String id = path.substring(QUESTIONS.length(), path.length() - "/answers".length());
            return answer(data, id, JsonParser.parseString(request.body).getAsJsonObject());
        }
        return null;
    }

    private static JsonArray all(JsonObject data) {
        if (!data.has("questions")) {
            data.add("questions", new JsonArray());
        }
        return data.getAsJsonArray("questions");
    }

    /** The product's questions, newest first, with their answers; 404 for an unknown product. */
    private StandInBackend.Response search(JsonObject data, String partNumber) {
        if (ProductRoutes.product(data, partNumber) == null) {
            return ProductRoutes.error(404, "QUESTIONS_404", "Product not found: " + partNumber);
        }
        JsonArray questions = new JsonArray();
        for (JsonElement element : all(data)) {
            JsonObject question = element.getAsJsonObject();
            if (!text(question, "partNum").equals(partNumber)) {
                continue;
            }
            JsonArray answers = new JsonArray();
            JsonArray given = question.has("answers") ? question.getAsJsonArray("answers") : new JsonArray();
            for (int i = 0; i < given.size(); i++) {
                JsonObject answer = given.get(i).getAsJsonObject();
                JsonObject shown = new JsonObject();
                shown.addProperty("answer_id", text(question, "id") + "-" + (i + 1));
                shown.addProperty("answer", text(answer, "text"));
                shown.addProperty("created_date", text(answer, "date"));
                shown.add("author", author(text(answer, "screenName")));
                shown.addProperty("helpful_count", "0");
                shown.addProperty("not_helpful_count", "0");
                shown.addProperty("status", "approved");
                answers.add(shown);
            }
            JsonObject shown = new JsonObject();
            shown.addProperty("question_id", text(question, "id"));
            shown.addProperty("question", text(question, "text"));
            shown.addProperty("created_date", text(question, "date"));
            shown.add("author", author(text(question, "screenName")));
            shown.addProperty("answers_count", String.valueOf(answers.size()));
            shown.add("answers", answers);
            questions.add(shown);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = questions.size() - 1; i >= 0; i--) {
            newestFirst.add(questions.get(i));
        }
        JsonObject body = new JsonObject();
        body.addProperty("question_count", String.valueOf(newestFirst.size()));
        body.add("questions", newestFirst);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "200");
        answer.add("data", body);
        return StandInBackend.Response.json(answer);
    }

    private static JsonObject author(String screenName) {
        JsonObject author = new JsonObject();
        author.addProperty("screenName", screenName);
        return author;
    }

    /** Adds an asked question to its product's questions; 201. */
    private StandInBackend.Response ask(JsonObject data, JsonObject body) {
        String partNumber = text(body, "target_id");
        if (ProductRoutes.product(data, partNumber) == null) {
            return ProductRoutes.error(404, "QUESTIONS_404", "Product not found: " + partNumber);
        }
        if (text(body, "question").trim().isEmpty()) {
            return ProductRoutes.error(400, "QUESTION_EMPTY", "Please enter your question.");
        }
        JsonObject question = new JsonObject();
        question.addProperty("id", "Q" + partNumber.substring(0, 5) + "-" + (all(data).size() + 1));
        question.addProperty("partNum", partNumber);
        question.addProperty("text", text(body, "question").trim());
        question.addProperty("screenName", body.has("author") ? text(body.getAsJsonObject("author"), "screenName") : "");
        question.addProperty("date", LocalDate.now().toString());
        question.add("answers", new JsonArray());
        all(data).add(question);
        return created();
    }

    /** Adds an answer to a question; 201. */
    private StandInBackend.Response answer(JsonObject data, String id, JsonObject body) {
        JsonObject question = null;
        for (JsonElement element : all(data)) {
            question = text(element.getAsJsonObject(), "id").equals(id) ? element.getAsJsonObject() : question;
        }
        if (question == null) {
            return ProductRoutes.error(404, "QUESTION_404", "Question not found: " + id);
        }
        if (text(body, "answer").trim().isEmpty()) {
            return ProductRoutes.error(400, "ANSWER_EMPTY", "Please enter your answer.");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("text", text(body, "answer").trim());
        answer.addProperty("screenName", body.has("author") ? text(body.getAsJsonObject("author"), "screenName") : "");
        answer.addProperty("date", LocalDate.now().toString());
        if (!question.has("answers")) {
            question.add("answers", new JsonArray());
        }
        question.getAsJsonArray("answers").add(answer);
        return created();
    }

    private static StandInBackend.Response created() {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "201");
        return new StandInBackend.Response(201, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }
}
