/*
 * Part of the stand-in backend (see StandInBackend): the app's feedback survey at survey.confirmit.com
 * (corenative/tasks/feedback/FeedbackTask), which takes the answers as query parameters of a GET. A response with a
 * rating of 1 to 5 stars is recorded and thanked; one without a valid rating is refused.
 */
package com.brivatia.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FeedbackRoutes implements StandInBackend.Routes {

    /** The app's feedback survey (its id is in the path). */
    private static final String SURVEY = "/wix/0/p3078474690.aspx";

    /** The responses recorded so far, each the answers by question. */
    private final List<Map<String, String>> responses = Collections.synchronizedList(new ArrayList<>());

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"survey.confirmit.com".equals(request.host) || !SURVEY.equals(request.path)) {
            return null;
        }
        String rating = request.param("Q_easyFind", "");
        if (!rating.matches("[1-5]")) {
            return html(400, "The survey needs a rating of 1 to 5 stars.");
        }
        Map<String, String> answers = new LinkedHashMap<>();
        request.query.forEach((question, value) -> {
            if (question.startsWith("Q_")) {
                answers.put(question, value);
            }
        });
        responses.add(answers);
        return html(200, "Thank you for your feedback (response " + responses.size() + ").");
    }

    private static StandInBackend.Response html(int status, String text) {
        return new StandInBackend.Response(status, "text/html",
                ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
