// Stand-in for com.google.firebase.firestore.DocumentSnapshot (Firebase Firestore): a document's data at one
// moment, read as a map or onto a model class.
package com.google.firebase.firestore;

import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.Values;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.Map;

public class DocumentSnapshot {
    public final FirebaseFirestore firestore;
    public final DocumentKey key;
    private final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, DocumentKey key, Map<String, Object> data) {
        this.firestore = firestore;
        this.key = key;
        this.data = data;
    }

    public String getId() {
        return key.getDocumentId();
    }

    public DocumentReference getReference() {
        return new DocumentReference(key, firestore);
    }

    public boolean exists() {
        return data != null;
    }

    /** A copy of the fields, or null when the document does not exist. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> getData() {
        return data == null ? null : (Map<String, Object>) Values.deepCopy(data);
    }

    public Object get(String field) {
        if (data == null) return null;
        Object v = Values.getField(data, FieldPath.fromDotSeparatedPath(field).getSegments());
        return v == Values.MISSING ? null : Values.deepCopy(v);
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : CustomClassMapper.convertToCustomClass(data, valueType);
    }

    Map<String, Object> rawData() {
        return data;
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + key + ", data=" + data + '}';
    }
}
