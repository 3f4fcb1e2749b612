/*
 * The answer shapes. Every answer of the app's own API carries errorCode (0 = success) and
 * errorReason, which the app reads as DataError before its request class parses the rest.
 */
package com.bj8264.alvetor.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

final class Json {
    /** Error codes the screens tell apart. */
    static final int OK = 0;
    static final int FAIL = 1;
    static final int NOT_LOGGED_IN = 2;
    /** "Nothing (more) to show": the app does not toast it. */
    static final int NO_DATA = 3;
    static final int EQUIPMENT_BOUND_ELSEWHERE = 10;
    static final int EQUIPMENT_NOT_BOUND = 49;

    private Json() {
    }

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", OK);
        o.addProperty("errorReason", "");
        return o;
    }

    static JsonObject error(int code, String reason) {
        JsonObject o = new JsonObject();
        o.addProperty("errorCode", code);
        o.addProperty("errorReason", reason);
        return o;
    }

    static String now() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    static String str(JsonObject o, String key) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static long lng(JsonObject o, String key, long def) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return def;
        }
        try {
            return (long) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int integer(JsonObject o, String key, int def) {
        return (int) lng(o, key, def);
    }

    static double dbl(JsonObject o, String key, double def) {
        String s = str(o, key);
        if (s == null || s.isEmpty()) {
            return def;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static JsonArray array(Collection<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e);
        }
        return a;
    }

    /** Copies every field of from onto into, except null values. */
    static void merge(JsonObject into, JsonObject from) {
        if (from == null) {
            return;
        }
        for (String k : from.keySet()) {
            JsonElement v = from.get(k);
            if (v != null && !v.isJsonNull()) {
                into.add(k, v.deepCopy());
            }
        }
    }

    static JsonPrimitive p(Object v) {
        if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        }
        if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        }
        return new JsonPrimitive(String.valueOf(v));
    }
}
