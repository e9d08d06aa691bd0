/*
 * Stand-in for the app's own web services (its API, DAP, ASAP, telluride and promo hosts), which can't be had
 * here. A small HTTP server on this machine (the URL strings in res/values/urls.xml point the app at it). Each
 * answer is computed from the request and the catalogue in data.json, in the shapes the app's parsers read.
 * It also listens where the hosts that the code names go (src/test/resources/hosts points them at 127.0.0.1):
 * port 80, and 443 and 8543 with TLS, using the certificate that build-android.sh makes for those names
 * (-Dstandin.keystore; the test JVM alone trusts it through -Djavax.net.ssl.trustStore). Every port serves the
 * same routes; a route that must tell hosts apart reads Request.host.
 */
package com.brivatia.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.FileInputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class StandInBackend {

    /** The port that res/values/urls.xml names. */
    public static final int PORT = 8089;
    /** The site's own address as res/values/urls.xml names it (PROD_URL), which its pages' links carry. */
    public static final String SITE = "http://www.brivatia.example:" + PORT + "/";
    /** Where the URLs that the code writes go: plain http, and https (443, and the explicit port 8543). */
    static final int HTTP_PORT = 80;
    static final int[] HTTPS_PORTS = {443, 8543};

    /** One request as a route sees it. */
    public static class Request {
        public final String method;
        /** The host name the app asked for (the Host header, without the port). */
        public final String host;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** The request's headers, by lower-case name. */
        public final Map<String, String> headers;

        Request(String method, String host, String path, Map<String, String> query, String body,
                Map<String, String> headers) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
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
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        public Response(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }

        /** Adds a header to the answer (e.g. Set-Cookie); a name may be given more than once. */
        public Response header(String name, String value) {
            headers.computeIfAbsent(name, key -> new ArrayList<>()).add(value);
            return this;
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

    /** The stand-in started last and not stopped yet (a test that failed before stopping it leaves it bound). */
    private static StandInBackend running;

    private final List<HttpServer> servers = new ArrayList<>();
    private final LenientFront front;
    private final JsonObject data;
    private final List<Routes> routes = new ArrayList<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private StandInBackend(int port, JsonObject data) throws IOException {
        this.data = data;
        AuthRoutes auth = new AuthRoutes();
        MemberSession session = new MemberSession(auth);
        routes.add(new AppConfigRoutes());
        routes.add(new StoreRoutes());
        routes.add(new HomeRoutes(session));
        routes.add(new ImageRoutes());
        routes.add(session);
        routes.add(new ProfileRoutes(session));
        routes.add(new RewardsRoutes(session));
        routes.add(auth);
        routes.add(new RegistrationRoutes());
        routes.add(new PushRoutes());
        routes.add(new TrackingRoutes());
        routes.add(new FeedbackRoutes());
        routes.add(new OfferRoutes());
        routes.add(new ListRoutes(session));
        routes.add(new ProductRoutes(session));
        routes.add(new SearchRoutes());
        routes.add(new ShellRoutes());
        routes.add(new SurveyRoutes());
        routes.add(new BeaconRoutes());
        routes.add(new GeofenceRoutes());
        routes.add(new BrowseRoutes());
        routes.add(new DealsRoutes());
        routes.add(new CartRoutes(auth));
        routes.add(new RegistryRoutes(auth));
        routes.add(new ReviewRoutes());
        routes.add(new CouponRoutes());
        routes.add(new LayawayRoutes(session));
        routes.add(new MemberMessagingRoutes());
        routes.add(new CompareRoutes());
        routes.add(new QuestionRoutes());
        routes.add(new SellerRoutes());
        // The app's port is the relay's (see LenientFront); its HttpServer listens on a free port behind it.
        servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        front = new LenientFront(port, servers.get(0).getAddress().getPort());
        servers.add(HttpServer.create(new InetSocketAddress("127.0.0.1", HTTP_PORT), 0));
        SSLContext tls = tls();
        for (int httpsPort : HTTPS_PORTS) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            servers.add(https);
        }
        for (HttpServer server : servers) {
            server.createContext("/", this::handle);
        }
    }

    /** The TLS context with the certificate for the named hosts, from the key store that the build makes. */
    private static SSLContext tls() throws IOException {
        String path = System.getProperty("standin.keystore");
        if (path == null) {
            throw new IOException("no -Dstandin.keystore: the stand-in's certificate is made by build-android.sh");
        }
        try (InputStream in = new FileInputStream(path)) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, "stand-in".toCharArray());
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(store, "stand-in".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keys.getKeyManagers(), null, null);
            return tls;
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the stand-in on 127.0.0.1 with the catalogue that ships beside it. */
    public static StandInBackend start() throws IOException {
        if (running != null) {
            running.stop();
        }
        try (InputStream in = StandInBackend.class.getResourceAsStream("data.json")) {
            JsonObject data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            StandInBackend backend = new StandInBackend(PORT, data);
            for (HttpServer server : backend.servers) {
                server.start();
            }
            backend.front.start();
            running = backend;
            return backend;
        }
    }

    public void stop() {
        if (running == this) {
            running = null;
        }
        front.stop();
        for (HttpServer server : servers) {
            server.stop(0);
        }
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
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((name, values) ->
                    headers.put(name.toLowerCase(Locale.ROOT), String.join(", ", values)));
            String host = headers.getOrDefault("host", "127.0.0.1").replaceFirst(":\\d+$", "");
            Request request = new Request(exchange.getRequestMethod(), host, path, query(uri.getRawQuery()), body,
                    headers);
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
            log.add(request.method + " " + (exchange.getHttpContext().getServer() == servers.get(0) ? "" : "//" + host)
                    + uri + " " + response.status);
            exchange.getResponseHeaders().set("Content-Type", response.type);
            exchange.getResponseHeaders().putAll(response.headers);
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
