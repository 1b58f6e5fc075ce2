// Part of the stand-in for the app's own server (see StubServer): one request as the handlers read it.
package com.ixmedor.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Exchange {

    final String method;
    /** The path below the host segment and the API's version, e.g. "users/me". */
    final String path;
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final String authorization;
    final String body;
    /** Filled in by the router from the {name} segments of the route. */
    final Map<String, String> pathParams = new LinkedHashMap<>();

    Exchange(String method, String path, String rawQuery, String authorization, String body) {
        this.method = method;
        this.path = path;
        this.authorization = authorization;
        this.body = body;
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String name = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                List<String> values = query.get(name);
                if (values == null) {
                    values = new ArrayList<>();
                    query.put(name, values);
                }
                values.add(value);
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    String param(String name) {
        String value = pathParams.get(name);
        if (value != null) {
            return value;
        }
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    List<String> params(String name) {
        List<String> values = query.get(name);
        return values == null ? new ArrayList<String>() : values;
    }

    String param(String name, String fallback) {
        String value = param(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    int intParam(String name, int fallback) {
        String value = param(name);
        try {
            return value == null || value.isEmpty() ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The JSON body as an object; an empty or non-object body gives an empty object. */
    JsonObject json() {
        if (body == null || body.trim().isEmpty()) {
            return new JsonObject();
        }
        try {
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A string field of the JSON body, trimmed; null when absent. */
    String field(String name) {
        JsonElement element = json().get(name);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString().trim() : element.toString();
    }
}
