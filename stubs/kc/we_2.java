// Stand-in for a Firebase Auth internal (firebase-auth, not served): a secure token: id token, refresh
// token, lifetime in seconds, token type.
package kc;

public final class we_2 {
    public final String accessToken;
    public final String refreshToken;
    public final Long expiresIn;
    public final String tokenType;
    public final long issuedAt = System.currentTimeMillis();

    public we_2(String accessToken, String refreshToken, Long expiresIn, String tokenType) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.expiresIn = expiresIn;
        this.tokenType = tokenType;
    }
}
