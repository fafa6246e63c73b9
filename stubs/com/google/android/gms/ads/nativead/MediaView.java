// Stand-in for Google Mobile Ads (play-services-ads, not served): com.google.android.gms.ads.nativead.MediaView.
// It shows the media content's main image.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows only the main image, as a child ImageView; the library's view can also play video
     * content.
     */
    public void setMediaContent(MediaContent content) {
        mediaContent = content;
        removeAllViews();
        if (content != null && content.getMainImage() != null) {
            ImageView image = new ImageView(getContext());
            image.setImageDrawable(content.getMainImage());
            addView(image);
        }
    }
}
