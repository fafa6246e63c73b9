// Stand-in for com.google.firebase.firestore.model.DatabaseId (Firebase Firestore): project and database name.
package com.google.firebase.firestore.model;

public final class DatabaseId {
    public static final String DEFAULT_DATABASE_ID = "(default)";

    private final String projectId;
    private final String databaseId;

    public DatabaseId(String projectId, String databaseId) {
        this.projectId = projectId;
        this.databaseId = databaseId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getDatabaseId() {
        return databaseId;
    }
}
