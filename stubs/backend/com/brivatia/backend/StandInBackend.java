/*
 * Stand-in for the app's own web services (its API, DAP, ASAP, telluride and promo hosts), which can't be had
 * here. A small HTTP server on this machine (the URL strings in res/values/urls.xml point the app at it). Each
 * answer is computed from the request and the catalogue in data.json, in the shapes the app's parsers read.
 */
package com.brivatia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInBackend {

    /** The port that res/values/urls.xml names. */
    public static final int PORT = 8089;

    /** One request as a route sees it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;

        Request(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        public String param(String name, String fallback) {
            String value = query.get(name);
            return value == null || value.isEmpty() ? fallback : value;
        }

        /** The part of the path after the given prefix. */
        public String rest(String prefix) {
            return path.substring(prefix.length());
        }
    }

    /** An answer: status, content type and bytes. */
    public static class Response {
        final int status;
        final String type;
        final byte[] bytes;

        public Response(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        public static Response json(JsonElement json) {
            return new Response(200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        public static Response notFound(String why) {
            JsonObject error = new JsonObject();
            error.addProperty("errorMessage", why);
            return new Response(404, "application/json", error.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A group of endpoints: answers the requests it knows, null for the others. */
    public interface Routes {
        Response answer(Request request, JsonObject data);
    }

    private final HttpServer server;
    private final JsonObject data;
    private final List<Routes> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private StandInBackend(int port, JsonObject data) throws IOException {
        this.data = data;
        routes.add(new AppConfigRoutes());
        routes.add(new StoreRoutes());
        routes.add(new HomeRoutes());
        routes.add(new ImageRoutes());
        routes.add(new AuthRoutes());
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts the stand-in on 127.0.0.1 with the catalogue that ships beside it. */
    public static StandInBackend start() throws IOException {
        try (InputStream in = StandInBackend.class.getResourceAsStream("data.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            StandInBackend backend = new StandInBackend(PORT, data);
            backend.server.start();
            return backend;
        }
    }

    public void stop() {
        server.stop(0);
    }

    /** "METHOD path?query status", one line per request served so far. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            URI uri = exchange.getRequestURI();
            String body;
            try (InputStream in = exchange.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            // The app joins bases and paths by plain concatenation: collapse the doubled slashes it makes.
            String path = uri.getPath().replaceAll("/{2,}", "/");
            Request request = new Request(exchange.getRequestMethod(), path, query(uri.getRawQuery()), body);
            Response response = null;
            for (Routes group : routes) {
                response = group.answer(request, data);
                if (response != null) {
                    break;
                }
            }
            if (response == null) {
                response = Response.notFound("no such service: " + path);
            }
            log.add(request.method + " " + uri + " " + response.status);
            exchange.getResponseHeaders().set("Content-Type", response.type);
            exchange.sendResponseHeaders(response.status, response.bytes.length == 0 ? -1 : response.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response.bytes);
            }
        } finally {
            exchange.close();
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }
}
