// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the empty ad loader builder
// used when the real one cannot be made (AdLoader's fallback: tn(un())).
package cc;

public final class un extends rl_2 {
    public un() {
        super(null, null);
    }
}
