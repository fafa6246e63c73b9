// Stand-in for Glide's generated GlideRequest<T> (not recovered): a RequestBuilder handed out by StickerRequestManager.
package app.download;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

public class StickerRequest<T> extends RequestBuilder<T> {
    public StickerRequest(Glide glide, RequestManager requestManager, Class<T> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }
}
