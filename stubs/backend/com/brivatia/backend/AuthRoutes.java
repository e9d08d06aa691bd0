/*
 * Part of the stand-in backend (see StandInBackend): sign-in sessions. A guest gets a session of its own, a member
 * signs in with the email and password of data.json's members and gets a session with a CAS ticket (casTGT) that
 * the app keeps and sends back later to restore it; logout ends a session. Sessions live in memory only. The app
 * sends no cookie back to these services, so the session that the latest sign-in set up is the device's current
 * one (customer info answers for it). After three failed sign-ins in a row a captcha is asked for (HTTP 489): an
 * image of five digits, served here, whose key and text the next sign-in must send.
 */
package com.brivatia.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

class AuthRoutes implements StandInBackend.Routes {

    private static final String REAUTHENTICATE = "/sal/v1/security/reauthenticate";
    private static final String CHECKOUT_AUTHENTICATE = "/ccil/api/checkout/v1/authenticate";
    private static final String LOGOUT = "/sal/v1/security/logout";
    private static final String CHECK_AUTH = "/sal/v1/security/checkauth";
    private static final String CAPTCHA = "/sal/v1/security/captcha/";
    private static final String CUSTOMER_INFO = "/sal/universalprofile/customerinfo";
    private static final String USER_STATE = "/sal/v2/profile/userstate";
    private static final String PROFILE = "/sal/v1/profile";
    private static final String LOOKUP = "/sal/v1/sywr/lookup";
    /** For tests, as an operator would look it up: the text of an open captcha, by its key. */
    private static final String ADMIN_CAPTCHA = "/admin/captcha/";
    private static final String SIGN_UP = "/sal/v2/profile";
    private static final String RESET_PASSWORD = "/sal/v2/profile/password";
    private static final String INIT_PASSWORD = "/sal/v2/profile/initpassword";
    private static final String TOKEN_VALIDATE = "/sal/v1/profile/tokenvalidate";
    private static final String TOKEN_AUTH = "/sal/v1/profile/tokenauth";
    private static final String SET_PASSWORD = "/sal/v2/profile/setpassword";
    /** For tests, as the member's mailbox: the last password link mailed to {"email"}, as text. */
    private static final String ADMIN_OUTBOX = "/admin/outbox";
    /** For tests, as an operator would do it: ends every session of the member of {"email"} (their tickets too). */
    private static final String ADMIN_END_SESSIONS = "/admin/end-sessions";

    /** Failed sign-ins in a row after which a captcha is asked for. */
    private static final int FAILURES_BEFORE_CAPTCHA = 3;
    private static final String CAPTCHA_URL = "http://127.0.0.1:" + StandInBackend.PORT + CAPTCHA;

    /** One signed-in device: a guest (member null) or a member. */
    private static class Session {
        final String sessionId;
        final String sessionKey;
        final String casTGT;
        final JsonObject member;

        Session(String sessionId, String sessionKey, String casTGT, JsonObject member) {
            this.sessionId = sessionId;
            this.sessionKey = sessionKey;
            this.casTGT = casTGT;
            this.member = member;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Session> sessions = new HashMap<>();
    /** Open captchas: key -> the digits shown. */
    private final Map<String, String> captchas = new HashMap<>();
    private Session current;
    private int failures;
    /** Password links sent and not used yet: token -> the member's email. */
    private final Map<String, String> resetTokens = new HashMap<>();
    /** The last password link mailed to each address (lower case). */
    private final Map<String, String> outbox = new HashMap<>();
    /** The user id of the session whose irp cookie was set last, the "previous user" of the next one. */
    private String lastUserId = "";

    @Override
    public synchronized StandInBackend.Response answer(StandInBackend.Request request, JsonObject data) {
        boolean post = "POST".equals(request.method);
        if (post && (request.path.equals(REAUTHENTICATE) || request.path.equals(CHECKOUT_AUTHENTICATE))) {
            return authenticate(body(request), data);
        }
        if (post && request.path.equals(LOGOUT)) {
            return logout(body(request));
        }
        if (post && request.path.equals(CHECK_AUTH)) {
            if (failures < FAILURES_BEFORE_CAPTCHA) {
                return StandInBackend.Response.json(new JsonObject());
            }
            JsonObject body = new JsonObject();
            body.addProperty("statusCode", 489);
            body.add("response", captcha());
            return answer(489, body);
        }
        if (post && request.path.equals(USER_STATE)) {
            return userState(body(request), data);
        }
        if ("GET".equals(request.method) && request.path.equals(CUSTOMER_INFO)) {
            return customerInfo();
        }
        if ("GET".equals(request.method) && request.path.equals(PROFILE)) {
            return profile();
        }
        if (post && request.path.equals(LOOKUP)) {
            return lookup(body(request), data);
        }
        if (post && request.path.equals(SIGN_UP)) {
            return signUp(body(request), data);
        }
        if (post && (request.path.equals(RESET_PASSWORD) || request.path.equals(INIT_PASSWORD))) {
            return mailPasswordLink(body(request), data, request.path.equals(INIT_PASSWORD));
        }
        if (post && request.path.equals(TOKEN_VALIDATE)) {
            JsonObject body = body(request);
            String email = resetTokens.get(text(body, "authToken"));
            return email != null && email.equalsIgnoreCase(text(body, "logon")) ? StandInBackend.Response.json(new JsonObject())
                    : error(401, "invalid.token", "This link has expired. Please ask for a new one.");
        }
        if (post && (request.path.equals(TOKEN_AUTH) || request.path.equals(SET_PASSWORD))) {
            return setPassword(body(request), data);
        }
        if (post && request.path.equals(ADMIN_OUTBOX)) {
            String link = outbox.get(text(body(request), "email").toLowerCase());
            return link == null ? StandInBackend.Response.notFound("no mail")
                    : new StandInBackend.Response(200, "text/plain", link.getBytes(StandardCharsets.UTF_8));
        }
        if (post && request.path.equals(ADMIN_END_SESSIONS)) {
            String email = text(body(request), "email");
            sessions.values().removeIf(session -> session.member != null && text(session.member, "email").equalsIgnoreCase(email));
            if (current != null && !sessions.containsKey(current.sessionId)) {
                current = null;
            }
            return StandInBackend.Response.json(new JsonObject());
        }
        if ("GET".equals(request.method) && request.path.startsWith(ADMIN_CAPTCHA)) {
            String digits = captchas.get(request.rest(ADMIN_CAPTCHA));
            return digits == null ? StandInBackend.Response.notFound("no such captcha")
                    : new StandInBackend.Response(200, "text/plain", digits.getBytes(StandardCharsets.UTF_8));
        }
        if ("GET".equals(request.method) && request.path.startsWith(CAPTCHA)) {
            String file = request.rest(CAPTCHA);
            String key = file.endsWith(".png") ? file.substring(0, file.length() - ".png".length()) : file;
            String digits = captchas.get(key);
            if (digits == null) {
                return StandInBackend.Response.notFound("no such captcha: " + key);
            }
            return new StandInBackend.Response(200, "image/png", captchaPng(digits));
        }
        return null;
    }

    /**
     * authMethod GUEST: a new guest session. DIRECT: the member's email (userId) and password, and the captcha when
     * one is due. CAS: the casTGT of a live member session, which is restored.
     */
    private StandInBackend.Response authenticate(JsonObject body, JsonObject data) {
        String method = text(body, "authMethod");
        if ("GUEST".equalsIgnoreCase(method)) {
            return signedIn(newSession(null, null));
        }
        if ("CAS".equalsIgnoreCase(method)) {
            String tgt = text(body, "casTGT");
            for (Session session : sessions.values()) {
                if (session.casTGT != null && session.casTGT.equals(tgt)) {
                    current = session;
                    return signedIn(session);
                }
            }
            return error(401, "invalid.session", "Your session has ended. Please sign in again.");
        }
        if (!"DIRECT".equalsIgnoreCase(method)) {
            return error(400, "invalid.request", "Unknown authMethod: " + method);
        }
        if (text(body, "userId").isEmpty() || text(body, "password").isEmpty()) {
            // Not a wrong password: nothing to check, so it does not count towards the captcha.
            return error(400, "invalid.request", "Please enter your email address and password.");
        }
        if (failures >= FAILURES_BEFORE_CAPTCHA) {
            String digits = captchas.remove(text(body, "recaptchaToken"));
            if (digits == null || !digits.equals(text(body, "captchaText").trim())) {
                // The captcha is missing or wrong: a fresh one, as the sign-in tasks read it (the Response itself).
                return answer(489, captcha());
            }
        }
        JsonObject member = member(data, text(body, "userId"));
        if (member == null || text(member, "password").isEmpty()
                || !text(member, "password").equals(text(body, "password"))) {
            failures++;
            return error(401, "authentication.failure", "Your email address or password is incorrect. Please try again.");
        }
        failures = 0;
        String tgt = "TGT-" + token(24);
        return signedIn(newSession(member, tgt));
    }

    private Session newSession(JsonObject member, String casTGT) {
        Session session = new Session(token(16), token(16), casTGT, member);
        sessions.put(session.sessionId, session);
        current = session;
        return session;
    }

    /** The SignInModel the app reads: sessionId, casTGT (members only) and customerInfo (members only). */
    private StandInBackend.Response signedIn(Session session) {
        JsonObject body = new JsonObject();
        body.addProperty("sessionId", session.sessionId);
        if (session.member != null) {
            body.addProperty("casTGT", session.casTGT);
            body.add("customerInfo", customer(session));
        }
        return StandInBackend.Response.json(body).header("Set-Cookie", irp(session));
    }

    /**
     * The irp cookie that IRPSessionUtils reads: session id (the token that sign-out sends back) | session key |
     * status (R a member, G a guest) | the session's user id | the user id of the session before it on this device.
     * A guest's user id is made of its session id.
     */
    private String irp(Session session) {
        String userId = session.member == null ? "G" + session.sessionId.substring(0, 8) : text(session.member, "userId");
        String previous = lastUserId.isEmpty() ? userId : lastUserId;
        lastUserId = userId;
        return "irp=" + session.sessionId + "|" + session.sessionKey + "|" + (session.member == null ? "G" : "R")
                + "|" + userId + "|" + previous;
    }

    private static JsonObject customer(Session session) {
        JsonObject info = new JsonObject();
        info.addProperty("userId", text(session.member, "userId"));
        info.addProperty("sessionKey", session.sessionKey);
        info.addProperty("email", text(session.member, "email"));
        info.addProperty("firstName", text(session.member, "firstName"));
        info.addProperty("lastName", text(session.member, "lastName"));
        return info;
    }

    /** Ends the session named by sessionId, or the current one when none is named. */
    private StandInBackend.Response logout(JsonObject body) {
        String sessionId = text(body, "sessionId");
        Session session = sessionId.isEmpty() ? current : sessions.get(sessionId);
        if (session == null) {
            return error(401, "invalid.session", "No session to end.");
        }
        sessions.remove(session.sessionId);
        if (session == current) {
            current = null;
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("sessionId", session.sessionId);
        answer.addProperty("status", "logged.out");
        return StandInBackend.Response.json(answer);
    }

    /** For the routes of other areas (the cart, registries): the device's current session id, null when none. */
    synchronized String currentSessionId() {
        return current == null ? null : current.sessionId;
    }

    /** For the routes of other areas: the member of the current session, null for a guest or no session. */
    synchronized JsonObject currentMember() {
        return current == null ? null : current.member;
    }

    /** The current session: a member's info, a guest's bare session, or 401 when there is none. */
    private StandInBackend.Response customerInfo() {
        if (current == null) {
            return error(401, "invalid.session", "Not signed in.");
        }
        JsonObject body = new JsonObject();
        body.addProperty("sessionId", current.sessionId);
        if (current.member != null) {
            body.addProperty("casTGT", current.casTGT);
            body.add("customerInfo", customer(current));
        }
        return StandInBackend.Response.json(body);
    }

    /**
     * Join: after the captcha (as for a password link), a new member of data.json with the form's name, email,
     * password, zip code, phone and address, a member number and user id of their own, signed in at once:
     * 201 {userId, sessionId, casTGT, loyaltyNum} and the session's irp cookie. An email that a member has: 409.
     */
    private StandInBackend.Response signUp(JsonObject body, JsonObject data) {
        if (!text(body, "captchaKey").isEmpty()) {
            String digits = captchas.remove(text(body, "captchaKey"));
            if (digits == null || !digits.equals(text(body, "captchaText").trim())) {
                return error(401, "invalid.captcha", "Invalid captcha");
            }
        } else if (text(body, "recaptchaToken").isEmpty()) {
            return answer(489, captcha());
        }
        JsonArray emails = body.has("emails") && body.get("emails").isJsonArray() ? body.getAsJsonArray("emails") : new JsonArray();
        String email = emails.size() == 0 ? "" : text(emails.get(0).getAsJsonObject(), "email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || text(body, "password").isEmpty()) {
            return error(400, "invalid.request", "Please enter a valid email address and password.");
        }
        if (member(data, email) != null) {
            return error(409, "user.already.exists", "user already exists");
        }
        JsonArray members = data.getAsJsonArray("members");
        JsonObject member = new JsonObject();
        member.addProperty("email", email);
        member.addProperty("password", text(body, "password"));
        member.addProperty("firstName", text(body, "firstName"));
        member.addProperty("lastName", text(body, "lastName"));
        member.addProperty("zipCode", text(body, "zipCode"));
        JsonArray phones = body.has("phoneNumbers") && body.get("phoneNumbers").isJsonArray()
                ? body.getAsJsonArray("phoneNumbers") : new JsonArray();
        member.addProperty("phone", phones.size() == 0 ? "" : text(phones.get(0).getAsJsonObject(), "number"));
        if (body.has("address") && body.get("address").isJsonObject()) {
            member.add("address", body.getAsJsonObject("address"));
        }
        member.addProperty("memberNumber", String.format("70812345%08d", 90000000 + members.size()).substring(0, 16));
        member.addProperty("userId", String.valueOf(50100000 + members.size()));
        member.addProperty("points", 0);
        members.add(member);
        Session session = newSession(member, "TGT-" + token(24));
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", text(member, "userId"));
        answer.addProperty("sessionId", session.sessionId);
        answer.addProperty("casTGT", session.casTGT);
        answer.addProperty("loyaltyNum", text(member, "memberNumber"));
        answer.addProperty("loyaltyType", "SYWR");
        return answer(201, answer).header("Set-Cookie", irp(session));
    }

    /**
     * Forgot password (and the first password of a member who has none, initpassword): after the captcha (the typed
     * in-house one, checked; a reCAPTCHA token from the web page is taken as solved, Google's check being an outside
     * service), a link with a token is "mailed" to the member: the request's url with logonid and auth_token (and
     * dtsPwd for a first password). An unknown email gets 404.
     */
    private StandInBackend.Response mailPasswordLink(JsonObject body, JsonObject data, boolean firstPassword) {
        if (!text(body, "captchaKey").isEmpty()) {
            String digits = captchas.remove(text(body, "captchaKey"));
            if (digits == null || !digits.equals(text(body, "captchaText").trim())) {
                return error(401, "invalid.captcha", "Invalid captcha");
            }
        } else if (text(body, "recaptchaToken").isEmpty()) {
            return answer(489, captcha());
        }
        JsonObject member = member(data, text(body, "userName"));
        if (member == null) {
            return error(404, "user.not.found", "We could not find an account for this email.");
        }
        String token = token(16);
        String email = text(member, "email");
        resetTokens.put(token, email);
        String url = java.net.URLDecoder.decode(text(body, "url"), StandardCharsets.UTF_8);
        outbox.put(email.toLowerCase(), url + (url.contains("?") ? "&" : "?") + "logonid="
                + java.net.URLEncoder.encode(email, StandardCharsets.UTF_8) + "&auth_token=" + token
                + (firstPassword ? "&dtsPwd=true" : ""));
        return StandInBackend.Response.json(new JsonObject());
    }

    /** A new password with a mailed token: the member's password changes and their sessions end. */
    private StandInBackend.Response setPassword(JsonObject body, JsonObject data) {
        String email = resetTokens.remove(text(body, "authToken"));
        JsonObject member = email == null ? null : member(data, email);
        if (member == null) {
            return error(401, "invalid.token", "This link has expired. Please ask for a new one.");
        }
        member.addProperty("password", text(body, "newPassword"));
        sessions.values().removeIf(session -> session.member == member);
        if (current != null && current.member == member) {
            current = null;
        }
        return StandInBackend.Response.json(new JsonObject());
    }

    /** The signed-in member's profile (UserProfileModel); 401 for a guest or no session. */
    private StandInBackend.Response profile() {
        if (current == null || current.member == null) {
            return error(401, "invalid.session", "Please sign in.");
        }
        JsonObject member = current.member;
        JsonObject body = new JsonObject();
        body.addProperty("userId", text(member, "userId"));
        body.addProperty("firstName", text(member, "firstName"));
        body.addProperty("lastName", text(member, "lastName"));
        body.addProperty("zipCode", text(member, "zipCode"));
        JsonArray emails = new JsonArray();
        JsonObject email = new JsonObject();
        email.addProperty("email", text(member, "email"));
        emails.add(email);
        body.add("emails", emails);
        JsonArray loyalty = new JsonArray();
        if (!text(member, "memberNumber").isEmpty()) {
            JsonObject card = new JsonObject();
            card.addProperty("loyaltyType", "SYWR");
            card.addProperty("loyaltyNum", text(member, "memberNumber"));
            loyalty.add(card);
        }
        body.add("loyalty", loyalty);
        return StandInBackend.Response.json(body);
    }

    /** The member of a member number (ProfileLookUpModel: {"members":[...]}); 404 for an unknown number. */
    private StandInBackend.Response lookup(JsonObject body, JsonObject data) {
        String number = text(body, "memberNumber");
        for (JsonElement element : data.getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            if (!number.isEmpty() && number.equals(text(member, "memberNumber"))) {
                JsonObject found = new JsonObject();
                found.addProperty("encryptedMemberNumber", Integer.toHexString(number.hashCode()));
                found.addProperty("memberEarnType", "STANDARD");
                found.addProperty("memberStatus", "ACTIVE");
                found.addProperty("vipTier", text(member, "vipTier"));
                found.addProperty("zipCode", text(member, "zipCode"));
                JsonArray members = new JsonArray();
                members.add(found);
                JsonObject answer = new JsonObject();
                answer.add("members", members);
                return StandInBackend.Response.json(answer);
            }
        }
        return error(404, "member.not.found", "No member with this number.");
    }

    /**
     * The state of the account of an email: L (an account with a password), S (a member with no password set
     * yet, who sets one first) or N (no account); as {"userstate":{"state","data"}}, errors as
     * {"error-response":{"code","message"}}.
     */
    private StandInBackend.Response userState(JsonObject body, JsonObject data) {
        String email = text(body, "email").trim();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            JsonObject error = new JsonObject();
            error.addProperty("code", "invalid.email");
            error.addProperty("message", "Please enter a valid email address.");
            JsonObject answer = new JsonObject();
            answer.add("error-response", error);
            return answer(400, answer);
        }
        JsonObject member = member(data, email);
        JsonObject state = new JsonObject();
        if (member == null) {
            state.addProperty("state", "N");
            state.addProperty("data", "no account");
        } else if (text(member, "password").isEmpty()) {
            state.addProperty("state", "S");
            state.addProperty("data", "password not set");
        } else {
            state.addProperty("state", "L");
            state.addProperty("data", "account");
        }
        JsonObject answer = new JsonObject();
        answer.add("userstate", state);
        return StandInBackend.Response.json(answer);
    }

    /** A new captcha as the app reads it: {"shc_captcha_data":{"src","key"}}. */
    private JsonObject captcha() {
        String key = token(8);
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            digits.append(random.nextInt(10));
        }
        captchas.put(key, digits.toString());
        JsonObject captcha = new JsonObject();
        captcha.addProperty("src", CAPTCHA_URL + key + ".png");
        captcha.addProperty("key", key);
        JsonObject response = new JsonObject();
        response.add("shc_captcha_data", captcha);
        return response;
    }

    private static JsonObject member(JsonObject data, String email) {
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (text(member.getAsJsonObject(), "email").equalsIgnoreCase(email.trim())) {
                return member.getAsJsonObject();
            }
        }
        return null;
    }

    /** {"responseStatus":{"errorCode","errorMessage"}}, which SALParser.parseErrorResponse reads. */
    private static StandInBackend.Response error(int status, String code, String message) {
        JsonObject responseStatus = new JsonObject();
        responseStatus.addProperty("errorCode", code);
        responseStatus.addProperty("errorMessage", message);
        JsonObject body = new JsonObject();
        body.add("responseStatus", responseStatus);
        return answer(status, body);
    }

    private static StandInBackend.Response answer(int status, JsonObject body) {
        return new StandInBackend.Response(status, "application/json", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject body(StandInBackend.Request request) {
        try {
            JsonElement body = JsonParser.parseString(request.body);
            return body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private String token(int bytes) {
        byte[] value = new byte[bytes];
        random.nextBytes(value);
        StringBuilder hex = new StringBuilder();
        for (byte b : value) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Digits 0-9 on a 3x5 grid, one row of three cells per string. */
    private static final String[][] DIGITS = {
            {"111", "101", "101", "101", "111"}, {"010", "110", "010", "010", "111"},
            {"111", "001", "111", "100", "111"}, {"111", "001", "111", "001", "111"},
            {"101", "101", "111", "001", "001"}, {"111", "100", "111", "001", "111"},
            {"111", "100", "111", "101", "111"}, {"111", "001", "010", "010", "010"},
            {"111", "101", "111", "101", "111"}, {"111", "101", "111", "001", "111"}};

    /** A grey-scale PNG of the digits, dark on light, each a little higher or lower, with speckles. */
    private byte[] captchaPng(String digits) {
        int cell = 6;
        int width = 12 + digits.length() * 4 * cell;
        int height = 5 * cell + 24;
        byte[][] pixels = new byte[height][width];
        for (byte[] row : pixels) {
            Arrays.fill(row, (byte) 235);
        }
        for (int i = 0; i < digits.length(); i++) {
            String[] glyph = DIGITS[digits.charAt(i) - '0'];
            int left = 6 + i * 4 * cell;
            int top = 6 + random.nextInt(13);
            for (int gy = 0; gy < 5; gy++) {
                for (int gx = 0; gx < 3; gx++) {
                    if (glyph[gy].charAt(gx) == '1') {
                        for (int y = 0; y < cell; y++) {
                            Arrays.fill(pixels[top + gy * cell + y], left + gx * cell, left + (gx + 1) * cell, (byte) 40);
                        }
                    }
                }
            }
        }
        for (int i = 0; i < width * height / 12; i++) {
            pixels[random.nextInt(height)][random.nextInt(width)] = (byte) random.nextInt(256);
        }
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (byte[] row : pixels) {
            raw.write(0); // filter: none
            raw.write(row, 0, row.length);
        }
        return ImageRoutes.encode(width, height, 0, raw.toByteArray());
    }
}
