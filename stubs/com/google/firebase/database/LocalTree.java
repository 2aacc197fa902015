// Stand-in for the Firebase Realtime Database backend (firebase-database is not served here):
// the in-memory JSON tree behind FirebaseDatabase, with its listener registrations. Writes apply at
// once; every affected listener gets its events posted to the main looper, like the real client.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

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
import java.util.Random;
import java.util.TreeMap;

final class LocalTree {

    /** Firebase key order: keys that are 32-bit integers first (numerically), then the rest as strings. */
    static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            Integer ia = intKey(a);
            Integer ib = intKey(b);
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

    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    /** One listener added at a location (and query). */
    static final class Registration {
        final Query query;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;
        volatile boolean active = true;

        Registration(Query query, ValueEventListener valueListener, ChildEventListener childListener) {
            this.query = query;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }
    }

    /** Nodes are never changed after they are built (copy on write), so snapshots can share them. */
    private Object root;
    private final List<Registration> registrations = new ArrayList<>();
    private final Random random = new Random();
    private long lastPushTime;
    private final int[] lastRandChars = new int[12];

    // ---------------------------------------------------------------- reading

    synchronized Object read(List<String> path) {
        return nodeAt(root, path);
    }

    static Object nodeAt(Object node, List<String> path) {
        for (String key : path) {
            if (!(node instanceof Map)) {
                return null;
            }
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    // ---------------------------------------------------------------- writing

    /** Sets each (relative path -> value) below base in one step, then raises the events. */
    void write(List<String> base, Map<List<String>, Object> values) {
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            Object oldRoot = root;
            Object newRoot = root;
            for (Map.Entry<List<String>, Object> e : values.entrySet()) {
                List<String> path = new ArrayList<>(base);
                path.addAll(e.getKey());
                newRoot = setAt(newRoot, path, 0, normalize(e.getValue()));
            }
            root = newRoot;
            List<Runnable> valueEvents = new ArrayList<>();
            for (Registration r : registrations) {
                Object before = r.query.view(nodeAt(oldRoot, r.query.path));
                Object after = r.query.view(nodeAt(newRoot, r.query.path));
                if (Objects.equals(before, after)) {
                    continue;
                }
                if (r.valueListener != null) {
                    valueEvents.add(valueEvent(r, after));
                } else {
                    childEvents(r, before, after, events);
                }
            }
            events.addAll(valueEvents);
        }
        for (Runnable event : events) {
            post(event);
        }
    }

    private static Object setAt(Object node, List<String> path, int index, Object value) {
        if (index == path.size()) {
            return value;
        }
        TreeMap<String, Object> copy = new TreeMap<>(KEY_ORDER);
        if (node instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) node;
            copy.putAll(map);
        }
        String key = path.get(index);
        Object child = setAt(copy.get(key), path, index + 1, value);
        if (child == null) {
            copy.remove(key);
        } else {
            copy.put(key, child);
        }
        return copy.isEmpty() ? null : copy;
    }

    // ---------------------------------------------------------------- listeners

    void addValueListener(Query query, ValueEventListener listener, boolean once) {
        Registration r = new Registration(query, listener, null);
        Runnable initial;
        synchronized (this) {
            initial = valueEvent(r, query.view(nodeAt(root, query.path)));
            if (!once) {
                registrations.add(r);
            }
        }
        post(initial);
    }

    void addChildListener(Query query, ChildEventListener listener) {
        Registration r = new Registration(query, null, listener);
        List<Runnable> events = new ArrayList<>();
        synchronized (this) {
            childEvents(r, null, query.view(nodeAt(root, query.path)), events);
            registrations.add(r);
        }
        for (Runnable event : events) {
            post(event);
        }
    }

    /** Removes the listener from this location; a plain reference removes it from every query there. */
    synchronized void removeListener(Query query, Object listener) {
        Iterator<Registration> it = registrations.iterator();
        while (it.hasNext()) {
            Registration r = it.next();
            if ((r.valueListener == listener || r.childListener == listener) && r.query.path.equals(query.path)
                    && (query.isDefault() || query.sameParams(r.query))) {
                r.active = false;
                it.remove();
            }
        }
    }

    private static Runnable valueEvent(final Registration r, Object view) {
        final DataSnapshot snapshot = new DataSnapshot(r.query.getRef(), view);
        return new Runnable() {
            @Override
            public void run() {
                if (r.active) {
                    r.valueListener.onDataChange(snapshot);
                }
            }
        };
    }

    /** Child events between two views of a location, in Firebase's order: removed, added, changed. */
    private static void childEvents(final Registration r, Object before, Object after, List<Runnable> out) {
        Map<String, Object> oldChildren = children(before);
        Map<String, Object> newChildren = children(after);
        final DatabaseReference ref = r.query.getRef();
        for (Map.Entry<String, Object> e : oldChildren.entrySet()) {
            if (!newChildren.containsKey(e.getKey())) {
                final DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
                out.add(new Runnable() {
                    @Override
                    public void run() {
                        if (r.active) {
                            r.childListener.onChildRemoved(snapshot);
                        }
                    }
                });
            }
        }
        List<Runnable> changed = new ArrayList<>();
        String previous = null;
        for (Map.Entry<String, Object> e : newChildren.entrySet()) {
            final DataSnapshot snapshot = new DataSnapshot(ref.child(e.getKey()), e.getValue());
            final String previousKey = previous;
            previous = e.getKey();
            if (!oldChildren.containsKey(e.getKey())) {
                out.add(new Runnable() {
                    @Override
                    public void run() {
                        if (r.active) {
                            r.childListener.onChildAdded(snapshot, previousKey);
                        }
                    }
                });
            } else if (!Objects.equals(oldChildren.get(e.getKey()), e.getValue())) {
                changed.add(new Runnable() {
                    @Override
                    public void run() {
                        if (r.active) {
                            r.childListener.onChildChanged(snapshot, previousKey);
                        }
                    }
                });
            }
        }
        out.addAll(changed);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.<String, Object>emptyMap();
    }

    private static void post(Runnable event) {
        new Handler(Looper.getMainLooper()).post(event);
    }

    void postCompletion(Runnable completion) {
        post(completion);
    }

    // ---------------------------------------------------------------- keys

    static Integer intKey(String key) {
        if (key.isEmpty() || key.length() > 11 || (key.length() > 1 && (key.charAt(0) == '0'
                || key.startsWith("-0"))) || key.equals("-")) {
            return null;
        }
        try {
            return Integer.valueOf(key);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A 20-character push key: 8 characters of time then 12 random ones, increasing in string order. */
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastPushTime;
        lastPushTime = now;
        char[] chars = new char[20];
        // Push keys here use the device clock as it is; the Firebase client first adds its
        // estimated offset to the server's time.
        for (int i = 7; i >= 0; i--) {
            chars[i] = PUSH_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) {
                lastRandChars[i] = random.nextInt(64);
            }
        } else {
            int i = 11;
            while (i >= 0 && lastRandChars[i] == 63) {
                lastRandChars[i] = 0;
                i--;
            }
            if (i >= 0) {
                lastRandChars[i]++;
            }
        }
        for (int i = 0; i < 12; i++) {
            chars[8 + i] = PUSH_CHARS.charAt(lastRandChars[i]);
        }
        return new String(chars);
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                if (part.matches(".*[.#$\\[\\]].*")) {
                    throw new IllegalArgumentException("Invalid Firebase Database path: " + path);
                }
                parts.add(part);
            }
        }
        return parts;
    }

    // ---------------------------------------------------------------- values

    /** Turns what the app writes into tree nodes: String, Boolean, Long, Double or a sorted map. */
    static Object normalize(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        // Short, Byte and other Number types are stored here, the rest as doubles below;
        // Firebase's serializer takes only int, long, float and double and throws for any other
        // number type.
        if (value instanceof Integer || value instanceof Long || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) <= Long.MAX_VALUE && !Double.isInfinite(d)) {
                return (long) d;
            }
            return d;
        }
        // Characters become one-letter strings here, whereas Firebase throws for Character values;
        // enums are written by name in both.
        if (value instanceof Character || value instanceof Enum) {
            return value instanceof Enum ? ((Enum<?>) value).name() : value.toString();
        }
        TreeMap<String, Object> map = new TreeMap<>(KEY_ORDER);
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Map keys are made strings with String.valueOf and not checked for forbidden
                // characters; Firebase throws for maps with non-string keys and for keys holding /
                // . # $ [ or ].
                put(map, String.valueOf(e.getKey()), e.getValue());
            }
        } else if (value instanceof Collection || value instanceof Object[]) {
            // Java arrays are stored as index-keyed maps, the same as lists; Firebase throws for
            // arrays and asks for a List instead.
            Collection<?> items = value instanceof Collection ? (Collection<?>) value : Arrays.asList((Object[]) value);
            int i = 0;
            for (Object item : items) {
                put(map, String.valueOf(i++), item);
            }
        } else {
            for (Map.Entry<String, Object> e : ValueMapper.toMap(value).entrySet()) {
                put(map, e.getKey(), e.getValue());
            }
        }
        return map.isEmpty() ? null : map;
    }

    private static void put(Map<String, Object> map, String key, Object value) {
        Object node = normalize(value);
        if (node != null) {
            map.put(key, node);
        }
    }

    /** The plain Java form of a node: leaves as they are, arrays as List, other maps as Map. */
    static Object toJava(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> children = children(node);
        int max = -1;
        boolean array = true;
        for (String key : children.keySet()) {
            Integer index = intKey(key);
            if (index == null || index < 0) {
                array = false;
                break;
            }
            max = Math.max(max, index);
        }
        if (array && max < 2 * children.size()) {
            List<Object> list = new ArrayList<>(Collections.nCopies(max + 1, null));
            for (Map.Entry<String, Object> e : children.entrySet()) {
                list.set(Integer.parseInt(e.getKey()), toJava(e.getValue()));
            }
            return list;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : children.entrySet()) {
            map.put(e.getKey(), toJava(e.getValue()));
        }
        return map;
    }

    /** Firebase value order: null, false, true, numbers, strings, then objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a);
        int rb = rank(b);
        if (ra != rb) {
            return Integer.compare(ra, rb);
        }
        if (ra == 3) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (ra == 4) {
            return ((String) a).compareTo((String) b);
        }
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 2 : 1;
        }
        if (v instanceof Number) {
            return 3;
        }
        return v instanceof String ? 4 : 5;
    }
}
