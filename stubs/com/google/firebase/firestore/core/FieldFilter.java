// Stand-in for com.google.firebase.firestore.core.FieldFilter (Firebase Firestore): one condition on a field.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.Values;

import java.util.List;
import java.util.Map;

public final class FieldFilter {
    public enum Operator {
        LESS_THAN("<"), LESS_THAN_OR_EQUAL("<="), EQUAL("=="), NOT_EQUAL("!="), GREATER_THAN(">"),
        GREATER_THAN_OR_EQUAL(">="), ARRAY_CONTAINS("array_contains"), ARRAY_CONTAINS_ANY("array_contains_any"),
        IN("in"), NOT_IN("not_in");

        private final String text;

        Operator(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    private final FieldPath field;
    private final Operator operator;
    private final Object value;

    public FieldFilter(FieldPath field, Operator operator, Object value) {
        // Only checks that the value is a List, so an empty list passes here despite the message,
        // while the library rejects it.
        if ((operator == Operator.IN || operator == Operator.NOT_IN || operator == Operator.ARRAY_CONTAINS_ANY)
                && !(value instanceof List)) {
            throw new IllegalArgumentException("Invalid Query. A non-empty array is required for '" + operator + "' filters.");
        }
        this.field = field;
        this.operator = operator;
        this.value = value;
    }

    public FieldPath getField() {
        return field;
    }

    /** The document's value for this filter's field (its id for FieldPath.documentId()), or Values.MISSING. */
    static Object fieldValue(DocumentKey key, Map<String, Object> data, FieldPath field) {
        if (field.isDocumentId()) return key.getDocumentId();
        return Values.getField(data, field.getSegments());
    }

    @SuppressWarnings("unchecked")
    boolean matches(DocumentKey key, Map<String, Object> data) {
        Object v = fieldValue(key, data, field);
        // Document-id filters compare bare ids here; the library compares full document keys,
        // which gives a different result when documents from different collections meet.
        Object expected = field.isDocumentId() ? idsOf(value) : value;
        if (v == Values.MISSING) return false;
        switch (operator) {
            case EQUAL: return Values.equals(v, expected);
            case NOT_EQUAL: return v != null && !Values.equals(v, expected);
            case LESS_THAN: return sameType(v, expected) && Values.compare(v, expected) < 0;
            case LESS_THAN_OR_EQUAL: return sameType(v, expected) && Values.compare(v, expected) <= 0;
            case GREATER_THAN: return sameType(v, expected) && Values.compare(v, expected) > 0;
            case GREATER_THAN_OR_EQUAL: return sameType(v, expected) && Values.compare(v, expected) >= 0;
            case ARRAY_CONTAINS: return v instanceof List && Values.contains((List<Object>) v, expected);
            case ARRAY_CONTAINS_ANY:
                if (!(v instanceof List)) return false;
                for (Object o : (List<Object>) expected) if (Values.contains((List<Object>) v, o)) return true;
                return false;
            case IN: return Values.contains((List<Object>) expected, v);
            case NOT_IN: return v != null && !Values.contains((List<Object>) expected, v);
            default: return false;
        }
    }

    private static boolean sameType(Object a, Object b) {
        return (a instanceof Number && b instanceof Number) || (a != null && b != null && a.getClass() == b.getClass());
    }

    /** Document-id filters take ids or DocumentReferences: compare by id. */
    private static Object idsOf(Object value) {
        if (value instanceof com.google.firebase.firestore.DocumentReference) {
            return ((com.google.firebase.firestore.DocumentReference) value).getId();
        }
        if (value instanceof List) {
            java.util.ArrayList<Object> ids = new java.util.ArrayList<>();
            for (Object o : (List<?>) value) ids.add(idsOf(o));
            return ids;
        }
        return value;
    }
}
