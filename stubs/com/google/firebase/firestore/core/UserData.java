// Stand-in for com.google.firebase.firestore.core.UserData (Firebase Firestore): data parsed from set()/update()
// arguments, ready to become a Mutation.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.FieldPath;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.model.mutation.Precondition;

import java.util.Map;

public final class UserData {
    private UserData() {}

    public static final class ParsedSetData {
        private final Map<String, Object> data;
        private final Map<FieldPath, Object> mergeFields;

        public ParsedSetData(Map<String, Object> data, Map<FieldPath, Object> mergeFields) {
            this.data = data;
            this.mergeFields = mergeFields;
        }

        public Mutation toMutation(DocumentKey key, Precondition precondition) {
            return mergeFields != null
                    ? Mutation.patch(key, mergeFields, precondition)
                    : Mutation.set(key, data, precondition);
        }
    }

    public static final class ParsedUpdateData {
        private final Map<FieldPath, Object> fields;

        public ParsedUpdateData(Map<FieldPath, Object> fields) {
            this.fields = fields;
        }

        public Mutation toMutation(DocumentKey key, Precondition precondition) {
            return Mutation.patch(key, fields, precondition);
        }
    }
}
