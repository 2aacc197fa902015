// Stand-in for Icepick's icepick.Icepick (Icepick's runtime is not served here): finds the generated
// <Class>$$Icepick of an object (or of its nearest superclass that has one) and lets it save the object's
// @State fields into a Bundle or restore them. Classes without one are left alone.
package icepick;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class Icepick {

    private static final Injector.Object<Object> NO_OP = new Injector.Object<>();
    private static final Map<Class<?>, Injector.Object<?>> INJECTORS = new LinkedHashMap<>();

    private Icepick() {
    }

    public static <T> void saveInstanceState(T target, Bundle state) {
        if (target == null || state == null) {
            return;
        }
        injector(target).save(target, state);
    }

    public static <T> void restoreInstanceState(T target, Bundle state) {
        if (target == null || state == null) {
            return;
        }
        injector(target).restore(target, state);
    }

    @SuppressWarnings("unchecked")
    private static <T> Injector.Object<T> injector(T target) {
        return (Injector.Object<T>) find(target.getClass());
    }

    private static synchronized Injector.Object<?> find(Class<?> cls) {
        Injector.Object<?> injector = INJECTORS.get(cls);
        if (injector != null) {
            return injector;
        }
        String name = cls.getName();
        if (cls == Object.class || name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
            injector = NO_OP;
        } else {
            try {
                Class<?> generated = Class.forName(name + "$$Icepick", true, cls.getClassLoader());
                injector = (Injector.Object<?>) generated.getDeclaredConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                injector = find(cls.getSuperclass());
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Unable to create the state injector of " + name, e);
            }
        }
        INJECTORS.put(cls, injector);
        return injector;
    }
}
