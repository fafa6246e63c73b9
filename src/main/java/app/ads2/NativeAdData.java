/*
 * Builds a plain snapshot of a native ad by reading each asset from the ad's delegate once, at
 * construction. Every delegate getter is wrapped on its own. A RemoteException logs the error and
 * leaves only that field null, while the rest are still filled. Images and icon come from fields
 * already held on the ad, not from the delegate.
 */
package app.ads2;

import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;
import java.util.Objects;

import app.net.AdLogger;
import com.google.android.gms.ads.VideoController;
import adsimpl.NativeAdImpl;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAd.Image;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamic.IObjectWrapper;

public final class NativeAdData {
    public String headline;
    public List images;
    public String body;
    public String callToAction;
    public String advertiser;
    public Image icon;
    public Double starRating;
    public String store;
    public String price;
    public Object mediaView;
    public boolean overrideClickHandling;
    public boolean overrideImages;
    public VideoController videoController;
    public Bundle extras = new Bundle();

    /**
     * The source must be a NativeAdImpl, else the cast throws ClassCastException. A null source
     * passes the cast and is then rejected by requireNonNull with a NullPointerException.
     */
    public NativeAdData(NativeAd source) {
        NativeAdImpl nativeAd = (NativeAdImpl) source;
        Objects.requireNonNull(nativeAd);
        Object view = null;
        String headlineValue;
        try {
            headlineValue = nativeAd.delegate.getHeadline();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            headlineValue = null;
        }
        this.headline = headlineValue;
        this.images = nativeAd.images;

        String bodyValue;
        try {
            bodyValue = nativeAd.delegate.getBody();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            bodyValue = null;
        }
        this.body = bodyValue;

        this.icon = nativeAd.icon;
        String callToActionValue;
        try {
            callToActionValue = nativeAd.delegate.getCallToAction();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            callToActionValue = null;
        }
        this.callToAction = callToActionValue;
        String advertiserValue;
        try {
            advertiserValue = nativeAd.delegate.getAdvertiser();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            advertiserValue = null;
        }
        this.advertiser = advertiserValue;
        Double starRatingValue;
        try {
            double rating = nativeAd.delegate.getStarRating();
            // The delegate uses -1.0 for no rating, and that is mapped here to null; for example
            // 4.5 is kept as 4.5 while -1.0 yields null.
            if (rating != -1.0) {
                starRatingValue = rating;
            } else {
                starRatingValue = null;
            }
        } catch (RemoteException e) {
            AdLogger.error("", e);
            starRatingValue = null;
        }
        this.starRating = starRatingValue;
        String storeValue;
        try {
            storeValue = nativeAd.delegate.getStore();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            storeValue = null;
        }

        this.store = storeValue;
        String priceValue;
        try {
            priceValue = nativeAd.delegate.getPrice();
        } catch (RemoteException e) {
            AdLogger.error("", e);
            priceValue = null;
        }
        this.price = priceValue;

        // The media view stays null when the delegate returns no wrapper or the call fails;
        // otherwise the wrapped object is unwrapped as is.
        try {
            IObjectWrapper wrapped = nativeAd.delegate.getMediaView();
            if (wrapped != null) {
                view = ObjectWrapper.unwrap(wrapped);
            }
        } catch (RemoteException e) {
            AdLogger.error("", e);
        }

        this.mediaView = view;
        // Both flags are set to true for every ad, whatever the delegate reports.
        this.overrideImages = true;
        this.overrideClickHandling = true;
        // The ad's own video controller is attached to the delegate's controller only when one
        // exists, but it is stored in the field either way, even when nothing was attached.
        try {
            if (nativeAd.delegate.getVideoController() != null) {
                nativeAd.videoController.attach(nativeAd.delegate.getVideoController());
            }
        } catch (RemoteException e) {
            AdLogger.error("Exception occurred while getting video controller", e);
        }
        this.videoController = nativeAd.videoController;
    }
}
