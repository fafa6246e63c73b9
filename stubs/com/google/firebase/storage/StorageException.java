// Stand-in for com.google.firebase.storage.StorageException (Firebase Storage): a failed storage operation.
package com.google.firebase.storage;

import com.google.firebase.FirebaseException;

/**
 * Only three of the real error codes exist here, with no HTTP result code or recoverable flag.
 */
public class StorageException extends FirebaseException {
    public static final int ERROR_UNKNOWN = -13000;
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    public static final int ERROR_CANCELED = -13040;

    private final int errorCode;

    StorageException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    static StorageException notFound(StorageReference ref) {
        return new StorageException(ERROR_OBJECT_NOT_FOUND, "Object does not exist at location: " + ref.getPath(), null);
    }

    static StorageException fromException(Exception e) {
        return e instanceof StorageException ? (StorageException) e
                : new StorageException(ERROR_UNKNOWN, "An unknown error occurred, please check the HTTP result code and inner exception for server response.", e);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
