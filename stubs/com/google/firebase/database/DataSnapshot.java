// Stand-in for com.google.firebase.database.DataSnapshot (firebase-database is not served here):
// an unchanging view of one node of the in-memory tree (numbers read back as Long).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final DatabaseReference ref;
    private final Object node;

    DataSnapshot(DatabaseReference ref, Object node) {
        this.ref = ref;
        this.node = node;
    }

    public boolean exists() {
        return node != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DataSnapshot child(String path) {
        return new DataSnapshot(ref.child(path), LocalTree.nodeAt(node, LocalTree.split(path)));
    }

    public boolean hasChild(String path) {
        return LocalTree.nodeAt(node, LocalTree.split(path)) != null;
    }

    public long getChildrenCount() {
        return LocalTree.children(node).size();
    }

    /** The children in order (key order, or the query's order). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        for (Map.Entry<String, Object> e : LocalTree.children(node).entrySet()) {
            children.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
        }
        return children;
    }

    /** String, Boolean, Long, Double, List (for array-like nodes) or Map; null when there is no data. */
    public Object getValue() {
        return LocalTree.toJava(node);
    }

    /** The value converted to the class; a map node fills an object through its setters or fields. */
    public <T> T getValue(Class<T> valueType) {
        return ValueMapper.convert(LocalTree.toJava(node), valueType);
    }

    public DatabaseReference getRef() {
        return ref;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + getKey() + ", value = " + getValue() + " }";
    }
}
