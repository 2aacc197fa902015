// Stand-in for Icepick's icepick.Injector (Icepick's runtime is not served here): the base of the generated
// <Class>$$Icepick classes, and the Helper they store fields with. Every key is the generated class's base key
// followed by the field name, so classes in one hierarchy do not overwrite each other's fields.
package icepick;

import android.os.Bundle;

import java.util.Map;

public class Injector {

    public static class Object<T> extends Injector {
        public void restore(T target, Bundle state) {
        }

        public void save(T target, Bundle state) {
        }
    }

    public static class Helper {
        private final String baseKey;
        private final Map<String, Bundler<?>> bundlers;

        public Helper(String baseKey, Map<String, Bundler<?>> bundlers) {
            this.baseKey = baseKey;
            this.bundlers = bundlers;
        }

        private String key(String name) {
            return baseKey + name;
        }

        public String getString(Bundle state, String name) {
            return state.getString(key(name));
        }

        public void putString(Bundle state, String name, String value) {
            state.putString(key(name), value);
        }

        /**
         * Reads a field through the Bundler the generated class registered under its name.
         */
        @SuppressWarnings("unchecked")
        public <V> V getWithBundler(Bundle state, String name) {
            Bundler<V> bundler = (Bundler<V>) bundlers.get(name);
            if (bundler == null) {
                throw new IllegalStateException("No bundler registered for " + name);
            }
            return bundler.get(key(name), state);
        }

        @SuppressWarnings("unchecked")
        public <V> void putWithBundler(Bundle state, String name, V value) {
            Bundler<V> bundler = (Bundler<V>) bundlers.get(name);
            if (bundler == null) {
                throw new IllegalStateException("No bundler registered for " + name);
            }
            bundler.put(key(name), value, state);
        }
    }
}
