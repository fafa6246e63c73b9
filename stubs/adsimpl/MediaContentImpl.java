// Stand-in for a Google Mobile Ads internal (play-services-ads, not served): the SDK's MediaContent.
package adsimpl;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public final class MediaContentImpl implements MediaContent {
    public final MediaContentDelegate delegate;
    private final Drawable mainImage;

    public MediaContentImpl(MediaContentDelegate delegate, Drawable mainImage) {
        this.delegate = delegate;
        this.mainImage = mainImage;
    }

    @Override
    public Drawable getMainImage() { return mainImage; }
}
