// Stand-in for com.google.firebase.database.DatabaseReference (firebase-database is not served here):
// a location in the in-memory tree of LocalTree; writes apply locally and complete on the main looper.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DatabaseReference extends Query {

    /** Told when a write has been applied; error is null on success. */
    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(LocalTree tree, List<String> path) {
        super(tree, path, null, false, null, 0);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<>(path);
        childPath.addAll(LocalTree.split(pathString));
        return new DatabaseReference(tree, childPath);
    }

    /** A child with a new unique key; keys made later sort after earlier ones. */
    public DatabaseReference push() {
        return child(tree.pushKey());
    }

    public Task<Void> setValue(Object value) {
        return write(Collections.<List<String>, Object>singletonMap(Collections.<String>emptyList(), value), null);
    }

    /** Sets each key (a relative path) to its value in one step; other children stay. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        // Firebase rejects an update whose keys overlap, such as a and a/b; here they are applied
        // one after another in map order.
        Map<List<String>, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : update.entrySet()) {
            values.put(LocalTree.split(e.getKey()), e.getValue());
        }
        return write(values, null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    public void removeValue(CompletionListener listener) {
        write(Collections.<List<String>, Object>singletonMap(Collections.<String>emptyList(), null), listener);
    }

    private Task<Void> write(Map<List<String>, Object> values, final CompletionListener listener) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        tree.write(path, values);
        final DatabaseReference self = this;
        tree.postCompletion(new Runnable() {
            @Override
            public void run() {
                source.setResult(null);
                if (listener != null) {
                    // This always reports success, while Firebase can pass an error here, for
                    // example when rules deny the write.
                    listener.onComplete(null, self);
                }
            }
        });
        return source.getTask();
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public DatabaseReference getParent() {
        return path.isEmpty() ? null : new DatabaseReference(tree, new ArrayList<>(path.subList(0, path.size() - 1)));
    }

    @Override
    public DatabaseReference getRef() {
        return this;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DatabaseReference && ((DatabaseReference) other).tree == tree
                && ((DatabaseReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        // Firebase prints a reference as its full database URL; this gives local: followed by the
        // path.
        StringBuilder url = new StringBuilder("local:");
        for (String key : path) {
            url.append('/').append(key);
        }
        return path.isEmpty() ? "local:/" : url.toString();
    }
}
