// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the result of a mediated load (as a
// type only).
package adsinternal;

public class MediationResult {
}
