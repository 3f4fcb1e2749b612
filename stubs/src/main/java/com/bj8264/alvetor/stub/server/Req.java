/* One request as the stand-in server read it: path, query and form parameters, body. */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Req {
    final String method;
    final String target;
    final String path;
    final Map<String, String> headers = new HashMap<String, String>();
    final Map<String, String> params = new LinkedHashMap<String, String>();
    byte[] body = new byte[0];

    Req(String method, String target) {
        this.method = method;
        this.target = target;
        int q = target.indexOf('?');
        String p = q >= 0 ? target.substring(0, q) : target;
        if (p.startsWith("http://") || p.startsWith("https://")) {
            int slash = p.indexOf('/', p.indexOf("//") + 2);
            p = slash >= 0 ? p.substring(slash) : "/";
        }
        this.path = p;
        if (q >= 0) {
            parseQuery(target.substring(q + 1), params);
        }
    }

    String header(String name) {
        return headers.get(name);
    }

    void parseBody() {
        String type = header("content-type");
        if (body.length > 0 && type != null && type.toLowerCase().contains("application/x-www-form-urlencoded")) {
            Map<String, String> form = new LinkedHashMap<String, String>();
            parseQuery(new String(body, StandardCharsets.UTF_8), form);
            for (Map.Entry<String, String> e : form.entrySet()) {
                params.put(e.getKey(), e.getValue());
            }
        }
    }

    /**
     * Splits a query on '&' and '='. A value that starts with '{' or '[' runs on, across any '&'
     * inside, until its brackets close: the app joins raw JSON into some queries.
     */
    static void parseQuery(String q, Map<String, String> into) {
        int i = 0;
        int n = q.length();
        while (i < n) {
            int amp = q.indexOf('&', i);
            int eq = q.indexOf('=', i);
            if (amp < 0) {
                amp = n;
            }
            if (eq < 0 || eq > amp) {
                String key = q.substring(i, amp);
                if (!key.isEmpty()) {
                    into.put(decode(key), "");
                }
                i = amp + 1;
                continue;
            }
            String key = decode(q.substring(i, eq));
            int vStart = eq + 1;
            int vEnd = amp;
            String rawStart = q.substring(vStart, Math.min(n, vStart + 3));
            String decodedStart = decode(rawStart);
            if (rawStart.startsWith("{") || rawStart.startsWith("[") || decodedStart.startsWith("{") || decodedStart.startsWith("[")) {
                vEnd = jsonEnd(q, vStart, amp);
            }
            into.put(key, decode(q.substring(vStart, vEnd)));
            i = vEnd + 1;
        }
    }

    /** End of the raw JSON value that starts at from (bracket depth, ignoring brackets in strings). */
    private static int jsonEnd(String q, int from, int firstAmp) {
        String decodedAll = q.substring(from);
        // when the JSON arrived percent-encoded, '&' inside it is encoded too
        if (!q.startsWith("{", from) && !q.startsWith("[", from)) {
            return firstAmp;
        }
        int depth = 0;
        boolean inStr = false;
        for (int k = 0; k < decodedAll.length(); k++) {
            char c = decodedAll.charAt(k);
            if (inStr) {
                if (c == '\\') {
                    k++;
                } else if (c == '"') {
                    inStr = false;
                }
                continue;
            }
            if (c == '"') {
                inStr = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
                if (depth == 0) {
                    int end = from + k + 1;
                    int amp = q.indexOf('&', end);
                    return amp < 0 ? q.length() : amp;
                }
            }
        }
        return firstAmp;
    }

    static String decode(String s) {
        if (s.indexOf('%') < 0 && s.indexOf('+') < 0) {
            return s;
        }
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    // ---- typed access ----

    String str(String key) {
        String v = params.get(key);
        if (v == null || v.equals("null")) {
            return null;
        }
        return v;
    }

    String str(String key, String def) {
        String v = str(key);
        return v == null || v.isEmpty() ? def : v;
    }

    long lng(String key, long def) {
        String v = str(key);
        if (v == null) {
            return def;
        }
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    int integer(String key, int def) {
        return (int) lng(key, def);
    }

    double dbl(String key, double def) {
        String v = str(key);
        if (v == null) {
            return def;
        }
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A JSON object parameter (query or form), or null. */
    JsonObject obj(String key) {
        String v = str(key);
        if (v == null) {
            return null;
        }
        try {
            JsonElement e = JsonParser.parseString(v);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (Exception ex) {
            return null;
        }
    }

    /** The query part of the last path segment: the URL method name (e.g. "loginEncrypt"). */
    String methodName() {
        String p = path;
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        int slash = p.lastIndexOf('/');
        return slash >= 0 ? p.substring(slash + 1) : p;
    }
}
