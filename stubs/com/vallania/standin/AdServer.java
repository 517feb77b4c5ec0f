// Stands in for the Vallania ad network's servers (settings, event log, inline install, ad files
// and tracker URLs): a plain HTTP server on 127.0.0.1 that answers each path with the reply set
// for it (404 when none) and records every request. Once it serves ads by unit, an ad request
// (/ad) gets the ad of its unit, and a unit it does not know is refused. The SDK reaches it
// through its own server setting (SdkInitConfig's server URL, kept in Networking.baseUrl).
package com.vallania.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velsavio.standin.LocalServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdServer implements AutoCloseable {
    /** One request as it came: method, path with query, and body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;

        Request(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path;
        }
    }

    private static final class Reply {
        final int status;
        final byte[] body;
        final String location;

        Reply(int status, byte[] body, String location) {
            this.status = status;
            this.body = body;
            this.location = location;
        }
    }

    private final HttpServer server;
    private final Map<String, Reply> replies = new ConcurrentHashMap<>();
    private final Map<String, String> ads = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    public AdServer() throws IOException {
        server = LocalServer.listen(null, this::handle, null, 0);
    }

    /** The base URL, e.g. http://127.0.0.1:PORT */
    public String url() {
        return LocalServer.url(server.getAddress().getPort());
    }

    public AdServer reply(String path, int status, String body) {
        return reply(path, status, body.getBytes(StandardCharsets.UTF_8));
    }

    public AdServer reply(String path, int status, byte[] body) {
        replies.put(path, new Reply(status, body, null));
        return this;
    }

    /** Answers the path with a local file's bytes (an ad's video or image). */
    public AdServer replyFile(String path, String file) throws IOException {
        return reply(path, 200, Files.readAllBytes(Paths.get(file)));
    }

    /** Serves the ad (its JSON, where {server} stands for this server's URL) to the unit's ad requests. */
    public AdServer serve(String unitId, String ad) {
        ads.put(unitId, ad);
        return this;
    }

    public AdServer redirect(String path, String location) {
        replies.put(path, new Reply(302, new byte[0], location));
        return this;
    }

    /** The requests to this path (query left out). */
    public List<Request> requestsTo(String path) {
        List<Request> found = new CopyOnWriteArrayList<>();
        for (Request request : requests) {
            if (request.path.split("\\?")[0].equals(path)) {
                found.add(request);
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        String query = exchange.getRequestURI().getRawQuery();
        byte[] body;
        try (InputStream in = exchange.getRequestBody(); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            in.transferTo(out);
            body = out.toByteArray();
        }
        requests.add(new Request(exchange.getRequestMethod(), query == null ? path : path + "?" + query,
                new String(body, StandardCharsets.UTF_8)));
        Reply reply = replies.get(path);
        if (path.equals("/ad") && !ads.isEmpty()) {
            reply = adFor(body);
        }
        if (reply == null) {
            reply = new Reply(404, new byte[0], null);
        }
        if (reply.location != null) {
            exchange.getResponseHeaders().add("Location", reply.location);
        }
        LocalServer.sendBytes(exchange, reply.status, reply.body);
    }

    /** The answer to an ad request: its unit's ad, or the refusal of a unit that it does not know. */
    private Reply adFor(byte[] body) {
        String unitId;
        try {
            unitId = new JSONObject(new String(body, StandardCharsets.UTF_8)).optString("unit_id");
        } catch (JSONException e) {
            unitId = "";
        }
        String ad = ads.get(unitId);
        String answer = ad != null ? "{\"code\":0,\"ad\":" + ad.replace("{server}", url()) + "}"
                : "{\"code\":400,\"msg\":\"unknown ad unit " + unitId + "\"}";
        return new Reply(200, answer.getBytes(StandardCharsets.UTF_8), null);
    }

    @Override
    public void close() {
        LocalServer.stop(server, null);
    }
}
