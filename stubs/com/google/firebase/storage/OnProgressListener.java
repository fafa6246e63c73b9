// Stand-in for com.google.firebase.storage.OnProgressListener (Firebase Storage): hears a transfer's progress.
package com.google.firebase.storage;

public interface OnProgressListener<ProgressT> {
    void onProgress(ProgressT snapshot);
}
