/*
 * Replacement of the app's own API server, which can't be had: a small server on the JDK's HTTP server and Gson
 * that keeps its state in memory, seeded from stubs/data/seed.json, and serves the endpoints the app calls,
 * computing each answer from that state. Run alone: java stubserver.StubServer [port].
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {

    public static final int DEFAULT_PORT = 18089;
    private static StubServer running;

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private State state;
    private PusherServer pusher;

    /** The live chat's Pusher stand-in, started with this server. */
    PusherServer pusher() {
        return pusher;
    }

    private StubServer(int port) throws IOException {
        state = State.seeded();
        Endpoints.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/api/", this::handle);
        http.createContext("/files/", this::serveFile);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        pusher = PusherServer.start(port == DEFAULT_PORT ? PusherServer.DEFAULT_PORT : port + 1);
    }

    /** Starts the server once on this port, or returns the one already running; its state starts from the seed. */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            running = new StubServer(port);
        }
        running.reset();
        return running;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
        System.out.println("stub server listening on http://127.0.0.1:" + port + "/api/");
    }

    /** Files the app uploaded (a post's attachment, a comment's image), served under /files/ by their path. */
    private final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();

    /** Keeps an uploaded file and gives the path it is served at. */
    String upload(String path, byte[] content) {
        uploads.put(path, content);
        return "/files/" + path;
    }

    public synchronized void reset() {
        state = State.seeded();
        uploads.clear();
        received.clear();
    }

    public State state() {
        return state;
    }

    /** The requests received since the last reset, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    void route(String method, String pathPattern, Handler handler) {
        routes.add(new Route(method, pathPattern.split("/"), handler));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = readRequest(exchange);
        received.add(request);
        Response response = Response.json(404, Endpoints.message("Not found"));
        try {
            for (Route route : routes) {
                Map<String, String> params = route.match(request.method, request.path);
                if (params != null) {
                    request.pathParams = params;
                    synchronized (this) {
                        request.user = state.userForToken(request.token());
                        response = route.handler.handle(request, state);
                    }
                    break;
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            response = Response.json(500, Endpoints.message(String.valueOf(e.getMessage())));
        }
        byte[] body = gson.toJson(response.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(response.code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The seed data's files (stubs/data/files): course videos and documents, as the storage host serves them. */
    private void serveFile(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath().substring(1);
        received.add(request);
        InputStream in = uploads.containsKey(request.path.substring("files/".length()))
                ? new ByteArrayInputStream(uploads.get(request.path.substring("files/".length())))
                : StubServer.class.getResourceAsStream("/" + request.path);
        byte[] body = in == null ? new byte[0] : readAll(in);
        String name = request.path.toLowerCase();
        exchange.getResponseHeaders().set("Content-Type", name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".pdf") ? "application/pdf" : "application/octet-stream");
        exchange.sendResponseHeaders(in == null ? 404 : 200, in == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Request readRequest(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        String rawPath = exchange.getRequestURI().getRawPath().substring("/api/".length());
        request.path = URLDecoder.decode(rawPath.replace("+", "%2B"), "UTF-8");
        request.query = parseForm(exchange.getRequestURI().getRawQuery());
        request.authorization = exchange.getRequestHeaders().getFirst("Authorization");
        request.host = exchange.getRequestHeaders().getFirst("Host");
        byte[] raw = readAll(exchange.getRequestBody());
        request.body = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(request, new String(raw, StandardCharsets.ISO_8859_1), type.substring(type.indexOf("boundary=") + "boundary=".length()));
        } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            request.form = parseForm(request.body);
        } else if (type != null && type.startsWith("application/json") && !request.body.isEmpty()) {
            JsonElement json = JsonParser.parseString(request.body);
            request.json = json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        }
        return request;
    }

    /** The text parts of a multipart body as form values, and the file names of its file parts. */
    private static void parseMultipart(Request request, String body, String boundary) {
        request.form = new LinkedHashMap<>();
        for (String part : body.split("--" + boundary)) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headersEnd);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            String value = new String(part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            if (fileName != null) {
                request.files.put(name, fileName);
                request.fileContents.put(name, part.substring(headersEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            } else if (name != null) {
                request.form.put(name, value);
            }
        }
    }

    private static String attribute(String headers, String attribute) {
        String marker = " " + attribute + "=\"";
        int start = headers.indexOf(marker);
        return start < 0 ? null : headers.substring(start + marker.length(), headers.indexOf('"', start + marker.length()));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String text) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            values.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return values;
    }

    static InputStreamReader seedReader() {
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not on the classpath (stubs/data)");
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    interface Handler {
        Response handle(Request request, State state);
    }

    private static class Route {
        final String method;
        final String[] parts;
        final Handler handler;

        Route(String method, String[] parts, Handler handler) {
            this.method = method;
            this.parts = parts;
            this.handler = handler;
        }

        Map<String, String> match(String requestMethod, String path) {
            String[] actual = path.split("/");
            if (!method.equals(requestMethod) || actual.length != parts.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) {
                    params.put(parts[i].substring(1, parts[i].length() - 1), actual[i]);
                } else if (!parts[i].equals(actual[i])) {
                    return null;
                }
            }
            return params;
        }
    }
}
