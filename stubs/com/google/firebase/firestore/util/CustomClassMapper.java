// Stand-in for com.google.firebase.firestore.util.CustomClassMapper (Firebase Firestore): turns the app's model
// objects into document data (public getters and fields, @Exclude honoured) and document data back into model
// objects (no-argument constructor, then setters or fields by name).
package com.google.firebase.firestore.util;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.Exclude;
import com.google.firebase.firestore.FieldValue;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class CustomClassMapper {
    private CustomClassMapper() {}

    /** Converts a value the app hands to set()/update() into stored form (Long, Double, Timestamp, List, Map ...). */
    @SuppressWarnings("unchecked")
    public static Object convertToPlainJavaTypes(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean || o instanceof Timestamp
                || o instanceof FieldValue || o instanceof DocumentReference || o instanceof byte[]) {
            return o;
        }
        // Short and Byte are widened to Long here; the library throws for numbers of those types
        // and accepts only int, long, float and double.
        if (o instanceof Integer || o instanceof Long || o instanceof Short || o instanceof Byte) return ((Number) o).longValue();
        if (o instanceof Double || o instanceof Float) return ((Number) o).doubleValue();
        // A Character becomes a one-letter String here; the library throws and asks for Strings.
        if (o instanceof Character) return o.toString();
        if (o instanceof Date) return new Timestamp((Date) o);
        if (o instanceof Enum) return ((Enum<?>) o).name();
        if (o instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
                if (!(e.getKey() instanceof String)) throw new IllegalArgumentException("Maps with non-string keys are not supported");
                result.put((String) e.getKey(), convertToPlainJavaTypes(e.getValue()));
            }
            return result;
        }
        // Any Collection, such as a Set, becomes a list here; the library throws for collections
        // that are not Lists.
        if (o instanceof Collection) {
            List<Object> result = new ArrayList<>();
            for (Object item : (Collection<Object>) o) result.add(convertToPlainJavaTypes(item));
            return result;
        }
        // Arrays other than byte[] become lists here; the library throws for arrays and asks for
        // Lists.
        if (o.getClass().isArray()) {
            List<Object> result = new ArrayList<>();
            for (int i = 0; i < Array.getLength(o); i++) result.add(convertToPlainJavaTypes(Array.get(o, i)));
            return result;
        }
        return serializeBean(o);
    }

    private static Map<String, Object> serializeBean(Object bean) {
        Map<String, Object> result = new LinkedHashMap<>();
        Class<?> c = bean.getClass();
        try {
            for (Method m : c.getMethods()) {
                if (m.getDeclaringClass() == Object.class || Modifier.isStatic(m.getModifiers())
                        || m.getParameterCount() != 0 || m.getReturnType() == void.class || m.isBridge()) continue;
                String name = propertyName(m);
                if (name == null || isExcluded(c, m, name) || result.containsKey(name)) continue;
                result.put(name, convertToPlainJavaTypes(m.invoke(bean)));
            }
            for (Field f : c.getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers())
                        || f.isAnnotationPresent(Exclude.class) || result.containsKey(f.getName())) continue;
                result.put(f.getName(), convertToPlainJavaTypes(f.get(bean)));
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not serialize object of class " + c.getName(), e);
        }
        return result;
    }

    private static String propertyName(Method m) {
        String n = m.getName();
        if (n.startsWith("get") && n.length() > 3 && !n.equals("getClass")) return decapitalize(n.substring(3));
        if (n.startsWith("is") && n.length() > 2
                && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) return decapitalize(n.substring(2));
        return null;
    }

    private static String decapitalize(String s) {
        // "URL" stays "url" as in the library: leading capitals become lower case
        int i = 0;
        while (i < s.length() && Character.isUpperCase(s.charAt(i))) i++;
        if (i <= 1) return s.substring(0, 1).toLowerCase(Locale.US) + s.substring(1);
        if (i == s.length()) return s.toLowerCase(Locale.US);
        // This keeps the last leading capital, so "URLValue" gives "urlValue"; the library
        // lowercases every leading capital and gives "urlvalue".
        return s.substring(0, i - 1).toLowerCase(Locale.US) + s.substring(i - 1);
    }

    private static boolean isExcluded(Class<?> c, Method getter, String name) {
        if (getter.isAnnotationPresent(Exclude.class)) return true;
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                if (f.isAnnotationPresent(Exclude.class)) return true;
            } catch (NoSuchFieldException ignored) {
                // no field of that name
            }
        }
        return false;
    }

    /** Converts stored data into an instance of the model class. */
    public static <T> T convertToCustomClass(Object data, Class<T> clazz) {
        @SuppressWarnings("unchecked")
        T result = (T) convert(data, clazz);
        return result;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Object o, Type type) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        if (type instanceof ParameterizedType) {
            ParameterizedType p = (ParameterizedType) type;
            Class<?> raw = (Class<?>) p.getRawType();
            if (o == null) return null;
            if (List.class.isAssignableFrom(raw) || Collection.class.isAssignableFrom(raw)) {
                if (!(o instanceof List)) throw new RuntimeException("Expected a List while deserializing, but got a " + o.getClass());
                List<Object> result = new ArrayList<>();
                for (Object item : (List<Object>) o) result.add(convert(item, p.getActualTypeArguments()[0]));
                return result;
            }
            if (Map.class.isAssignableFrom(raw)) {
                if (!(o instanceof Map)) throw new RuntimeException("Expected a Map while deserializing, but got a " + o.getClass());
                Map<String, Object> result = new HashMap<>();
                for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                    result.put(e.getKey(), convert(e.getValue(), p.getActualTypeArguments()[1]));
                }
                return result;
            }
            return convert(o, raw);
        }
        Class<?> c = (Class<?>) type;
        if (o == null) {
            if (c.isPrimitive()) throw new RuntimeException("Deserializing a null value to a primitive " + c);
            return null;
        }
        if (c == Object.class) return o;
        if (c == String.class) {
            if (!(o instanceof String)) throw new RuntimeException("Failed to convert value of type " + o.getClass().getName() + " to String");
            return o;
        }
        if (c == boolean.class || c == Boolean.class) {
            if (!(o instanceof Boolean)) throw new RuntimeException("Failed to convert value of type " + o.getClass().getName() + " to boolean");
            return o;
        }
        // intValue() wraps a long outside the int range (2147483648 becomes -2147483648); the
        // library throws for values out of the 32-bit range.
        if (c == int.class || c == Integer.class) return ((Number) number(o, c)).intValue();
        if (c == long.class || c == Long.class) return ((Number) number(o, c)).longValue();
        if (c == double.class || c == Double.class) return ((Number) number(o, c)).doubleValue();
        if (c == float.class || c == Float.class) return ((Number) number(o, c)).floatValue();
        if (c == short.class || c == Short.class) return ((Number) number(o, c)).shortValue();
        if (c == Timestamp.class) {
            if (o instanceof Date) return new Timestamp((Date) o);
            if (!(o instanceof Timestamp)) throw new RuntimeException("Failed to convert value of type " + o.getClass().getName() + " to Timestamp");
            return o;
        }
        if (c == Date.class) {
            if (o instanceof Timestamp) return ((Timestamp) o).toDate();
            if (!(o instanceof Date)) throw new RuntimeException("Failed to convert value of type " + o.getClass().getName() + " to Date");
            return o;
        }
        if (c.isEnum()) return Enum.valueOf((Class<Enum>) c, (String) o);
        if (List.class.isAssignableFrom(c) || Collection.class.isAssignableFrom(c)) return new ArrayList<>((List<Object>) o);
        if (Map.class.isAssignableFrom(c)) return new HashMap<>((Map<String, Object>) o);
        if (c.isInstance(o) && !(o instanceof Map)) return o;
        if (!(o instanceof Map)) {
            throw new RuntimeException("Can't convert object of type " + o.getClass().getName() + " to type " + c.getName());
        }
        return deserializeBean((Map<String, Object>) o, c);
    }

    private static Object number(Object o, Class<?> c) {
        if (!(o instanceof Number)) throw new RuntimeException("Failed to convert a value of type " + o.getClass().getName() + " to " + c.getSimpleName());
        return o;
    }

    private static Object deserializeBean(Map<String, Object> data, Class<?> c) {
        Object bean;
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            bean = ctor.newInstance();
        } catch (NoSuchMethodException e) {
            // Kotlin data classes without defaults for every parameter have no such constructor: the object is
            // made without one and its fields are then set from the data by name.
            bean = allocate(c);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not create " + c.getName(), e);
        }
        for (Map.Entry<String, Object> e : data.entrySet()) {
            setProperty(bean, c, e.getKey(), e.getValue());
        }
        return bean;
    }

    /**
     * The instance is made without running any constructor, so field initialisers don't run and
     * unset fields stay zero or null; the library throws instead.
     */
    private static Object allocate(Class<?> c) {
        try {
            Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
            Field theUnsafe = unsafeClass.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            return unsafeClass.getMethod("allocateInstance", Class.class).invoke(unsafe, c);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Class " + c.getName() + " does not define a no-argument constructor.", e);
        }
    }

    private static void setProperty(Object bean, Class<?> c, String name, Object value) {
        // Only the first letter is raised, so "url" finds setUrl but not setURL, which the library
        // maps to the same property.
        String setterName = "set" + name.substring(0, 1).toUpperCase(Locale.US) + name.substring(1);
        try {
            for (Method m : c.getMethods()) {
                if (m.getName().equals(setterName) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())
                        && !isExcluded(c, m, name)) {
                    m.invoke(bean, convert(value, m.getGenericParameterTypes()[0]));
                    return;
                }
            }
            for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass()) {
                Field f;
                try {
                    f = k.getDeclaredField(name);
                } catch (NoSuchFieldException ignored) {
                    continue;
                }
                if (Modifier.isStatic(f.getModifiers()) || f.isAnnotationPresent(Exclude.class)) return;
                f.setAccessible(true);
                f.set(bean, convert(value, f.getGenericType()));
                return;
            }
            // Like the library: a property the class does not have is ignored (the library logs a warning).
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not set " + name + " on " + c.getName(), e);
        }
    }
}
