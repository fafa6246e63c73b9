// Stand-in for com.google.firebase.firestore.model.mutation.Mutation (Firebase Firestore): one write of one
// document: a set (whole document), a patch (listed fields, with FieldValue transforms) or a delete.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.Values;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Mutation {
    /**
     * One class with a kind tag stands in for the library's separate set, patch and delete
     * mutation classes.
     */
    private enum Kind { SET, PATCH, DELETE }

    private final Kind kind;
    private final DocumentKey key;
    private final Map<String, Object> value;
    private final Map<FieldPath, Object> fields;
    private final Precondition precondition;

    private Mutation(Kind kind, DocumentKey key, Map<String, Object> value, Map<FieldPath, Object> fields,
                     Precondition precondition) {
        this.kind = kind;
        this.key = key;
        this.value = value;
        this.fields = fields;
        this.precondition = precondition;
    }

    public static Mutation set(DocumentKey key, Map<String, Object> value, Precondition precondition) {
        return new Mutation(Kind.SET, key, value, null, precondition);
    }

    /** A set with SetOptions.merge(): the given fields only. */
    public static Mutation patch(DocumentKey key, Map<FieldPath, Object> fields, Precondition precondition) {
        return new Mutation(Kind.PATCH, key, null, fields, precondition);
    }

    /**
     * No precondition can be given, since NONE is fixed; the library's delete mutation carries
     * one.
     */
    public static Mutation delete(DocumentKey key) {
        return new Mutation(Kind.DELETE, key, null, null, Precondition.NONE);
    }

    public DocumentKey getKey() {
        return key;
    }

    public Precondition getPrecondition() {
        return precondition;
    }

    /** The document after this write (null: deleted), from the stored one (null: missing). */
    @SuppressWarnings("unchecked")
    public Map<String, Object> applyTo(Map<String, Object> existing) {
        switch (kind) {
            case DELETE:
                return null;
            case SET:
                return (Map<String, Object>) resolve(value, null);
            default: {
                Map<String, Object> result = existing == null
                        ? new LinkedHashMap<>() : (Map<String, Object>) Values.deepCopy(existing);
                for (Map.Entry<FieldPath, Object> e : fields.entrySet()) {
                    List<String> segments = e.getKey().getSegments();
                    Object v = e.getValue();
                    Object newValue = v instanceof FieldValue
                            ? ((FieldValue) v).applyTo(Values.getField(result, segments))
                            : resolve(v, Values.getField(result, segments));
                    Values.setField(result, segments, newValue);
                }
                return result;
            }
        }
    }

    /** Replaces the sentinels nested in a value by what they give. */
    @SuppressWarnings("unchecked")
    private static Object resolve(Object v, Object previous) {
        if (v instanceof FieldValue) return ((FieldValue) v).applyTo(previous);
        if (v instanceof Map) {
            Map<String, Object> result = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                Object old = previous instanceof Map ? ((Map<String, Object>) previous).get(e.getKey()) : null;
                Object r = resolve(e.getValue(), old);
                if (r != Values.MISSING) result.put(e.getKey(), r);
            }
            return result;
        }
        return Values.deepCopy(v);
    }
}
