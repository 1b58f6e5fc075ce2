// Stand-in for the app's own servers (a game's server is not rebuilt): a plain HTTP server on 127.0.0.1
// that answers every address the app calls once the server setting (ixmedor.server, read by
// com.ixmedor.app.api.ApiUrls) points them here as <setting><host>/<path>. It routes by that first path
// segment: the app's API (ApiService), the quote feed (SseService and the raw minute line), the template
// and quest JSON files with their md5.json, the uploaded pictures, the images and web pages. Every answer
// is computed from the request and the server's in-memory state; nothing is fetched from outside this
// machine.
package com.ixmedor.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StubServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Clock clock = new Clock();
    private final Templates templates = new Templates();
    private final Api api;
    private final Quotes quotes;
    private final Uploads uploads = new Uploads();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        });
        api = new Api(clock, templates);
        quotes = new Quotes(clock);
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the stand-in on 127.0.0.1 at the port (0: any free port). */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("the server stand-in could not listen on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the ixmedor.server setting that points the app here. */
    public String baseSetting() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        api.rounds.stop();
    }

    /** The last SMS code sent to the phone (the stand-in's SMS gateway), or null. */
    public String lastSmsCode(String phone) {
        return api.lastSmsCode(phone);
    }

    /** The app version the user of the phone last reported (users/version), or null. */
    public String reportedVersion(String phone) {
        synchronized (api) {
            Api.User user = api.findByPhone(phone);
            return user == null ? null : user.version;
        }
    }

    /** How many days the user of the phone has a recorded app start on (users/login). */
    public int appStartDays(String phone) {
        synchronized (api) {
            Api.User user = api.findByPhone(phone);
            return user == null ? 0 : user.startDays.size();
        }
    }

    /** Marks a recharge order paid, as the payment provider's notice would; false for an unknown order. */
    public boolean payRecharge(String orderId) {
        return api.payRecharge(orderId);
    }

    /** Moves the server's time so that it reads the given instant now (the rounds follow it). */
    public void setTime(long epochMillis) {
        clock.set(epochMillis);
    }

    /** Test hook: the simulated game's rounds settle up (1) or down (2) whatever the index does; 0 lets it decide. */
    public void fixSimulatedResult(int result) {
        synchronized (api) {
            api.rounds.fixSimulatedResult(result);
        }
    }

    /** Starts the stand-in alone: java com.ixmedor.server.StubServer [port] (default 8765). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        StubServer server = start(port);
        smsToConsole = true;
        System.out.println("server stand-in listening; set ixmedor.server=" + server.baseSetting());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String path = rawPath.startsWith("/") ? rawPath.substring(1) : rawPath;
            int slash = path.indexOf('/');
            String host = slash < 0 ? path : path.substring(0, slash);
            String rest = slash < 0 ? "" : Exchange.decode(path.substring(slash + 1));
            int colon = host.indexOf(':');
            if (colon >= 0) {
                host = host.substring(0, colon);
            }
            byte[] raw = read(exchange.getRequestBody());
            String body = new String(raw, StandardCharsets.UTF_8);
            Exchange request = new Exchange(exchange.getRequestMethod(), rest, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Authorization"), body);
            log(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            Response response = Uploads.isStoreHost(host)
                    ? uploads.put(exchange.getRequestHeaders().getFirst("Content-Type"), raw, api, clock.millis())
                    : route(host, request);
            byte[] bytes = response.bytes();
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            byte[] bytes = GSON.toJson(Api.error(500, String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(500, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private Response route(String host, Exchange request) {
        String rest = request.path;
        if (rest.contains("assets/template/")) {
            String name = rest.substring(rest.lastIndexOf('/') + 1);
            String json = "md5.json".equals(name) ? templates.md5Json() : templates.table(name.replace(".json", ""));
            return json == null ? Response.notFound() : Response.json(200, json);
        }
        byte[] picture = uploads.file("http://" + host + "/" + rest);
        if (picture != null) {
            return new Response(200, "application/octet-stream", picture);
        }
        String lower = rest.toLowerCase();
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif")) {
            return new Response(200, "image/png", Images.placeholder(rest));
        }
        if ("yunhq.sse.com.cn".equals(host)) {
            return Response.json(200, GSON.toJson(quotes.minuteLine(request)));
        }
        if (host.startsWith("api.")) {
            // the API's paths follow its version segment (v1/)
            String apiPath = rest.startsWith("v1/") ? rest.substring(3) : rest;
            Exchange apiRequest = new Exchange(request.method, apiPath.trim(), null, request.authorization, request.body);
            apiRequest.query.putAll(request.query);
            return api.handle(apiRequest);
        }
        return new Response(200, "text/html;charset=UTF-8", Pages.page(host, rest).getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Whether the SMS codes sent show on the console (the stand-in started alone). */
    static volatile boolean smsToConsole;

    static void sms(String phone, String code) {
        if (smsToConsole) {
            System.out.println("SMS to " + phone + ": " + code);
        } else {
            log("SMS to " + phone + ": " + code);
        }
    }

    static void log(String line) {
        if (Boolean.getBoolean("ixmedor.server.log")) {
            System.out.println("[server] " + line);
        }
    }

    /** One answer: status, content type and body. */
    static final class Response {
        final int status;
        final String contentType;
        private final byte[] body;

        Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        static Response json(int status, String json) {
            return new Response(status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
        }

        static Response json(int status, Map<String, Object> value) {
            return json(status, GSON.toJson(value));
        }

        static Response notFound() {
            return json(404, Api.error(10000, "请求资源不存在"));
        }

        byte[] bytes() {
            return body;
        }
    }
}
