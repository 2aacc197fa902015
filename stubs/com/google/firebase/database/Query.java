// Stand-in for com.google.firebase.database.Query (firebase-database is not served here): ordering,
// equalTo and limits evaluated on the in-memory tree of LocalTree; listeners registered there.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Evaluates a query's ordering, equalTo filter and limitToLast limit on the in-memory tree of
 * LocalTree, and registers its listeners there. Each builder call returns a copy that replaces any
 * earlier ordering, filter or limit. Firebase instead throws IllegalArgumentException when a query
 * is ordered twice, given a second equalTo or given a second limit.
 */
public class Query {

    final LocalTree tree;
    final List<String> path;
    /** Child key the results are ordered by; null orders by key. */
    private final String orderChild;
    private final boolean filtered;
    private final Object equalValue;
    private final int limit;

    Query(LocalTree tree, List<String> path, String orderChild, boolean filtered, Object equalValue, int limit) {
        this.tree = tree;
        this.path = Collections.unmodifiableList(path);
        this.orderChild = orderChild;
        this.filtered = filtered;
        this.equalValue = equalValue;
        this.limit = limit;
    }

    public Query orderByChild(String childKey) {
        return new Query(tree, path, childKey, filtered, equalValue, limit);
    }

    public Query orderByKey() {
        return new Query(tree, path, null, filtered, equalValue, limit);
    }

    public Query equalTo(String value) {
        return new Query(tree, path, orderChild, true, value, limit);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Limit must be a positive integer!");
        }
        return new Query(tree, path, orderChild, filtered, equalValue, limit);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(tree, new ArrayList<>(path));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        tree.addValueListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        tree.addValueListener(this, listener, true);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        tree.addChildListener(this, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        tree.removeListener(this, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener must not be null");
        }
        tree.removeListener(this, listener);
    }

    boolean isDefault() {
        return orderChild == null && !filtered && limit == 0;
    }

    boolean sameParams(Query other) {
        return Objects.equals(orderChild, other.orderChild) && filtered == other.filtered
                && Objects.equals(equalValue, other.equalValue) && limit == other.limit;
    }

    /** What this query sees of the node at its location. */
    Object view(Object node) {
        if (isDefault() || !(node instanceof Map)) {
            return isDefault() ? node : null;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<>();
        for (Map.Entry<String, Object> e : LocalTree.children(node).entrySet()) {
            Object sortValue = sortValue(e);
            if (!filtered || LocalTree.compareValues(sortValue, LocalTree.normalize(equalValue)) == 0) {
                entries.add(e);
            }
        }
        if (orderChild != null) {
            Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
                @Override
                public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                    int c = LocalTree.compareValues(sortValue(a), sortValue(b));
                    return c != 0 ? c : LocalTree.KEY_ORDER.compare(a.getKey(), b.getKey());
                }
            });
        }
        if (limit > 0 && entries.size() > limit) {
            entries = entries.subList(entries.size() - limit, entries.size());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : entries) {
            result.put(e.getKey(), e.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    private Object sortValue(Map.Entry<String, Object> entry) {
        if (orderChild == null) {
            return entry.getKey();
        }
        return LocalTree.nodeAt(entry.getValue(), LocalTree.split(orderChild));
    }
}
