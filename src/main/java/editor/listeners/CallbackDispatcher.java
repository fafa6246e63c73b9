/*
 * Adapts one object to many callback interfaces: each method casts the stored target to the type
 * its callback works on and forwards the call there. An instance therefore only works for the
 * callback that matches its target. kind is read only by invoke, where it picks between two casts,
 * and no state other than target and kind is shared. send posts a gzip-compressed JSON body over
 * HTTP and turns the result into an UploadBackend.Response holding a status code, an optional
 * redirect URL and a next-delay value.
 */
package editor.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import ads.LoadedAd;
import analytics.PlaybackAnalytics;
import auth.TokenHandle;
import batch.BatchedRequest;
import batch.ParsedResponse;
import batch.ResponseParser;
import checks.NullChecks;
import collections.ListUtils;

import com.obretia.minovan.StickerApp;
import com.obretia.minovan.models.local.ImageItem;
import com.obretia.minovan.models.local.Project;
import com.obretia.minovan.ui.editor.EditorActivity;
import com.obretia.minovan.ui.home.my_pack.MyPackFragment;
import com.google.firebase.encoders.EncodingException;
import com.gowtham.library.ui.VideoTrimmerView;

import deferred.LazyValue;
import deferred.ValueProvider;
import photoeditor.PhotoEditorView;
import encoding.RequestEncoder;
import events.EventSink;
import events.ListenerGroup;
import executors.BackgroundExecutors;
import formatting.DurationFormatter;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import json.JsonRequestEncoder;
import layers.ui.LayerAdapter;
import logging.Logger;
import app.ui.adapters.PackAdapter;
import providers.ValueSupplier;
import registry.Dispatcher;
import registry.Registrant;
import registry.Registry;
import scheduling.PendingWork;
import sync.SyncGuard;
import tasks.PendingTask;
import tasks.Signal;
import tasks.TaskCallback;
import tasks.TaskSource;
import tokens.TokenProvider;
import transport.UploadBackend;

public final class CallbackDispatcher implements ActivityResultCallback, LoadedAd.OnLoadedListener, SyncGuard.Section, ListenerGroup.Event, EventSink, TaskCallback, LazyValue.ReadyHandler, Dispatcher.Action, ValueSupplier {
    public final Object target;
    public final int kind;

    public CallbackDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void invoke(Object player) {
        // With kind 4, target is cast to k_2 and its M field is passed to the player's O method.
        // With any other kind, target is cast to an EventInfo and handed to the player's
        // onEventInfo.
        switch (kind) {
            case 4: {
                com.google.android.exoplayer2.k_2 comp = (com.google.android.exoplayer2.k_2) target;
                ((com.google.android.exoplayer2.x_2.d_2) player).O(comp.M);
                break;
            }
            default: {
                PlaybackAnalytics.EventInfo screen = (PlaybackAnalytics.EventInfo) target;
                ((PlaybackAnalytics) player).onEventInfo(screen);
                break;
            }
        }
    }

    @Override
    public void onActivityResult(Object result) {
        EditorActivity activity = (EditorActivity) target;
        ActivityResult r = (ActivityResult) result;
        int requestNone = EditorActivity.REQUEST_NONE;
        NullChecks.checkNotNullParameter(activity, "this$0");
        NullChecks.checkNotNullParameter(r, "result");
        // Activity.RESULT_OK
        if (r.getResultCode() == -1) {
            StickerApp app = StickerApp.instance;
            Project project = app == null ? null : app.getCurrentProject();
            if (project != null && !project.getImages().isEmpty()) {
                // The newest image is the last entry in the current project's images. Nothing
                // happens when there is no app instance, no project or no images.
                ImageItem imageItem = ListUtils.last(project.getImages());
                LayerAdapter layerAdapter = activity.getLayerAdapter();
                if (layerAdapter != null) {
                    NullChecks.checkNotNullParameter(imageItem, "image");
                    layerAdapter.getItems().add(imageItem);
                    // After the append the new item sits at size - 1. With 3 layers before, the
                    // list now has 4, so index 3 is reported as inserted and then selected by its
                    // view id.
                    int size = layerAdapter.getItems().size() - 1;
                    layerAdapter.notifyItemRangeInserted(size, 1);
                    layerAdapter.selectLayer(imageItem.getViewId(), true);
                }
                PhotoEditorView imageEditor = activity.editorManager;
                if (imageEditor != null) {
                    // The two null checks are independent, so the bitmap still reaches the editor
                    // view when the layer adapter is null.
                    imageEditor.addImage(imageItem.getBitmap(), imageItem.getViewId());
                }
            }
        }
    }

    // --- MyPackFragment Callbacks ---
    @Override
    public void onLoaded(LoadedAd nativeAd) {
        MyPackFragment fragment = (MyPackFragment) target;
        int defaultMode = MyPackFragment.DEFAULT_VALUE;
        NullChecks.checkNotNullParameter(fragment, "this$0");
        PackAdapter packAdapter = fragment.packAdapter;
        if (packAdapter != null) {
            // The contains check ignores an ad delivered a second time, so it is inserted only
            // once.
            if (!packAdapter.ads.contains(nativeAd)) {
                packAdapter.ads.add(nativeAd);
                // The n-th ad goes to position adInterval + (n - 1) * adSpacing. With an interval
                // of 4 and a spacing of 6, the second ad lands at 4 + 1 * 6 = 10.
                int size = packAdapter.getAdInterval() + ((packAdapter.ads.size() - 1) * packAdapter.getAdSpacing());
                packAdapter.notifyItemInserted(size);
            }
        }
    }

    // --- VideoTrimmerView Callbacks ---
    public void onRangeChanged(Number minValue, Number maxValue) {
        VideoTrimmerView view = (VideoTrimmerView) target;
        int companionValue = VideoTrimmerView.f0;
        NullChecks.checkNotNullParameter(view, "this$0");
        NullChecks.checkNotNullParameter(minValue, "minValue");
        NullChecks.checkNotNullParameter(maxValue, "maxValue");
        // Both bounds must be Long. Any other Number type throws ClassCastException at these
        // casts.
        long minV = ((Long) minValue).longValue();
        long maxV = ((Long) maxValue).longValue();
        // J still holds the previous minimum here, so d is called and L is hidden only when the
        // start bound changed. J and K are then overwritten with the new bounds.
        if (view.J != minV) {
            view.d(minValue.longValue());
            View handlerTop = view.L;
            NullChecks.checkNotNull(handlerTop);
            // View.INVISIBLE
            handlerTop.setVisibility(4);
        }
        view.J = minV;
        view.K = maxV;
        TextView startTv = view.G;
        NullChecks.checkNotNull(startTv);
        startTv.setText(DurationFormatter.format(minV));
        TextView endTv = view.H;
        NullChecks.checkNotNull(endTv);
        endTv.setText(DurationFormatter.format(maxV));

        // The trim listener is told whether the selected span fits within b0 only when U equals 3.
        // For example, min 2000 and max 9000 give a span of 7000, which reports false when b0 is
        // 5000.
        if (view.U == 3) {
            VideoTrimmerView.a_2 listener = view.getOnTrimCropListener();
            if (listener != null) {
                listener.c(maxV - minV <= view.b0);
            }
        }
    }

    @Override
    public void onReady(ValueProvider referenceCoroutineTask) {
        TokenProvider reference = (TokenProvider) target;
        // Locking the provider makes replacing the handle and registering the listener a single
        // step for other code synchronized on it. A null result still replaces the previous
        // handle, and in that case no listener is added.
        synchronized (reference) {
            TokenHandle appCheckHandle = (TokenHandle) referenceCoroutineTask.get();
            reference.handle = appCheckHandle;
            if (appCheckHandle != null) {
                appCheckHandle.addListener(reference.listener);
            }
        }
    }

    @Override
    public void accept(Object mgr) {
        Exception exception = (Exception) target;
        ((com.google.android.exoplayer2.drm.c_2.a_2) mgr).e(exception);
    }

    @Override
    public Object then(PendingTask task) {
        TaskSource source = (TaskSource) target;
        ExecutorService executor = BackgroundExecutors.executor;
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else {
            Exception exception = task.getException();
            // If a failed task carries no exception, requireNonNull throws a NullPointerException
            // and source is never completed.
            Objects.requireNonNull(exception);
            source.setException(exception);
        }
        return null;
    }

    @Override
    public Object execute() {
        return ((PendingWork) target).execute();
    }

    @Override
    public void apply(Object first, Object second) {
        Registrant manager = (Registrant) target;
        Signal listener = (Signal) first;
        HashMap<Integer, HashSet<Integer>> openSetCount = Registrant.groups;
        Objects.requireNonNull(manager);
        Registry registry = Registry.instance;
        // The manager is registered before the signal fires, so anything the trigger wakes already
        // finds it in the shared registry.
        registry.register(manager);
        listener.trigger();
    }

    // Posts the gzip-compressed request body; connection and encoding failures map to 500 and 400
    public Object send(Object request) throws IOException {
        UploadBackend transport = (UploadBackend) target;
        UploadBackend.Request cctRequest = (UploadBackend.Request) request;
        
        Logger.debug("CctTransportBackend", "Making request to: %s", cctRequest.url);
        // openConnection does not connect yet. The settings below take effect because they are
        // applied before getOutputStream opens the connection.
        HttpURLConnection urlConnection = (HttpURLConnection) cctRequest.url.openConnection();
        // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes from the
        // backend.
        urlConnection.setConnectTimeout(30000);
        urlConnection.setReadTimeout(transport.readTimeout);
        urlConnection.setDoOutput(true);
        // Redirects are not followed automatically, so 301, 302 and 307 come back as response
        // codes and are handled further down.
        urlConnection.setInstanceFollowRedirects(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.0"));
        urlConnection.setRequestProperty("Content-Encoding", "gzip");
        urlConnection.setRequestProperty("Content-Type", "application/json");
        urlConnection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = cctRequest.apiKey;
        if (apiKey != null) {
            // The API key header is sent only when the request carries a key.
            urlConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        try {
            try (OutputStream output = urlConnection.getOutputStream()) {
                // The try-with-resources closes the gzip stream first, which writes the gzip
                // trailer so the server receives a complete compressed body.
                try (GZIPOutputStream gzipOutputStream = new GZIPOutputStream(output)) {
                    RequestEncoder jsonEncoder = transport.encoder;
                    BatchedRequest inputObj = cctRequest.body;
                    ((JsonRequestEncoder) jsonEncoder).encode(inputObj, new BufferedWriter(new OutputStreamWriter(gzipOutputStream)));
                }
            }
        } catch (ConnectException | UnknownHostException e) {
            Logger.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
            return new UploadBackend.Response(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Logger.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
            return new UploadBackend.Response(400, null, 0L);
        }
        // Reading the response code waits for the server's reply to the body that was just
        // written.
        int responseCode = urlConnection.getResponseCode();
        Logger.trace("CctTransportBackend", "Status Code: " + responseCode);
        Logger.trace("CctTransportBackend", "Content-Type: " + urlConnection.getHeaderField("Content-Type"));
        Logger.trace("CctTransportBackend", "Content-Encoding: " + urlConnection.getHeaderField("Content-Encoding"));
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String redirectedUrl = urlConnection.getHeaderField("Location");
            // The Location header becomes the redirect URL in the response, with a next-delay of
            // 0.
            return new UploadBackend.Response(responseCode, new URL(redirectedUrl), 0L);
        }
        if (responseCode != 200) {
            // Any other non-200 code is returned as it is, and the body is not read.
            return new UploadBackend.Response(responseCode, null, 0L);
        }
        try (InputStream inputStream = urlConnection.getInputStream()) {
            // The body is decompressed only when the server marks it as gzip; otherwise the raw
            // stream is parsed.
            try (InputStream inputStream2 = "gzip".equals(urlConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                ParsedResponse response = (ParsedResponse) ResponseParser.parse(new BufferedReader(new InputStreamReader(inputStream2)));
                // Only nextDelay is taken from the parsed body, and a 200 response never carries a
                // redirect URL.
                return new UploadBackend.Response(responseCode, null, response.nextDelay);
            }
        }
    }
}
