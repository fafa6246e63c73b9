// Stand-in for com.google.firebase.firestore.Filter (Firebase Firestore): a condition for Query.where().
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.FieldFilter;

import java.util.List;

public class Filter {
    Filter() {}

    public static Filter inArray(FieldPath field, List<?> values) {
        return new UnaryFilter(field, FieldFilter.Operator.IN, values);
    }

    public static Filter inArray(String field, List<?> values) {
        return inArray(FieldPath.fromDotSeparatedPath(field), values);
    }

    public static class UnaryFilter extends Filter {
        private final FieldPath field;
        private final FieldFilter.Operator operator;
        private final Object value;

        public UnaryFilter(FieldPath field, FieldFilter.Operator operator, Object value) {
            this.field = field;
            this.operator = operator;
            this.value = value;
        }

        public FieldPath getField() {
            return field;
        }

        public FieldFilter.Operator getOperator() {
            return operator;
        }

        public Object getValue() {
            return value;
        }
    }
}
