// Stands in for the class FragmentArgs' annotation processor generates (the processor does not run here):
// FragmentArgs.inject(fragment) loads com.hannesdorfmann.fragmentargs.AutoFragmentArgInjector and hands it the
// fragment. As the generated one does, it passes the fragment to the static injectArguments of its builder,
// <FragmentClass>Builder in the fragment's package; fragments without a builder are left alone.
package com.hannesdorfmann.fragmentargs;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class AutoFragmentArgInjector implements FragmentArgsInjector {

    /** Per fragment class: its builder's injectArguments, or null when it has no builder. */
    private static final Map<Class<?>, Method> INJECTORS = new HashMap<>();

    @Override
    public void inject(Object target) {
        Method injectArguments = find(target.getClass());
        if (injectArguments == null) {
            return;
        }
        try {
            injectArguments.invoke(null, target);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static synchronized Method find(Class<?> fragmentClass) {
        if (INJECTORS.containsKey(fragmentClass)) {
            return INJECTORS.get(fragmentClass);
        }
        Method method = null;
        try {
            Class<?> builder = Class.forName(fragmentClass.getName() + "Builder", true, fragmentClass.getClassLoader());
            method = builder.getMethod("injectArguments", fragmentClass);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            // no builder: the fragment has no FragmentArgs arguments
        }
        INJECTORS.put(fragmentClass, method);
        return method;
    }
}
