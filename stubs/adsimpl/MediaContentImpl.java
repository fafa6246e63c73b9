// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's MediaContent.
package adsimpl;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

import app.net.AdLogger;

public final class MediaContentImpl implements MediaContent {
    public final MediaContentDelegate delegate;
    private final VideoController videoController;
    private Drawable mainImage;

    public MediaContentImpl(MediaContentDelegate delegate, VideoController videoController, Drawable mainImage) {
        this.delegate = delegate;
        this.videoController = videoController;
        this.mainImage = mainImage;
    }

    @Override
    public float getAspectRatio() {
        try {
            return delegate.getAspectRatio();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            return 0f;
        }
    }

    @Override
    public boolean hasVideoContent() {
        try {
            return delegate.hasVideoContent();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            return false;
        }
    }

    @Override
    public VideoController getVideoController() { return videoController; }

    @Override
    public Drawable getMainImage() { return mainImage; }

    @Override
    public void setMainImage(Drawable image) { mainImage = image; }
}
