// Stand-in for a Firebase Auth internal (firebase-auth, not served): a token response from the backend:
// A = id token, z = refresh token, B = lifetime in seconds; D = an error code, C = its message.
package kc;

public class yf_2 {
    public String z;
    public String A;
    public long B;
    public String C;
    public String D;
}
