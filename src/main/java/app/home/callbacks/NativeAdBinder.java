/*
 * Holds two untyped values that each callback casts to its own types, so an instance only works
 * for the callback it was built for. As a listener-set event it reports a DRM session error to an
 * analytics listener. As a critical section it commits events to an uploader's store. As a task
 * continuation it runs an auth session on a request with the helper's options. The largest path
 * binds a loaded native ad into HomeActivity's ad view, choosing video, main image or icon for the
 * visual.
 */
package app.home.callbacks;

import app.net.AdLogger;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import adsimpl.AdImage;
import adsimpl.MediaContentImpl;
import adsimpl.NativeAdImpl;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import checks.Preconditions;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.home.HomeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import auth.AuthRequest;
import auth.AuthSession;

import java.util.Objects;

import com.google.android.exoplayer2.util.ListenerSet;


import com.google.android.exoplayer2.analytics.AnalyticsListener;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import upload.EventUploader;

import account.AccountHelper;

public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener, SynchronizationGuard.CriticalSection, ListenerSet.Event, Continuation {
    public final Object primary;
    public final Object secondary;

    public NativeAdBinder(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Here primary is the event time and secondary the exception handed to
     * onDrmSessionManagerError.
     */
    @Override
    public void invoke(Object root) {
        ((AnalyticsListener)root).onDrmSessionManagerError((AnalyticsListener.EventTime)this.primary, (Exception)this.secondary);
    }

    /**
     * secondary must be the Iterable of events to commit; null is returned because the commit
     * yields no value.
     */
    @Override
    public Object execute() {
        ((EventUploader)this.primary).eventStore.commit((Iterable)this.secondary);
        return null;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // Here primary is the activity and secondary the inflated root view that contains
        // adContent.
        HomeActivity this$0 = (HomeActivity)this.primary;
        View view = (View)this.secondary;
        int pp = HomeActivity.CLASS_INIT;
        Preconditions.checkNotNullParameter(this$0, "this$0");
        NativeAdView adView = (NativeAdView)view.findViewById(R.id.adContent);
        Preconditions.checkNotNullExpressionValue((Object)adView, "view.adContent");
        MediaView mediaView = (MediaView)adView.findViewById(R.id.adMedia);
        ImageView imageView = (ImageView)adView.findViewById(R.id.adImage);
        TextView headline = (TextView)adView.findViewById(R.id.adTitle);
        TextView body = (TextView)adView.findViewById(R.id.adDesc);
        Button cta = (Button)adView.findViewById(R.id.btnAdAction);
        ImageView icon = (ImageView)adView.findViewById(R.id.adIcon);
        // Binding is skipped if the image view, either text view or the button is missing;
        // mediaView and icon are not checked.
        if (imageView == null || headline == null || body == null || cta == null) return;
        boolean videoReady = false;
        if (ad.getMediaContent() != null) {
            MediaContent content = ad.getMediaContent();
            Preconditions.checkNotNull(content);
            MediaContentImpl mediaContent = (MediaContentImpl) content;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                // Asks the underlying delegate whether the media has video; a RemoteException is
                // logged and treated as no video, which falls through to the image or icon path.
                videoReady = mediaContent.delegate.hasVideoContent();
            }
            catch (RemoteException e) {
                AdLogger.log("", e);
                videoReady = false;
            }
        }
        if (videoReady) {
            mediaView.setVisibility(0);
            // 4 is View.INVISIBLE, so the image keeps its layout space while the video plays in
            // mediaView.
            imageView.setVisibility(4);
            MediaContent content = ad.getMediaContent();
            Preconditions.checkNotNull(content);
            mediaView.setMediaContent(content);
            adView.setMediaView(mediaView);
        } else {
            mediaView.setVisibility(8);
            // Without video, a main image takes precedence over the icon; each branch hides the
            // other view with 8, View.GONE.
            if (ad.getMediaContent() != null && ((MediaContentImpl) ad.getMediaContent()).getMainImage() != null) {
                imageView.setVisibility(0);
                icon.setVisibility(8);
                RequestBuilder<Drawable> r = Glide.with(this$0.getApplicationContext()).load(((MediaContentImpl) ad.getMediaContent()).getMainImage()).placeholder(R.drawable.ic_placeholder);
                // Caches both source and decoded data on disk, so binding the same image again
                // need not reload it.
                RequestBuilder<Drawable> s = (RequestBuilder<Drawable>)r.diskCacheStrategy(DiskCacheStrategy.ALL);
                s.into(imageView);
                adView.setImageView((View)imageView);
            } else {
                // Reached only with no video and no main image; if the ad has no icon either,
                // neither image view is registered with adView.
                NativeAdImpl adImpl = (NativeAdImpl) ad;
                if (adImpl.icon != null) {
                    icon.setVisibility(0);
                    imageView.setVisibility(8);
                    AdImage adIcon = adImpl.icon;
                    if (adIcon != null) {
                        RequestBuilder<Drawable> r = Glide.with(this$0.getApplicationContext()).load(adIcon.source).placeholder(R.drawable.ic_placeholder);
                        RequestBuilder<Drawable> s = (RequestBuilder<Drawable>)r.diskCacheStrategy(DiskCacheStrategy.ALL);
                        s.into(icon);
                    }
                    adView.setIconView((View)icon);
                }
            }
        }
        headline.setText(ad.getHeadline());
        adView.setHeadlineView((View)headline);
        body.setText(ad.getBody());
        adView.setBodyView((View)body);
        cta.setText(ad.getCallToAction());
        adView.setCallToActionView((View)cta);
        // Set last, after every asset view has been assigned to adView.
        adView.setNativeAd(ad);
    }

    @Override
    public Object then(Task job) {
        AccountHelper helper = (AccountHelper)this.primary;
        AuthRequest request = (AuthRequest)this.secondary;
        Objects.requireNonNull(helper);
        // getResult throws unless job already succeeded; the processed result is wrapped in an
        // already-complete task.
        return Tasks.forResult(((AuthSession)job.getResult()).process(request, helper.options));
    }
}
