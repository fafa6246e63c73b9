// Stand-in for com.google.firebase.storage.FirebaseStorage (Firebase Storage): a bucket kept as a folder under
// the app's files folder (files/firebase-storage/<bucket>/).
package com.google.firebase.storage;

import android.net.Uri;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.internal.StandInState;
import com.google.firebase.storage.internal.Util;

import java.io.File;
import java.io.UnsupportedEncodingException;

public class FirebaseStorage {
    private final FirebaseApp app;
    private final String bucket;

    private FirebaseStorage(FirebaseApp app, String bucket) {
        this.app = app;
        this.bucket = bucket;
    }

    public static FirebaseStorage getInstance() {
        return getInstance(StandInState.app());
    }

    public static FirebaseStorage getInstance(FirebaseApp app) {
        String bucket = app.getOptions().getStorageBucket();
        if (bucket == null) return getInstanceImpl(app, null);
        try {
            return getInstanceImpl(app, Util.normalize("gs://" + bucket));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
    }

    public static FirebaseStorage getInstance(String url) {
        return getInstance(StandInState.app(), url);
    }

    public static FirebaseStorage getInstance(FirebaseApp app, String url) {
        if (!url.toLowerCase().startsWith("gs://")) {
            throw new IllegalArgumentException("Please use a gs:// URL for your Firebase Storage bucket.");
        }
        try {
            return getInstanceImpl(app, Util.normalize(url));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException("The storage Uri could not be parsed.");
        }
    }

    /** The instance for the bucket of a gs:// Uri (null: the app's default bucket). */
    public static FirebaseStorage getInstanceImpl(FirebaseApp app, Uri url) {
        String bucket = url != null ? url.getHost() : null;
        if (url != null && !TextUtils.isEmpty(url.getPath()) && !url.getPath().equals("/")) {
            throw new IllegalArgumentException("The storage Uri cannot contain a path element.");
        }
        if (bucket == null) bucket = app.getOptions().getStorageBucket();
        if (TextUtils.isEmpty(bucket)) {
            throw new IllegalStateException("FirebaseApp has no storage bucket configured");
        }
        // Each call builds a new instance in this stub, whereas the real SDK hands back one cached
        // instance for each app and bucket, so identity checks can differ.
        return new FirebaseStorage(app, bucket);
    }

    public FirebaseApp getApp() {
        return app;
    }

    public StorageReference getReference() {
        return new StorageReference(new Uri.Builder().scheme("gs").authority(bucket).path("").build(), this);
    }

    public StorageReference getReference(String location) {
        return getReference().child(location);
    }

    String getBucket() {
        return bucket;
    }

    /** The folder that holds this bucket's files. */
    File root() {
        return new File(new File(StandInState.context().getFilesDir(), "firebase-storage"), bucket);
    }
}
