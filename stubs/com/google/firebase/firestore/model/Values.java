// Stand-in for com.google.firebase.firestore.model.Values (Firebase Firestore): ordering and equality of stored
// values (null < booleans < numbers < timestamps < strings < references < arrays < maps) and nested field access.
package com.google.firebase.firestore.model;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Values {
    /** A field that is not in the document. */
    public static final Object MISSING = new Object();

    private Values() {}

    /**
     * GeoPoint has no rank here (7 is skipped), and an unknown type ranks after maps and is
     * compared by String.valueOf; the library places geopoints between references and arrays.
     */
    static int typeOrder(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof byte[]) return 5;
        if (v instanceof DocumentReference) return 6;
        if (v instanceof List) return 8;
        if (v instanceof Map) return 9;
        return 10;
    }

    @SuppressWarnings("unchecked")
    public static int compare(Object a, Object b) {
        int ta = typeOrder(a), tb = typeOrder(b);
        if (ta != tb) return Integer.compare(ta, tb);
        switch (ta) {
            case 0: return 0;
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            case 2: return compareNumbers((Number) a, (Number) b);
            case 3: return ((Timestamp) a).compareTo((Timestamp) b);
            case 4: return ((String) a).compareTo((String) b);
            case 5: {
                byte[] x = (byte[]) a, y = (byte[]) b;
                for (int i = 0; i < Math.min(x.length, y.length); i++) {
                    int c = Integer.compare(x[i] & 0xff, y[i] & 0xff);
                    if (c != 0) return c;
                }
                return Integer.compare(x.length, y.length);
            }
            case 6: return ((DocumentReference) a).getPath().compareTo(((DocumentReference) b).getPath());
            case 8: {
                List<Object> x = (List<Object>) a, y = (List<Object>) b;
                for (int i = 0; i < Math.min(x.size(), y.size()); i++) {
                    int c = compare(x.get(i), y.get(i));
                    if (c != 0) return c;
                }
                return Integer.compare(x.size(), y.size());
            }
            case 9: {
                Iterator<Map.Entry<String, Object>> i1 = new TreeMap<>((Map<String, Object>) a).entrySet().iterator();
                Iterator<Map.Entry<String, Object>> i2 = new TreeMap<>((Map<String, Object>) b).entrySet().iterator();
                while (i1.hasNext() && i2.hasNext()) {
                    Map.Entry<String, Object> e1 = i1.next(), e2 = i2.next();
                    int c = e1.getKey().compareTo(e2.getKey());
                    if (c != 0) return c;
                    c = compare(e1.getValue(), e2.getValue());
                    if (c != 0) return c;
                }
                return Boolean.compare(i1.hasNext(), i2.hasNext());
            }
            default: return String.valueOf(a).compareTo(String.valueOf(b));
        }
    }

    /**
     * Double.compare puts NaN after every other number; the library sorts NaN before all numbers.
     */
    private static int compareNumbers(Number a, Number b) {
        if (isInteger(a) && isInteger(b)) return Long.compare(a.longValue(), b.longValue());
        return Double.compare(a.doubleValue(), b.doubleValue());
    }

    static boolean isInteger(Number n) {
        return n instanceof Long || n instanceof Integer || n instanceof Short || n instanceof Byte;
    }

    public static boolean equals(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compareNumbers((Number) a, (Number) b) == 0;
        return typeOrder(a) == typeOrder(b) && compare(a, b) == 0;
    }

    public static boolean contains(List<?> list, Object value) {
        for (Object o : list) {
            if (equals(o, value)) return true;
        }
        return false;
    }

    /** The value at a dotted path inside the document data, or MISSING. */
    @SuppressWarnings("unchecked")
    public static Object getField(Map<String, Object> data, List<String> segments) {
        Object current = data;
        for (String segment : segments) {
            if (!(current instanceof Map) || !((Map<String, Object>) current).containsKey(segment)) return MISSING;
            current = ((Map<String, Object>) current).get(segment);
        }
        return current;
    }

    /** Sets (or, with MISSING, removes) the value at a dotted path, making the maps on the way. */
    @SuppressWarnings("unchecked")
    public static void setField(Map<String, Object> data, List<String> segments, Object value) {
        Map<String, Object> current = data;
        for (int i = 0; i < segments.size() - 1; i++) {
            Object next = current.get(segments.get(i));
            if (!(next instanceof Map)) {
                if (value == MISSING) return;
                next = new LinkedHashMap<String, Object>();
                current.put(segments.get(i), next);
            }
            current = (Map<String, Object>) next;
        }
        String last = segments.get(segments.size() - 1);
        if (value == MISSING) current.remove(last);
        else current.put(last, value);
    }

    /** A deep copy, so that callers never share the stored maps and lists. */
    @SuppressWarnings("unchecked")
    public static Object deepCopy(Object v) {
        if (v instanceof Map) {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) copy.put(e.getKey(), deepCopy(e.getValue()));
            return copy;
        }
        if (v instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object o : (List<Object>) v) copy.add(deepCopy(o));
            return copy;
        }
        return v;
    }
}
