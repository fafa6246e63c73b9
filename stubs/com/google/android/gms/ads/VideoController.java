// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.VideoController.
package com.google.android.gms.ads;

import adsimpl.VideoControllerDelegate;

public final class VideoController {
    private VideoControllerDelegate delegate;

    /** Attaches the video's service-side controller (the SDK's own call). */
    public void attach(VideoControllerDelegate delegate) {
        synchronized (this) {
            this.delegate = delegate;
        }
    }
}
