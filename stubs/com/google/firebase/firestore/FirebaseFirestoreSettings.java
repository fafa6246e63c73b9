// Stand-in for com.google.firebase.firestore.FirebaseFirestoreSettings (Firebase Firestore): the cache size
// setting (kept; the in-process store has no cache to size).
package com.google.firebase.firestore;

public final class FirebaseFirestoreSettings {
    public static final long CACHE_SIZE_UNLIMITED = -1;
    static final long DEFAULT_CACHE_SIZE_BYTES = 100 * 1024 * 1024;

    private final long cacheSizeBytes;

    private FirebaseFirestoreSettings(Builder builder) {
        this.cacheSizeBytes = builder.cacheSizeBytes;
    }

    public long getCacheSizeBytes() {
        return cacheSizeBytes;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the cache size alone, the one setting kept; the library's settings also hold
        // host, SSL and persistence, and its equals compares them too.
        return o instanceof FirebaseFirestoreSettings && ((FirebaseFirestoreSettings) o).cacheSizeBytes == cacheSizeBytes;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(cacheSizeBytes);
    }

    public static final class Builder {
        private long cacheSizeBytes = DEFAULT_CACHE_SIZE_BYTES;

        public Builder setCacheSizeBytes(long value) {
            if (value != CACHE_SIZE_UNLIMITED && value < 1024 * 1024) {
                throw new IllegalArgumentException("Cache size must be set to at least 1048576 bytes");
            }
            this.cacheSizeBytes = value;
            return this;
        }

        public FirebaseFirestoreSettings build() {
            return new FirebaseFirestoreSettings(this);
        }
    }
}
