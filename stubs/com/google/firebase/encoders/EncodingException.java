// Stand-in for firebase-encoders' com.google.firebase.encoders.EncodingException (not served).
package com.google.firebase.encoders;

public final class EncodingException extends Exception {
    public EncodingException(String message) {
        super(message);
    }
}
