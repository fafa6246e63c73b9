package app.galvaro;

import android.graphics.Bitmap;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Posted to the main handler when the output file is too large. It asks the listener to run the
 * conversion again with trim.element as the new quality step.
 */
public final class WebpCompleteRunnable implements Runnable {
    public final Bitmap decor;
    public final WebpConverter.WebpCallback listener;
    public final WebpConverter owner;
    public final String webpPath;
    public final Ref.IntRef trim;

    public WebpCompleteRunnable(WebpConverter.WebpCallback listener, WebpConverter owner, Bitmap decor, String webpPath, Ref.IntRef trim) {
        this.listener = listener;
        this.owner = owner;
        this.decor = decor;
        this.webpPath = webpPath;
        this.trim = trim;
    }

    @Override
    public final void run() {
        WebpConverter.WebpCallback listener = this.listener;
        WebpConverter owner = this.owner;
        Bitmap decor = this.decor;
        String webpPath = this.webpPath;
        Ref.IntRef trim = this.trim;
        Intrinsics.checkNotNullParameter(listener, "$onGenerateWebp");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(decor, "$decor");
        Intrinsics.checkNotNullParameter(webpPath, "$webpPath");
        Intrinsics.checkNotNullParameter(trim, "$trim");
        // trim.element is read when this runs. The listener is passed both as the receiver and as
        // the callback argument.
        listener.onRetry(owner, decor, webpPath, listener, trim.element);
    }
}
