// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the root of the SDK's component graph
// (as a type only).
package adsinternal;

public class AdsComponentRoot {
}
