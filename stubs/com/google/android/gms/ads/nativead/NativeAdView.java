// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.nativead.NativeAdView.
// It keeps the asset views that the app registers and the ad bound to them.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View imageView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) { headlineView = view; }

    public View getHeadlineView() { return headlineView; }


    public void setBodyView(View view) { bodyView = view; }

    public View getBodyView() { return bodyView; }


    public void setCallToActionView(View view) { callToActionView = view; }


    public void setIconView(View view) { iconView = view; }


    public void setImageView(View view) { imageView = view; }


    public void setMediaView(MediaView view) { mediaView = view; }


    /**
     * Only stores the ad; the library's view also registers its asset views for clicks and
     * impressions.
     */
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }

}
