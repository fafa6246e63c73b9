// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's NativeAd, reading
// its texts through its service side (delegate). No ad is served, so the SDK never makes one here.
package adsimpl;

import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

import app.net.AdLogger;

public final class NativeAdImpl extends NativeAd {
    public final NativeAdDelegate delegate;
    public final List<NativeAd.Image> images;
    public final AdImage icon;
    public final VideoController videoController = new VideoController();
    private final MediaContent mediaContent;

    public NativeAdImpl(NativeAdDelegate delegate, List<NativeAd.Image> images, AdImage icon, MediaContent mediaContent) {
        this.delegate = delegate;
        this.images = images;
        this.icon = icon;
        this.mediaContent = mediaContent;
    }

    private interface Read<T> { T get() throws RemoteException; }

    private static <T> T read(Read<T> r) {
        try {
            return r.get();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            return null;
        }
    }

    @Override public String getHeadline() { return read(delegate::getHeadline); }

    @Override public String getBody() { return read(delegate::getBody); }

    @Override public String getCallToAction() { return read(delegate::getCallToAction); }

    @Override public MediaContent getMediaContent() { return mediaContent; }
}
