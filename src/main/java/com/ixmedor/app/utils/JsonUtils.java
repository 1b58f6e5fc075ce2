/*
 * Wraps one shared Gson for writing and reading JSON; several alias methods only forward to toJson
 * or fromJson.
 */
package com.ixmedor.app.utils;

import com.fatboyindustrial.gsonjodatime.Converters;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * JSON through one Gson that knows the Joda types, the same setup as the API client, so what
 * toJson writes (the stored userinfo, the template rows) fromJson reads back whole. Text that
 * does not parse gives null.
 */
public class JsonUtils {

    /**
     * Converters.registerAll adds the Joda-Time type adapters; Gson instances are thread-safe, so
     * one static copy serves every caller.
     */
    private static final Gson gson = Converters.registerAll(new GsonBuilder()).create();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> classOfT) {
        try {
            // Null JSON text gives null without an exception; malformed text throws
            // JsonSyntaxException, a JsonParseException, which is caught here. Other runtime
            // exceptions still reach the caller.
            return gson.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        try {
            return gson.fromJson(json, typeOfT);
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Unchecked: typeOfList must describe a List, or the caller gets a ClassCastException on
     * assignment.
     */
    public static <T> List<T> parseList(String json, Type typeOfList) {
        return fromJson(json, typeOfList);
    }

    /**
     * The JSON text of a request body.
     */
    public static String buildJsonBody(Object data) {
        return toJson(data);
    }

    public static String buildJsonBodyFromMap(Map<String, String> params) {
        return toJson(params);
    }

    /**
     * A flat JSON object as a map of its keys to their values' text.
     */
    public static Map<String, String> toMap(String json) {
        // The anonymous TypeToken subclass keeps the generic Map type at run time; numbers are
        // read as their text, but a nested object or array fails the parse and gives null.
        return fromJson(json, new TypeToken<Map<String, String>>() {
        }.getType());
    }
}
