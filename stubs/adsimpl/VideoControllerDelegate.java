// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): a video's service-side
// controller, which a public VideoController is attached to (as a type only).
package adsimpl;

public interface VideoControllerDelegate {
}
