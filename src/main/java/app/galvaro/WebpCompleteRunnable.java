package app.galvaro;

import android.graphics.Bitmap;

import checks.Preconditions;
import refs.MutableInt;

/**
 * Posted to the main handler when the output file is too large. It asks the listener to run the
 * conversion again with trim.value as the new quality step.
 */
public final class WebpCompleteRunnable implements Runnable {
    public final Bitmap decor;
    public final WebpConverter.WebpCallback listener;
    public final WebpConverter owner;
    public final String webpPath;
    public final MutableInt trim;

    public WebpCompleteRunnable(WebpConverter.WebpCallback listener, WebpConverter owner, Bitmap decor, String webpPath, MutableInt trim) {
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
        MutableInt trim = this.trim;
        Preconditions.checkParameter(listener, "$onGenerateWebp");
        Preconditions.checkParameter(owner, "this$0");
        Preconditions.checkParameter(decor, "$decor");
        Preconditions.checkParameter(webpPath, "$webpPath");
        Preconditions.checkParameter(trim, "$trim");
        // trim.value is read when this runs. The listener is passed both as the receiver and as
        // the callback argument.
        listener.onRetry(owner, decor, webpPath, listener, trim.value);
    }
}
