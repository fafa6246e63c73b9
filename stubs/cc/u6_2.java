// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a callback handed an ad service.
package cc;

public interface u6_2 {
    void b(y90 service);
}
