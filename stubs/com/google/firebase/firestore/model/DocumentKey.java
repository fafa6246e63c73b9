// Stand-in for com.google.firebase.firestore.model.DocumentKey (Firebase Firestore): the path of one document.
package com.google.firebase.firestore.model;

public final class DocumentKey implements Comparable<DocumentKey> {
    private final ResourcePath path;

    public DocumentKey(ResourcePath path) {
        // Firestore checks this with an internal assertion that throws AssertionError; this stub
        // throws IllegalArgumentException instead.
        if (path.length() % 2 != 0) {
            throw new IllegalArgumentException("Not a document key path: " + path);
        }
        this.path = path;
    }

    public static DocumentKey fromPathString(String path) {
        return new DocumentKey(ResourcePath.fromString(path));
    }

    public ResourcePath getPath() {
        return path;
    }

    /** The collection this document is in. */
    public ResourcePath getCollectionPath() {
        return path.popLast();
    }

    public String getDocumentId() {
        return path.getLastSegment();
    }

    @Override
    public int compareTo(DocumentKey o) {
        return path.compareTo(o.path);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentKey && path.equals(((DocumentKey) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
