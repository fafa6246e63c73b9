// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.VideoController.
package com.google.android.gms.ads;

import adsimpl.VideoControllerDelegate;

public final class VideoController {
    private VideoLifecycleCallbacks callbacks;
    private VideoControllerDelegate delegate;

    /** Attaches the video's service-side controller (the SDK's own call). */
    public void attach(VideoControllerDelegate delegate) {
        synchronized (this) {
            this.delegate = delegate;
        }
    }

    public boolean hasVideoContent() {
        synchronized (this) {
            return delegate != null;
        }
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) { this.callbacks = callbacks; }

    public VideoLifecycleCallbacks getVideoLifecycleCallbacks() { return callbacks; }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoStart() {}
        public void onVideoPlay() {}
        public void onVideoPause() {}
        public void onVideoEnd() {}
        public void onVideoMute(boolean muted) {}
    }
}
