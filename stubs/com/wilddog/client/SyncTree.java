// Part of the stand-in for Wilddog Sync (realtime tree SDK, not served): the one in-JVM tree behind every
// SyncReference. It stores values at paths, answers reads and tells the registered listeners of each change.
// The server stand-in writes the game rooms' state into this same tree when both run in one JVM.
package com.wilddog.client;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * Keeps one tree of immutable nodes for the whole process, guarded by a lock. A write copies the
 * maps along each changed path, swaps in the new root, and compares each listener's old and new
 * value at its path to queue events. Those events are dispatched after the lock is released. A
 * value listener gets one event with the whole value, while a child listener gets added, changed
 * and removed events for the children in its window (the last `limit` keys, or all of them when
 * `limit` is 0). An event whose listener has been removed does nothing when it runs, and a
 * single-value listener is unregistered just before it is called.
 */
final class SyncTree {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** Children are ordered by key: keys that are 32-bit integers first, by number, then the others as text. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = asInt(a);
            Integer ib = asInt(b);
            if (ia != null && ib != null) {
                return ia.compareTo(ib);
            }
            if (ia != null) {
                return -1;
            }
            if (ib != null) {
                return 1;
            }
            return a.compareTo(b);
        }
    };

    static final SyncTree INSTANCE = new SyncTree();

    private final Object lock = new Object();
    /** The whole tree: null, a leaf (String, Long, Double, Boolean) or a TreeMap of children never changed once set. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private long lastPushTime;
    private long pushCounter;

    private SyncTree() {
    }

    // ---- paths ----

    static List<String> parsePath(String path) {
        List<String> segments = new ArrayList<>();
        if (path != null) {
            for (String s : path.split("/")) {
                if (!s.isEmpty()) {
                    segments.add(s);
                }
            }
        }
        return segments;
    }

    static List<String> join(List<String> base, String relative) {
        List<String> path = new ArrayList<>(base);
        path.addAll(parsePath(relative));
        return Collections.unmodifiableList(path);
    }

    static Object at(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    private static Integer asInt(String key) {
        if (!key.matches("-?(0|[1-9][0-9]{0,9})")) {
            return null;
        }
        long v = Long.parseLong(key);
        return v >= Integer.MIN_VALUE && v <= Integer.MAX_VALUE ? (int) v : null;
    }

    // ---- values ----

    /** Turns what a caller stores into a tree node: maps, lists, arrays, numbers, text, booleans or a bean. */
    static Object toNode(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof String || value instanceof Boolean) {
            return value;
        }
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        if (value instanceof Number) {
            return toNumber((Number) value);
        }
        if (value instanceof Map) {
            TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toNode(e.getValue());
                if (child != null) {
                    children.put(String.valueOf(e.getKey()), child);
                }
            }
            return children.isEmpty() ? null : children;
        }
        if (value instanceof Collection || value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            if (value instanceof Collection) {
                items.addAll((Collection<?>) value);
            } else {
                for (int i = 0; i < Array.getLength(value); i++) {
                    items.add(Array.get(value, i));
                }
            }
            TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
            for (int i = 0; i < items.size(); i++) {
                Object child = toNode(items.get(i));
                if (child != null) {
                    children.put(String.valueOf(i), child);
                }
            }
            return children.isEmpty() ? null : children;
        }
        if (value instanceof JsonElement) {
            return fromJson((JsonElement) value);
        }
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement json) {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        if (json.isJsonPrimitive()) {
            JsonPrimitive p = json.getAsJsonPrimitive();
            if (p.isBoolean()) {
                return p.getAsBoolean();
            }
            if (p.isNumber()) {
                return toNumber(p.getAsBigDecimal());
            }
            return p.getAsString();
        }
        Map<String, Object> map = new LinkedHashMap<>();
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                map.put(String.valueOf(i), fromJson(array.get(i)));
            }
        } else {
            for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                map.put(e.getKey(), fromJson(e.getValue()));
            }
        }
        return toNode(map);
    }

    /** Whole numbers are kept as Long, the others as Double. */
    private static Object toNumber(Number n) {
        if (n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte) {
            return n.longValue();
        }
        if (n instanceof BigInteger) {
            return n.longValue();
        }
        double d = n.doubleValue();
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 9.0e15) {
            return (long) d;
        }
        return d;
    }

    /** What a snapshot hands out: a fresh copy, maps as JsonMap, leaves as they are stored. */
    static Object toPlain(Object node) {
        if (node instanceof Map) {
            JsonMap map = new JsonMap();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                map.put((String) e.getKey(), toPlain(e.getValue()));
            }
            return map;
        }
        return node;
    }

    /** A map read from the tree; its text form is the JSON of its content. */
    static final class JsonMap extends LinkedHashMap<String, Object> {
        @Override
        public String toString() {
            return GSON.toJson(this);
        }
    }

    // ---- reads and writes ----

    Object get(List<String> path) {
        synchronized (lock) {
            return at(root, path);
        }
    }

    String nextPushKey() {
        synchronized (lock) {
            long now = Math.max(System.currentTimeMillis(), lastPushTime);
            lastPushTime = now;
            pushCounter++;
            return "-" + pad(Long.toString(now, 36), 9) + pad(Long.toString(pushCounter, 36), 7);
        }
    }

    private static String pad(String s, int width) {
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < width; i++) {
            sb.append('0');
        }
        return sb.append(s).toString();
    }

    /** Sets each path to its value (already a node, null removes) at once, then tells the listeners. */
    void write(Map<List<String>, Object> changes) {
        List<Event> events = new ArrayList<>();
        synchronized (lock) {
            Object oldRoot = root;
            Object newRoot = oldRoot;
            for (Map.Entry<List<String>, Object> change : changes.entrySet()) {
                newRoot = setAt(newRoot, change.getKey(), 0, change.getValue());
            }
            root = newRoot;
            for (Registration r : registrations) {
                if (r.once) {
                    continue;
                }
                Object oldValue = at(oldRoot, r.path);
                Object newValue = at(newRoot, r.path);
                if (!Objects.equals(oldValue, newValue)) {
                    r.changes(oldValue, newValue, events);
                }
            }
        }
        dispatch(events);
    }

    private static Object setAt(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> children = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.put((String) e.getKey(), e.getValue());
            }
        }
        String key = path.get(i);
        Object child = setAt(children.get(key), path, i + 1, value);
        if (child == null) {
            children.remove(key);
        } else {
            children.put(key, child);
        }
        return children.isEmpty() ? null : children;
    }

    // ---- listeners ----

    void add(Registration r) {
        List<Event> events = new ArrayList<>();
        synchronized (lock) {
            registrations.add(r);
            // A value listener is told of the current value even where nothing is stored; a child
            // listener of each child there is.
            r.changes(null, at(root, r.path), events);
        }
        dispatch(events);
    }

    void remove(List<String> path, Object listener) {
        synchronized (lock) {
            for (Iterator<Registration> it = registrations.iterator(); it.hasNext(); ) {
                Registration r = it.next();
                if (r.path.equals(path) && (r.valueListener == listener || r.childListener == listener)) {
                    r.active = false;
                    it.remove();
                }
            }
        }
    }

    private void removeOnce(Registration r) {
        synchronized (lock) {
            r.active = false;
            registrations.remove(r);
        }
    }

    static String key(List<String> path) {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Listeners are told on the main thread where there is one (as the SDK does), else at once. */
    private static void dispatch(List<Event> events) {
        if (events.isEmpty()) {
            return;
        }
        Looper main = null;
        try {
            main = Looper.getMainLooper();
        } catch (Throwable noAndroid) {
            // plain JVM without the Android classes
        }
        if (main == null) {
            for (Event e : events) {
                e.run();
            }
            return;
        }
        Handler handler = new Handler(main);
        for (Event e : events) {
            handler.post(e);
        }
    }

    static final class Registration {
        final List<String> path;
        final int limit;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        final boolean once;
        volatile boolean active = true;

        Registration(List<String> path, int limit, ValueEventListener valueListener, ChildEventListener childListener,
                     boolean once) {
            this.path = path;
            this.limit = limit;
            this.valueListener = valueListener;
            this.childListener = childListener;
            this.once = once;
        }

        /** The events that the change of this path's value from oldValue to newValue makes for this listener. */
        void changes(Object oldValue, Object newValue, List<Event> events) {
            String key = key(path);
            if (valueListener != null) {
                events.add(new Event(this, Event.VALUE, key, newValue, null));
                return;
            }
            List<String> oldKeys = window(oldValue);
            List<String> newKeys = window(newValue);
            for (String k : oldKeys) {
                if (!newKeys.contains(k)) {
                    events.add(new Event(this, Event.REMOVED, k, at(oldValue, Arrays.asList(k)), null));
                }
            }
            String previous = null;
            for (String k : newKeys) {
                Object child = at(newValue, Arrays.asList(k));
                if (!oldKeys.contains(k)) {
                    events.add(new Event(this, Event.ADDED, k, child, previous));
                } else if (!Objects.equals(at(oldValue, Arrays.asList(k)), child)) {
                    events.add(new Event(this, Event.CHANGED, k, child, previous));
                }
                previous = k;
            }
        }

        /** The keys of the children this listener sees: all, or the last `limit` of them. */
        private List<String> window(Object value) {
            if (!(value instanceof Map)) {
                return Collections.emptyList();
            }
            List<String> keys = new ArrayList<>();
            for (Object k : ((Map<?, ?>) value).keySet()) {
                keys.add((String) k);
            }
            if (limit > 0 && keys.size() > limit) {
                keys = keys.subList(keys.size() - limit, keys.size());
            }
            return keys;
        }
    }

    static final class Event implements Runnable {
        static final int VALUE = 0, ADDED = 1, CHANGED = 2, REMOVED = 3;

        final Registration registration;
        final int type;
        final DataSnapshot snapshot;
        final String previousKey;

        Event(Registration registration, int type, String key, Object value, String previousKey) {
            this.registration = registration;
            this.type = type;
            this.snapshot = new DataSnapshot(key, value);
            this.previousKey = previousKey;
        }

        @Override
        public void run() {
            if (!registration.active) {
                return;
            }
            switch (type) {
                case VALUE:
                    if (registration.once) {
                        INSTANCE.removeOnce(registration);
                    }
                    registration.valueListener.onDataChange(snapshot);
                    break;
                case ADDED:
                    registration.childListener.onChildAdded(snapshot, previousKey);
                    break;
                case CHANGED:
                    registration.childListener.onChildChanged(snapshot, previousKey);
                    break;
                default:
                    registration.childListener.onChildRemoved(snapshot);
                    break;
            }
        }
    }
}
