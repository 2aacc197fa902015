package com.allelor.module_commons.utils;

import dagger.ObjectGraph;

/**
 * Holds the application's Dagger object graph. The application calls init once at start-up;
 * activities and fragments then inject themselves through get().
 */
public final class ObjectGraphContainer {

    private static ObjectGraphContainer instance;

    private final ObjectGraph objectGraph;

    private ObjectGraphContainer(ObjectGraph objectGraph) {
        this.objectGraph = objectGraph;
    }

    /**
     * Stores the application graph; a later call replaces it.
     */
    public static synchronized void init(ObjectGraph objectGraph) {
        if (objectGraph == null) throw new IllegalArgumentException("objectGraph == null");
        instance = new ObjectGraphContainer(objectGraph);
    }

    public static synchronized ObjectGraphContainer get() {
        if (instance == null) {
            throw new IllegalStateException("ObjectGraphContainer.init has not been called");
        }
        return instance;
    }

    /**
     * Returns a child graph of the application graph extended with the given modules.
     */
    public ObjectGraph createScopedObjectGraph(Object... modules) {
        return objectGraph.plus(modules);
    }

    public <T> T inject(T instance) {
        return objectGraph.inject(instance);
    }
}
