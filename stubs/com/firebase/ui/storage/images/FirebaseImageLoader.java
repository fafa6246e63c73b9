// Stand-in for FirebaseUI's com.firebase.ui.storage.images.FirebaseImageLoader (firebase-ui-storage: Maven Central
// has its AAR, but its POM imports a Firebase BOM that isn't served, so Maven can't resolve it): a Glide model loader
// that streams a StorageReference's bytes through the Storage stand-in's StreamDownloadTask.
package com.firebase.ui.storage.images;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StreamDownloadTask;

import java.io.IOException;
import java.io.InputStream;

public class FirebaseImageLoader implements ModelLoader<StorageReference, InputStream> {

    public static class Factory implements ModelLoaderFactory<StorageReference, InputStream> {
        @Override
        public ModelLoader<StorageReference, InputStream> build(MultiModelLoaderFactory factory) {
            return new FirebaseImageLoader();
        }

        @Override
        public void teardown() {
        }
    }

    @Override
    public LoadData<InputStream> buildLoadData(StorageReference reference, int width, int height, Options options) {
        // the object's path is its cache key
        return new LoadData<>(new ObjectKey(reference.getPath()), new Fetcher(reference));
    }

    @Override
    public boolean handles(StorageReference reference) {
        return true;
    }

    private static class Fetcher implements DataFetcher<InputStream> {
        private final StorageReference reference;
        private StreamDownloadTask task;
        private InputStream stream;

        Fetcher(StorageReference reference) {
            this.reference = reference;
        }

        @Override
        public void loadData(Priority priority, DataCallback<? super InputStream> callback) {
            task = reference.getStream();
            task.addOnSuccessListener(snapshot -> {
                stream = snapshot.getStream();
                callback.onDataReady(stream);
            }).addOnFailureListener(callback::onLoadFailed);
        }

        @Override
        public void cleanup() {
            if (stream == null) return;
            try {
                // Close failures are dropped silently here, while FirebaseUI's fetcher logs them
                // as a warning.
                stream.close();
            } catch (IOException ignored) {
            }
        }

        @Override
        public void cancel() {
            if (task != null && task.isInProgress()) task.cancel();
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.REMOTE;
        }
    }
}
