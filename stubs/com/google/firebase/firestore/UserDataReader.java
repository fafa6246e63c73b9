// Stand-in for com.google.firebase.firestore.UserDataReader (Firebase Firestore): checks and converts the
// arguments of set() and update() into stored values.
package com.google.firebase.firestore;

import com.google.firebase.firestore.core.UserData;
import com.google.firebase.firestore.util.CustomClassMapper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserDataReader {
    @SuppressWarnings("unchecked")
    public UserData.ParsedSetData parseSetData(Object input) {
        Object data = CustomClassMapper.convertToPlainJavaTypes(input);
        if (!(data instanceof Map)) {
            throw new IllegalArgumentException("Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was of type: " + input.getClass().getName());
        }
        // Only FieldValue.delete() inside maps is rejected; the library also rejects nested arrays
        // and FieldValue sentinels inside arrays, which pass here.
        checkNoDelete(data);
        return new UserData.ParsedSetData((Map<String, Object>) data, null);
    }

    public UserData.ParsedUpdateData parseUpdateData(List<Object> fieldsAndValues) {
        Map<FieldPath, Object> fields = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.size(); i += 2) {
            Object field = fieldsAndValues.get(i);
            FieldPath path = field instanceof FieldPath ? (FieldPath) field : FieldPath.fromDotSeparatedPath((String) field);
            fields.put(path, CustomClassMapper.convertToPlainJavaTypes(fieldsAndValues.get(i + 1)));
        }
        return new UserData.ParsedUpdateData(fields);
    }

    /** A value used in a query filter, in stored form. */
    public Object parseQueryValue(Object input) {
        Object value = CustomClassMapper.convertToPlainJavaTypes(input);
        if (value instanceof FieldValue) {
            throw new IllegalArgumentException("Invalid data. FieldValue sentinels are not supported in queries");
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static void checkNoDelete(Object data) {
        if (data instanceof FieldValue.Delete) {
            throw new IllegalArgumentException("Invalid data. FieldValue.delete() can only be used with update() and set() with SetOptions.merge()");
        }
        if (data instanceof Map) {
            for (Object v : ((Map<String, Object>) data).values()) checkNoDelete(v);
        }
    }
}
