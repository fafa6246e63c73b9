// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.AdLoader.
// Loads go through the SDK's loader (cc.tn), which ends each in "no fill" through the AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import app.net.AdLogger;
import cc.bl_2;
import cc.ix;
import cc.rl_2;
import cc.rz;
import cc.tn;
import cc.un;
import cc.vk_2;
import cc.wq;
import cc.yj_2;

public class AdLoader {
    private final Context context;
    private final tn loader;
    private final z6.f_2 converter;

    /** The SDK's own constructor: a built loader and the request converter (MyPackFragment writes it out). */
    public AdLoader(Context context, tn loader, z6.f_2 converter) {
        this.context = context;
        this.loader = loader;
        this.converter = converter;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        try {
            loader.loadAds(converter.A0(context, request.request), maxNumberOfAds);
        } catch (RemoteException e) {
            AdLogger.error("Failed to load ads.", e);
        }
    }

    public boolean isLoading() {
        try {
            return loader.isLoading();
        } catch (RemoteException e) {
            AdLogger.logError("Failed to check if ad is loading.", e);
            return false;
        }
    }

    public static class Builder {
        private final Context context;
        private final rl_2 builder;

        public Builder(Context context, String adUnitId) {
            // This stub throws IllegalArgumentException on a null context, while the SDK checks
            // with Preconditions.checkNotNull and throws NullPointerException.
            if (context == null) throw new IllegalArgumentException("context cannot be null");
            this.context = context;
            this.builder = (rl_2) new vk_2(bl_2.f.b, context, adUnitId, new ix()).d(context, false);
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            try {
                builder.B1(new rz(listener));
            } catch (RemoteException e) {
                AdLogger.logError("Failed to add google native ad listener", e);
            }
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            try {
                builder.Z3(new yj_2(listener));
            } catch (RemoteException e) {
                AdLogger.logError("Failed to set AdListener.", e);
            }
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            try {
                builder.W2(new wq(options));
            } catch (RemoteException e) {
                AdLogger.logError("Failed to specify native ad options", e);
            }
            return this;
        }

        public AdLoader build() {
            try {
                return new AdLoader(context, builder.b(), z6.f_2.A);
            } catch (RemoteException e) {
                AdLogger.error("Failed to build AdLoader.", e);
                return new AdLoader(context, new tn(new un()), z6.f_2.A);
            }
        }
    }
}
