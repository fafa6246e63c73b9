// Stand-in for com.google.firebase.auth.GoogleAuthProvider (Firebase Auth): credentials from a Google sign-in.
package com.google.firebase.auth;

public class GoogleAuthProvider {
    public static final String PROVIDER_ID = "google.com";

    private GoogleAuthProvider() {}

    /** The id token identifies the Google account (the access token is not needed by the stand-in). */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(PROVIDER_ID, idToken != null ? idToken : accessToken);
    }
}
