/*
 * Stand-in for the app's cloud service (the real one also commands the boxes and bells, so it is
 * not rebuilt). A plain HTTP server on loopback only, keeping its data in memory (Store); each area
 * of the app registers the paths it calls in its own *Routes class. Replies are the service's
 * envelope {"code":1,"message":..,"data":..}; code 3 means "sign in again".
 */
package com.belrelio.cloudstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CloudStandIn {

    /** One path's work: returns the reply's data, or throws StubError for another code. */
    public interface Route {
        Object handle(Call call) throws Exception;
    }

    public final Store store = new Store();
    private final Map<String, Route> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer server;

    /** Starts on 127.0.0.1 with no data; port 0 takes any free port. */
    public static CloudStandIn start(int port) throws IOException {
        return start(port, null);
    }

    /**
     * Starts with the rows of a seed file (see stubs/cloud/seed.json): what only a device or an
     * operator produces. A null seed starts empty.
     */
    public static CloudStandIn start(int port, File seed) throws IOException {
        CloudStandIn stub = new CloudStandIn();
        if (seed != null) {
            stub.store.load(seed);
        }
        LoginRoutes.register(stub);
        HomeRoutes.register(stub);
        MedicineRoutes.register(stub);
        HistoryRoutes.register(stub);
        SettingsRoutes.register(stub);
        SystemRoutes.register(stub);
        MessageRoutes.register(stub);
        FamilyRoutes.register(stub);
        stub.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        stub.server.createContext("/", stub::serve);
        stub.server.start();
        return stub;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A route's reply sent as it is, without the envelope (e.g. the image store answers as Qiniu does). */
    public static final class Bare {
        final int status;
        final Object body;

        public Bare(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Registers a path, written without its leading slash, e.g. "smb-bell/bell/bellList". */
    public void route(String path, Route route) {
        routes.put(path, route);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] raw = read(exchange.getRequestBody());
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonObject json = null;
        if (type != null && type.contains("json") && !body.isEmpty()) {
            json = JsonParser.parseString(body).getAsJsonObject();
        } else if (type == null || !type.startsWith("multipart/")) {
            parseForm(body, params);
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        Route route = routes.get(path);
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] out = null;
        if (route == null) {
            status = 404;
            reply.put("code", 404);
            reply.put("message", "no such path: " + path);
        } else {
            try {
                Object data = route.handle(new Call(this, params, json, exchange.getRequestHeaders().getFirst("token"), raw, type));
                if (data instanceof Bare) {
                    // answered outside the envelope, with its own status
                    status = ((Bare) data).status;
                    out = gson.toJson(((Bare) data).body).getBytes(StandardCharsets.UTF_8);
                } else if (data instanceof byte[]) {
                    // a file, sent as it is
                    out = (byte[]) data;
                    contentType = "application/octet-stream";
                }
                reply.put("code", 1);
                reply.put("message", "操作成功");
                reply.put("data", data);
            } catch (StubError e) {
                reply.put("code", e.code);
                reply.put("message", e.getMessage());
                if (e.data != null) {
                    reply.put("data", e.data);
                }
            } catch (Exception e) {
                reply.put("code", 500);
                reply.put("message", String.valueOf(e));
            }
        }
        if (out == null) {
            out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parseForm(String raw, Map<String, String> into) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }
}
