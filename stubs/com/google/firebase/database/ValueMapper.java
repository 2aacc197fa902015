// Stand-in for the class mapping of firebase-database (not served here): objects written with setValue
// become maps through their getters and public fields; getValue(Class) fills an object from a map
// through its setters or fields of the same name (case is forgiven), and converts leaves to the target type.
package com.google.firebase.database;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class ValueMapper {

    private ValueMapper() {
    }

    // ---------------------------------------------------------------- object -> map

    static Map<String, Object> toMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        Class<?> type = bean.getClass();
        try {
            for (Method m : type.getMethods()) {
                String name = getterProperty(m);
                if (name != null) {
                    map.put(fieldName(type, name), m.invoke(bean));
                }
            }
            for (Field f : type.getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !containsIgnoreCase(map, f.getName())) {
                    map.put(f.getName(), f.get(bean));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not serialize object of type " + type.getName(), e);
        }
        return map;
    }

    private static String getterProperty(Method m) {
        if (Modifier.isStatic(m.getModifiers()) || m.getParameterTypes().length != 0
                || m.getDeclaringClass() == Object.class || m.getReturnType() == void.class) {
            return null;
        }
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3) {
            return decapitalize(n.substring(3));
        }
        boolean bool = m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class;
        if (bool && n.startsWith("is") && n.length() > 2) {
            return decapitalize(n.substring(2));
        }
        return null;
    }

    private static String decapitalize(String s) {
        return Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    /** Keeps the declared spelling of a property (imageURL) when the class has such a field. */
    private static String fieldName(Class<?> type, String property) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equalsIgnoreCase(property)) {
                    return f.getName();
                }
            }
        }
        return property;
    }

    private static boolean containsIgnoreCase(Map<String, Object> map, String key) {
        for (String k : map.keySet()) {
            if (k.equalsIgnoreCase(key)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- value -> type

    @SuppressWarnings("unchecked")
    static <T> T convert(Object value, Class<T> type) {
        return (T) convert(value, (Type) type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object value, Type type) {
        if (value == null) {
            return null;
        }
        if (type instanceof WildcardType) {
            return convert(value, ((WildcardType) type).getUpperBounds()[0]);
        }
        Class<?> raw = type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType()
                : type instanceof Class ? (Class<?>) type : Object.class;
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        if (raw == Object.class) {
            return value;
        }
        if (raw == String.class) {
            if (value instanceof Map || value instanceof List) {
                throw mismatch(value, raw);
            }
            // A number or a boolean becomes its text here: a stored 5 read into a String gives
            // "5". Firebase throws when a value that is not a String is read into a String.
            return value.toString();
        }
        if (raw == Boolean.class || raw == boolean.class) {
            if (!(value instanceof Boolean)) {
                throw mismatch(value, raw);
            }
            return value;
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            return number(value, raw);
        }
        if (raw.isEnum()) {
            if (!(value instanceof String)) {
                throw mismatch(value, raw);
            }
            return Enum.valueOf((Class<? extends Enum>) raw, (String) value);
        }
        if (Collection.class.isAssignableFrom(raw)) {
            if (!(value instanceof List)) {
                throw mismatch(value, raw);
            }
            Collection<Object> out = raw.isAssignableFrom(ArrayList.class) ? new ArrayList<>()
                    : raw.isAssignableFrom(HashSet.class) ? new HashSet<>() : (Collection<Object>) newInstance(raw);
            for (Object item : (List<?>) value) {
                out.add(convert(item, args != null ? args[0] : Object.class));
            }
            return out;
        }
        if (!(value instanceof Map)) {
            throw mismatch(value, raw);
        }
        Map<String, Object> map = (Map<String, Object>) value;
        if (Map.class.isAssignableFrom(raw)) {
            Map<String, Object> out = raw.isAssignableFrom(LinkedHashMap.class) ? new LinkedHashMap<>()
                    : (Map<String, Object>) newInstance(raw);
            for (Map.Entry<String, Object> e : map.entrySet()) {
                out.put(e.getKey(), convert(e.getValue(), args != null ? args[1] : Object.class));
            }
            return out;
        }
        return toBean(map, raw);
    }

    private static Object toBean(Map<String, Object> map, Class<?> type) {
        Object bean = newInstance(type);
        try {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                Method setter = setter(type, e.getKey());
                if (setter != null) {
                    setter.setAccessible(true);
                    setter.invoke(bean, convert(e.getValue(), setter.getGenericParameterTypes()[0]));
                    continue;
                }
                Field field = field(type, e.getKey());
                // A key with no setter or field to match is skipped silently, whereas Firebase
                // logs a warning unless the class is marked @IgnoreExtraProperties.
                if (field != null) {
                    field.setAccessible(true);
                    Object v = convert(e.getValue(), field.getGenericType());
                    if (v != null || !field.getType().isPrimitive()) {
                        field.set(bean, v);
                    }
                }
            }
        } catch (ReflectiveOperationException ex) {
            throw new IllegalArgumentException("Could not fill object of type " + type.getName(), ex);
        }
        return bean;
    }

    private static Method setter(Class<?> type, String property) {
        Method loose = null;
        for (Method m : type.getMethods()) {
            String n = m.getName();
            if (n.length() > 3 && n.startsWith("set") && m.getParameterTypes().length == 1
                    && !Modifier.isStatic(m.getModifiers())) {
                String name = n.substring(3);
                if (decapitalize(name).equals(property)) {
                    return m;
                }
                if (name.equalsIgnoreCase(property)) {
                    loose = m;
                }
            }
        }
        return loose;
    }

    private static Field field(Class<?> type, String property) {
        Field loose = null;
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isFinal(mod)) {
                    continue;
                }
                if (f.getName().equals(property)) {
                    return f;
                }
                if (loose == null && f.getName().equalsIgnoreCase(property)) {
                    loose = f;
                }
            }
        }
        return loose;
    }

    private static Object number(Object value, Class<?> type) {
        if (!(value instanceof Number)) {
            throw mismatch(value, type);
        }
        Number n = (Number) value;
        if (type == long.class || type == Long.class) {
            return n.longValue();
        }
        if (type == int.class || type == Integer.class) {
            // Narrowing is silent here: a stored 3000000000 read as int wraps through intValue to
            // -1294967296, whereas Firebase throws for a value outside the 32-bit range.
            return n.intValue();
        }
        if (type == double.class || type == Double.class) {
            return n.doubleValue();
        }
        if (type == float.class || type == Float.class) {
            return n.floatValue();
        }
        if (type == short.class || type == Short.class) {
            return n.shortValue();
        }
        if (type == byte.class || type == Byte.class) {
            return n.byteValue();
        }
        if (type.isInstance(n)) {
            return n;
        }
        throw mismatch(value, type);
    }

    private static Object newInstance(Class<?> type) {
        try {
            Constructor<?> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Class " + type.getName()
                    + " does not define a no-argument constructor.", e);
        }
    }

    private static IllegalArgumentException mismatch(Object value, Class<?> type) {
        return new IllegalArgumentException(String.format(Locale.US, "Failed to convert value of type %s to %s",
                value.getClass().getName(), type.getName()));
    }
}
