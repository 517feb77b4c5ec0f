// Stand-in for the maker's privacy API (consents, consent store, user deletion, feature
// restrictions) and for the metrics intake, which are not rebuilt here. It listens on 127.0.0.1;
// the game hands its address to the privacy SDK as the backend URL (BaconWrapper.setupConsent,
// setAgeGatingApiConfig), the SDK's own setting for its API.
package com.velsavio.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velsavio.standin.LocalServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps per user the consent answers, the TCF string and the scheduled deletion that the SDK
 * posts, and answers the reads from them. The country comes from the viewer-country header (the
 * deletion calls also take it as the "location" parameter): countries of the EEA, the UK and
 * Switzerland fall under GDPR with the IAB form, the US under CCPA with the SDK's own form, others
 * under none. Requests carry the API key header; a missing key, or a JWT key whose "exp" has
 * passed, gets 403. Feature restrictions are kept per region ({@link #setRestrictions}); the
 * metrics intake keeps what it gets. Every request is kept, in order, as "METHOD path body".
 */
public final class PrivacyApiServer {
    public static final int PORT = 18409;
    private static final String RUNNING = "com.velsavio.server.running";
    private static final long DAY_SECONDS = 24 * 60 * 60;
    /** Days before a requested deletion runs. */
    public static final int DELETION_DELAY_DAYS = 30;
    private static final Set<String> GDPR_COUNTRIES = Set.of("AT", "BE", "BG", "CH", "CY", "CZ", "DE",
            "DK", "EE", "ES", "FI", "FR", "GB", "GR", "HR", "HU", "IE", "IS", "IT", "LI", "LT", "LU", "LV",
            "MT", "NL", "NO", "PL", "PT", "RO", "SE", "SI", "SK");
    private static final Set<String> DELETION_TYPES = Set.of("user_requested", "under_age", "manual");
    private static final Set<String> AGE_RANGES = Set.of("under_13", "under_18");

    private static int lastPort = -1;
    private static HttpServer server;
    private static final List<String> requests = new ArrayList<>();
    /** user -> consent type ("ta", "pp") -> answer. */
    private static final Map<String, Map<String, Boolean>> answers = new HashMap<>();
    private static final Map<String, String> tcfStrings = new HashMap<>();
    /** user -> the scheduled deletion as the API reports it. */
    private static final Map<String, JSONObject> deletions = new HashMap<>();
    /** region -> {"age_gating": bool, "restrictions": [...]}. */
    private static final Map<String, JSONObject> regions = new HashMap<>();
    private static final List<String> metrics = new ArrayList<>();

    private PrivacyApiServer() {
    }

    /**
     * Listens on 127.0.0.1: on the port it had before, else on {@value #PORT}, else, when another
     * process holds that, on a free port. A server left by an earlier class loader of this process
     * is stopped first. Returns the address to hand the SDK.
     */
    public static synchronized String start() throws IOException {
        if (server == null) {
            server = LocalServer.listen(RUNNING, PrivacyApiServer::handle, null, lastPort, PORT, 0);
            lastPort = server.getAddress().getPort();
        }
        return LocalServer.url(lastPort);
    }

    public static synchronized void stop() {
        if (server != null) {
            LocalServer.stop(server, RUNNING);
            server = null;
        }
    }

    /** Forgets every user, region and request. */
    public static synchronized void clear() {
        requests.clear();
        answers.clear();
        tcfStrings.clear();
        deletions.clear();
        regions.clear();
        metrics.clear();
    }

    /** The feature restrictions of a region: each feature with its minimum age, e.g. {"chat":"13"}. */
    public static synchronized void setRestrictions(String region, boolean ageGating, Map<String, ?> minimumAges)
            throws JSONException {
        JSONArray list = new JSONArray();
        for (Map.Entry<String, ?> feature : minimumAges.entrySet()) {
            list.put(new JSONObject().put("feature_id", feature.getKey())
                    .put("min_age", Integer.parseInt(String.valueOf(feature.getValue()))));
        }
        regions.put(region, new JSONObject().put("age_gating", ageGating).put("restrictions", list));
    }

    /** Moves a user's scheduled deletion to another state ("processing", "deleted"). */
    public static synchronized void setDeletionState(String user, String state) throws JSONException {
        JSONObject deletion = deletions.get(user);
        if (deletion != null) {
            deletion.put("state", state);
        }
    }

    public static synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The bodies that the metrics intake got. */
    public static synchronized List<String> metrics() {
        return new ArrayList<>(metrics);
    }

    /** A user's stored answers, e.g. {ta=true}. */
    public static synchronized Map<String, Boolean> answers(String user) {
        return new HashMap<>(answers.getOrDefault(user, Map.of()));
    }

    public static synchronized String tcf(String user) {
        return tcfStrings.get(user);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int status;
        String answer;
        synchronized (PrivacyApiServer.class) {
            requests.add(method + " " + path + (body.isEmpty() ? "" : " " + body));
            String[] answerOf;
            try {
                answerOf = route(exchange, method, path.split("/"), body);
            } catch (Exception e) {
                answerOf = new String[] {"400", error("invalid_payload", String.valueOf(e.getMessage()))};
            }
            status = Integer.parseInt(answerOf[0]);
            answer = answerOf[1];
        }
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        LocalServer.send(exchange, status, answer);
    }

    /** Answers {status, body}; the path's parts start with an empty one. */
    private static String[] route(HttpExchange exchange, String method, String[] parts, String body)
            throws JSONException {
        String country = exchange.getRequestHeaders().getFirst("CloudFront-Viewer-Country");
        String location = query(exchange, "location");
        if (parts.length == 2 && parts[1].equals("client_metrics") && method.equals("POST")) {
            metrics.add(new JSONObject(body).toString());
            return answer(202, "{}");
        }
        if (parts.length == 3 && parts[1].equals("v2.1") && parts[2].equals("feature_restrictions")
                && method.equals("GET")) {
            if (country == null || country.isEmpty()) {
                return answer(400, error("country_is_missing", "No viewer country"));
            }
            JSONObject region = regions.getOrDefault(country,
                    new JSONObject().put("age_gating", false).put("restrictions", new JSONArray()));
            return answer(200, new JSONObject(region.toString()).put("region", country).toString());
        }
        if (!authorized(exchange)) {
            return answer(403, error("forbidden", "Missing or expired API key"));
        }
        // v4.0/consent/{user}
        if (parts.length == 4 && parts[1].equals("v4.0") && parts[2].equals("consent") && method.equals("GET")) {
            if (country == null || country.isEmpty()) {
                return answer(400, error("country_is_missing", "No viewer country"));
            }
            return answer(200, consents(parts[3], country.toUpperCase()).toString());
        }
        // v1.0/consent/{user}/{type}: explicit accept (POST) or revoke (DELETE)
        if (parts.length == 5 && parts[1].equals("v1.0") && parts[2].equals("consent")
                && (parts[4].equals("ta") || parts[4].equals("pp"))) {
            if (method.equals("POST") || method.equals("DELETE")) {
                answers.computeIfAbsent(parts[3], u -> new HashMap<>()).put(parts[4], method.equals("POST"));
                return answer(200, "{}");
            }
        }
        // v1.0/consent_store/{user}/ta (implicit accept) and /tcf
        if (parts.length == 5 && parts[1].equals("v1.0") && parts[2].equals("consent_store") && method.equals("PUT")) {
            String user = parts[3];
            if (parts[4].equals("ta")) {
                Map<String, Boolean> stored = answers.computeIfAbsent(user, u -> new HashMap<>());
                if (stored.containsKey("ta")) {
                    return answer(412, error("already_set", "The consent is already set"));
                }
                stored.put("ta", true);
                return answer(200, "{}");
            }
            if (parts[4].equals("tcf")) {
                JSONObject in = new JSONObject(body);
                if (!in.has("tcf") || !in.has("device_id")) {
                    return answer(400, error("invalid_payload", "tcf and device_id are needed"));
                }
                tcfStrings.put(user, in.getString("tcf"));
                return answer(200, "{}");
            }
        }
        // v1.0/user/delete/{user}: schedule (POST) or read (GET) a deletion
        if (parts.length == 5 && parts[1].equals("v1.0") && parts[2].equals("user") && parts[3].equals("delete")) {
            String user = parts[4];
            if (location == null || location.isEmpty()) {
                return answer(400, error("country_is_missing", "No location"));
            }
            if (method.equals("GET")) {
                JSONObject deletion = deletions.get(user);
                return deletion == null ? answer(404, error("not_found", "No deletion scheduled"))
                        : answer(200, new JSONObject().put("di", deletion).toString());
            }
            if (method.equals("POST")) {
                JSONObject in = new JSONObject(body);
                String type = in.optString("deletion_type", "");
                if (type.isEmpty()) {
                    return answer(400, error("missing_deletion_type", "deletion_type is needed"));
                }
                if (!DELETION_TYPES.contains(type)) {
                    return answer(400, error("invalid_deletion_type", type));
                }
                JSONObject range = in.optJSONObject("age_range");
                String ageRange = range == null ? null : range.optString("age_range", null);
                if (ageRange != null && !AGE_RANGES.contains(ageRange)) {
                    return answer(400, error("invalid_age_range", ageRange));
                }
                if (deletions.containsKey(user)) {
                    return answer(409, error("already_scheduled", "A deletion is already scheduled"));
                }
                long now = System.currentTimeMillis() / 1000;
                JSONObject deletion = new JSONObject().put("state", "pending").put("deletion_type", type)
                        .put("requested_at", now).put("scheduled_for", now + DELETION_DELAY_DAYS * DAY_SECONDS)
                        .put("platform", in.optString("platform", ""));
                if (ageRange != null) {
                    deletion.put("age_range", new JSONObject().put("age_range", ageRange));
                }
                deletions.put(user, deletion);
                return answer(200, new JSONObject().put("di", deletion).toString());
            }
        }
        // v1.0/user/{user}/pending_delete: cancel a scheduled deletion
        if (parts.length == 5 && parts[1].equals("v1.0") && parts[2].equals("user")
                && parts[4].equals("pending_delete") && method.equals("DELETE")) {
            JSONObject deletion = deletions.get(parts[3]);
            if (deletion == null) {
                return answer(404, error("not_found", "No deletion scheduled"));
            }
            if (!deletion.getString("state").equals("pending")) {
                return answer(409, error("already_started", "The deletion has started"));
            }
            if (deletion.getString("deletion_type").equals("under_age")) {
                return answer(412, error("cannot_revoke", "An under-age deletion stays"));
            }
            deletions.remove(parts[3]);
            return answer(200, "{}");
        }
        return answer(404, error("not_found", String.join("/", parts)));
    }

    /** The consents of a user in a country, with what the user answered. */
    private static JSONObject consents(String user, String country) throws JSONException {
        String policy;
        String popup;
        if (GDPR_COUNTRIES.contains(country)) {
            policy = "gdpr";
            popup = "iab";
        } else if (country.equals("US")) {
            policy = "ccpa";
            popup = "mc";
        } else {
            policy = null;
            popup = "unknown";
        }
        Map<String, Boolean> stored = answers.getOrDefault(user, Map.of());
        JSONArray list = new JSONArray();
        for (String type : new String[] {"ta", "pp"}) {
            Boolean given = stored.get(type);
            list.put(new JSONObject().put("c", type).put("status", given == null ? "notSeen" : "answered")
                    .put("s", given != null && given).put("ro", false));
        }
        JSONObject out = new JSONObject()
                .put("regulation_policies", policy == null ? new JSONArray() : new JSONArray().put(policy))
                .put("consent_popup", popup)
                .put("ttl", 1)
                .put("consents", list);
        if (country.equals("US")) {
            out.put("facebook_ldu", new JSONObject().put("country", "US").put("subdivision", ""));
        }
        return out;
    }

    /** A non-empty API key; a JWT key must not have expired. */
    private static boolean authorized(HttpExchange exchange) {
        String key = exchange.getRequestHeaders().getFirst("x-api-key");
        if (key == null || key.isEmpty()) {
            return false;
        }
        String[] jwt = key.split("\\.");
        if (jwt.length != 3) {
            return true;
        }
        try {
            JSONObject payload = new JSONObject(new String(Base64.getUrlDecoder().decode(jwt[1]),
                    StandardCharsets.UTF_8));
            return !payload.has("exp") || payload.getLong("exp") > System.currentTimeMillis() / 1000;
        } catch (RuntimeException | JSONException e) {
            return false;
        }
    }

    private static String query(HttpExchange exchange, String name) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) {
            return null;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static String error(String code, String message) {
        try {
            return new JSONObject().put("code", code).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String[] answer(int status, String body) {
        return new String[] {String.valueOf(status), body};
    }
}
