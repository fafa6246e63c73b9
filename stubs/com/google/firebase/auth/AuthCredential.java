// Stand-in for com.google.firebase.auth.AuthCredential (Firebase Auth): a provider and the token it gave.
package com.google.firebase.auth;

/**
 * Concrete here; Firebase Auth's AuthCredential is abstract, subclassed per provider.
 */
public class AuthCredential {
    private final String provider;
    private final String token;

    AuthCredential(String provider, String token) {
        if (token == null || token.isEmpty()) throw new IllegalArgumentException("Given token must not be null or empty");
        this.provider = provider;
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    public String getSignInMethod() {
        return provider;
    }

    String getToken() {
        return token;
    }
}
