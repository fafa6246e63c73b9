// Stand-in for com.google.firebase.firestore.FieldValue (Firebase Firestore): sentinels for set()/update() that the
// store applies to the stored value (delete, server time, increment, array union and removal).
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.model.Values;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {
    FieldValue() {}

    /** The stored value this sentinel gives, from the field's previous value (Values.MISSING: removed). */
    public abstract Object applyTo(Object previous);

    public static FieldValue delete() {
        return new Delete();
    }

    public static FieldValue serverTimestamp() {
        return new ServerTimestamp();
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new ArrayUnion(Arrays.asList(elements));
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new ArrayRemove(Arrays.asList(elements));
    }

    public static FieldValue increment(long l) {
        return new Increment(l);
    }

    public static FieldValue increment(double l) {
        return new Increment(l);
    }

    static final class Delete extends FieldValue {
        @Override
        public Object applyTo(Object previous) {
            return Values.MISSING;
        }
    }

    static final class ServerTimestamp extends FieldValue {
        @Override
        public Object applyTo(Object previous) {
            // The stub stamps the client's current time when the write is applied; in the library
            // the server sets the time, and local snapshots show null for the field until then by
            // default.
            return Timestamp.now();
        }
    }

    static final class ArrayUnion extends FieldValue {
        final List<Object> elements;
        ArrayUnion(List<Object> elements) { this.elements = elements; }

        @Override
        public Object applyTo(Object previous) {
            List<Object> result = previous instanceof List ? new ArrayList<>((List<?>) previous) : new ArrayList<>();
            for (Object e : elements) {
                Object v = CustomClassMapper.convertToPlainJavaTypes(e);
                if (!Values.contains(result, v)) result.add(v);
            }
            return result;
        }
    }

    static final class ArrayRemove extends FieldValue {
        final List<Object> elements;
        ArrayRemove(List<Object> elements) { this.elements = elements; }

        @Override
        public Object applyTo(Object previous) {
            List<Object> result = new ArrayList<>();
            if (previous instanceof List) {
                List<Object> removed = new ArrayList<>();
                for (Object e : elements) removed.add(CustomClassMapper.convertToPlainJavaTypes(e));
                for (Object v : (List<?>) previous) if (!Values.contains(removed, v)) result.add(v);
            }
            return result;
        }
    }

    static final class Increment extends FieldValue {
        final Number operand;
        Increment(Number operand) { this.operand = operand; }

        @Override
        public Object applyTo(Object previous) {
            if (!(previous instanceof Number)) return operand;
            Number p = (Number) previous;
            if (operand instanceof Long && (p instanceof Long || p instanceof Integer)) {
                long a = p.longValue(), b = operand.longValue(), sum = a + b;
                // the library saturates instead of overflowing
                if (((a ^ sum) & (b ^ sum)) < 0) return a < 0 ? Long.MIN_VALUE : Long.MAX_VALUE;
                return sum;
            }
            return p.doubleValue() + operand.doubleValue();
        }
    }
}
