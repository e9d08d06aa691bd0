/*
 * Part of the stand-in backend (see StandInBackend): the in-store (beacon) feedback survey at
 * survey.confirmit.com (beacons/BeaconFeedbackTask), which takes the answers as query parameters of a GET. A
 * response whose two ratings (notification and beacon) are 1 to 5 stars is recorded and thanked; one without them
 * is refused. The app feedback survey on the same host is FeedbackRoutes (another survey id in the path).
 */
package com.brivatia.backend;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class SurveyRoutes implements StandInBackend.Routes {

    /** The in-store feedback survey (its id is in the path). */
    private static final String SURVEY = "/wix/p3078820578.aspx";

    /** The responses recorded so far, each the answers by question. */
    private final List<Map<String, String>> responses = Collections.synchronizedList(new ArrayList<>());

    @Override
    public StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        if (!"survey.confirmit.com".equals(request.host) || !SURVEY.equals(request.path)) {
            return null;
        }
        if (!request.param("Q_notification", "").matches("[1-5]") || !request.param("Q_Beacon", "").matches("[1-5]")) {
            return html(400, "The survey needs both ratings of 1 to 5 stars.");
        }
        Map<String, String> answers = new LinkedHashMap<>();
        request.query.forEach((question, value) -> {
            if (question.startsWith("Q_")) {
                answers.put(question, value);
            }
        });
        responses.add(answers);
        return html(200, "Thank you for your in-store feedback (response " + responses.size() + ").");
    }

    private static StandInBackend.Response html(int status, String text) {
        return new StandInBackend.Response(status, "text/html",
                ("<html><body><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }
}
