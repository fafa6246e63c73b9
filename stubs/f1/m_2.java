// Stand-in for an R8-outlined hash helper (f1.m_2 in app/model/TextConfig and Fingerprint, Lottie's
// model hashCode()s): adds a string's hash to the running result and multiplies by the factor.
package f1;

public final class m_2 {
    private m_2() {}

    public static int a(String value, int result, int factor) {
        return (value.hashCode() + result) * factor;
    }
}
