// Stand-in for com.google.firebase.firestore.FieldPath (Firebase Firestore): a path to a field, or the document id.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FieldPath {
    private static final FieldPath DOCUMENT_ID = new FieldPath(Collections.singletonList("__name__"));

    private final List<String> segments;

    private FieldPath(List<String> segments) {
        this.segments = segments;
    }

    public static FieldPath of(String... fieldNames) {
        if (fieldNames.length == 0) throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        for (String name : fieldNames) {
            if (name == null || name.isEmpty()) {
                throw new IllegalArgumentException("Invalid field name at argument. Field names must not be null or empty.");
            }
        }
        return new FieldPath(Collections.unmodifiableList(new ArrayList<>(Arrays.asList(fieldNames))));
    }

    public static FieldPath documentId() {
        return DOCUMENT_ID;
    }

    /** A dotted field path such as "advCrop.total". */
    static FieldPath fromDotSeparatedPath(String path) {
        // Unlike Firestore, which also rejects the reserved characters ~ * / [ ] here and points
        // to FieldPath.of(), this stub accepts them.
        if (path.isEmpty() || path.startsWith(".") || path.endsWith(".") || path.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + path + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
        if (path.equals("__name__")) return DOCUMENT_ID;
        return of(path.split("\\."));
    }

    public boolean isDocumentId() {
        return this == DOCUMENT_ID;
    }

    public List<String> getSegments() {
        return segments;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FieldPath && segments.equals(((FieldPath) o).segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return String.join(".", segments);
    }
}
