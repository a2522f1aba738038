// Stand-in for the app's backend (stubs/backend): request/response plumbing and JSON helpers of the
// loopback test server. Not the real service.
package com.calnenex.stub.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses each exchange into a Req: the path with repeated slashes collapsed and leading or
 * trailing ones dropped, the decoded query, the raw body read once, and the caller's IP.
 * Routes.dispatch fills in args and user later. Req.body() parses the raw bytes on first call and
 * caches the result, and s and i read fields from it. Res builds JSON envelopes, HTML pages and
 * redirects. o, el, str, num and page build and read Gson trees, and page slices a list into the
 * paged envelope the routes answer with.
 */
final class Http {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Http() {
    }

    /** One request: path without leading slash, query, body and the caller resolved from its bearer. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query;
        final Headers headers;
        final byte[] raw;
        final String remoteIp;
        String[] args = new String[0];
        State.User user;
        private JsonObject body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getRawPath().replaceAll("/+", "/").replaceAll("^/|/$", "");
            query = parseForm(ex.getRequestURI().getRawQuery());
            headers = ex.getRequestHeaders();
            raw = ex.getRequestBody().readAllBytes();
            remoteIp = ex.getRemoteAddress().getAddress().getHostAddress();
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String q(String key) {
            return query.get(key);
        }

        int qi(String key, int def) {
            try {
                return Integer.parseInt(query.getOrDefault(key, "").trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** JSON or form body as one object; a multipart body gives its form fields' names only. */
        JsonObject body() {
            if (body != null) return body;
            String type = String.valueOf(header("Content-Type")).toLowerCase();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (type.contains("x-www-form-urlencoded")) {
                body = new JsonObject();
                parseForm(text).forEach(body::addProperty);
            } else if (text.startsWith("{")) {
                body = JsonParser.parseString(text).getAsJsonObject();
            } else {
                body = new JsonObject();
            }
            return body;
        }

        String s(String key) {
            return str(body(), key);
        }

        int i(String key, int def) {
            return num(body(), key, def);
        }
    }

    /** An answer: HTTP code, content type and bytes, or a redirect. */
    static final class Res {
        final int code;
        final String type;
        final byte[] bytes;
        String location;

        Res(int code, String type, String text) {
            this.code = code;
            this.type = type;
            this.bytes = text.getBytes(StandardCharsets.UTF_8);
        }

        Res(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }

        static Res json(int http, JsonObject body) {
            return new Res(http, "application/json; charset=utf-8", GSON.toJson(body));
        }

        static Res ok(JsonElement response) {
            return ok("Success", response);
        }

        static Res ok(String message, JsonElement response) {
            return json(200, o("error", false, "status", "success", "message", message, "statusCode", 200,
                    "response", response == null ? new JsonObject() : response));
        }

        /** The soft negative: HTTP 200 with statusCode 203 and a message the app shows. */
        static Res soft(String message) {
            return json(200, o("error", false, "status", "failed", "message", message, "statusCode", 203,
                    "response", new JsonObject()));
        }

        static Res err(int code, String message) {
            return json(code, o("error", true, "status", "failed", "message", message, "statusCode", code));
        }

        static Res html(String body) {
            return new Res(200, "text/html; charset=utf-8", "<!doctype html><html><body>" + body + "</body></html>");
        }

        static Res redirect(String location) {
            Res r = new Res(302, "text/plain", "");
            r.location = location;
            return r;
        }
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** o("a", 1, "b", "x") builds {"a":1,"b":"x"}; lists become arrays, null stays null. */
    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], el(kv[i + 1]));
        return j;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof String s) return new JsonPrimitive(s);
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            c.forEach(x -> a.add(el(x)));
            return a;
        }
        throw new IllegalArgumentException("not JSON: " + v);
    }

    static String str(JsonObject j, String key) {
        JsonElement e = j == null ? null : j.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject j, String key, int def) {
        try {
            String s = str(j, key);
            return s == null || s.isBlank() ? def : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static List<String> strings(JsonElement arr) {
        List<String> out = new ArrayList<>();
        if (arr != null && arr.isJsonArray()) arr.getAsJsonArray().forEach(e -> out.add(e.getAsString()));
        return out;
    }

    /** The list envelope: data, total, totalPages, currentPage and next (null on the last page). */
    static JsonObject page(List<JsonObject> all, int page, int limit) {
        page = Math.max(page, 1);
        limit = limit <= 0 ? 10 : limit;
        int total = all.size();
        int pages = (total + limit - 1) / limit;
        int from = Math.min((page - 1) * limit, total);
        List<JsonObject> slice = all.subList(from, Math.min(from + limit, total));
        return o("data", slice, "total", total, "totalPages", pages, "currentPage", page,
                "next", page < pages ? page + 1 : null);
    }
}
