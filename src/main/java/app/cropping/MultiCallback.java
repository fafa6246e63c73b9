/*
 * One class serves four callback interfaces through two untyped slots, p and q, whose meaning
 * depends on the method called. The four uses are dispatching a listener event, checking the
 * database for stored events, building per-track video info, and asking an uploader about pending
 * events. Each method casts p and q to the types it needs, so an instance must be built with
 * objects that match the method that will be called on it. type is read only by invoke.
 */
package app.cropping;

import analytics.AnalyticsListener;

import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;

import collectutil.CollectionChecks;

import dbfunctions.CursorFunctions;

import eventstore.EventStore;

import guard.SyncGuard;

import java.util.Arrays;
import java.util.List;

import mediautil.ListenerSet;
import mediautil.Util;

import scheduling.Uploader;

import source.TrackGroup;

import trackselection.SelectionParameters;
import trackselection.TrackSelector;

import com.google.android.datatransport.runtime.TransportContext;

import transportencoding.Encoding;

import com.google.android.exoplayer2.video.VideoSize;

public final class MultiCallback implements SyncGuard.CriticalSection, EventStore.Function,
        ListenerSet.Event, TrackSelector.TrackInfo.Factory {

  public final Object p;
  public final Object q;

  /**
   * Read only by invoke: 3 reports changed selection parameters, and any other value reports a
   * video size.
   */
  public final int type;

  public MultiCallback(Object p, Object q, int type) {
    this.type = type;
    this.p = p;
    this.q = q;
  }

  @Override
  public void invoke(Object t) {
    switch (type) {
      case 3:
       ((AnalyticsListener) t).onSelectionParametersChanged((AnalyticsListener.EventTime) p, (SelectionParameters) q);
        break;
      default:
        // For a video size, the listener gets both the size object and its width, height, rotation
        // and pixel ratio as separate values.
        AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) p;
        VideoSize videoSize = (VideoSize) q;
        AnalyticsListener listener = (AnalyticsListener) t;
        listener.onVideoSizeChanged(eventTime, videoSize);
        listener.onVideoDimensionsChanged(eventTime, videoSize.width, videoSize.height,
                videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
        break;
    }
  }

  @Override
  public Object apply(Object database) {
    EventStore eventStore = (EventStore) this.p;
    TransportContext transportContext = (TransportContext) this.q;

    SQLiteDatabase sQLiteDatabase = (SQLiteDatabase) database;
    Encoding encoding = EventStore.ENCODING;
    // With no stored id for the transport context no event can belong to it, so the answer is
    // false without running a query.
    Long contextId = eventStore.getTransportContextId(sQLiteDatabase, transportContext);

    if (contextId == null) {
      return Boolean.FALSE;
    } else {
      // The query reads at most one row, and HAS_NEXT turns the existence of a row into true.
      return (Boolean) EventStore.tryWithCursor(eventStore.getDb()
              .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}),
              CursorFunctions.HAS_NEXT);
    }
  }

  @Override
  public List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
    TrackSelector.Parameters parameters = (TrackSelector.Parameters) this.p;
    int[] primaryHdrCounts = (int[]) this.q;
    com.google.common.collect.e0_2<Integer> ordering = TrackSelector.FORMAT_VALUE_ORDERING;
    // The entry of q for this renderer is passed through unchanged to each VideoTrackInfo.
    int type = primaryHdrCounts[rendererIndex];
    int viewportWidth = parameters.viewportWidth;
    int viewportHeight = parameters.viewportHeight;
    boolean orientationMayChange = parameters.viewportOrientationMayChange;
    int maxPixels;
    // maxPixels stays Integer.MAX_VALUE, meaning no limit, when either viewport side is unbounded
    // or when no format qualifies.
    if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
      maxPixels = Integer.MAX_VALUE;
      for (int i = 0; i < trackGroup.length; i++) {
        com.google.android.exoplayer2.n_2 format = trackGroup.formats[i];
        int width = format.P;
        if (width > 0) {
          int height = format.Q;
          if (height > 0) {
            int fitHeight;
            int fitWidth;
            // Swap the viewport sides when the format and the viewport differ in orientation
            if (orientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
              fitHeight = viewportWidth;
              fitWidth = viewportHeight;
            } else {
              fitWidth = viewportWidth;
              fitHeight = viewportHeight;
            }
            // Cross-multiplying compares aspect ratios without division. Example: a 1920x1080
            // viewport and a 1280x720 format give 1280*1080 = 720*1920, so the fitted point is
            // (1920, ceil(1382400/1280)) = (1920, 1080).
            int scaledWidth = width * fitHeight;
            int scaledHeight = height * fitWidth;
            Point point;
            if (scaledWidth >= scaledHeight) {
              point = new Point(fitWidth, Util.ceilDivide(scaledHeight, width));
            } else {
              point = new Point(Util.ceilDivide(scaledWidth, height), fitHeight);
            }
            int formatWidth = format.P;
            int formatHeight = format.Q;
            int pixels = formatWidth * formatHeight;
            // A format counts only if it reaches 98% of the fitted size on both sides, and the
            // smallest such pixel count wins. Example: against (1920, 1080) the limits are 1881
            // and 1058, so a 1280x720 format fails and a 1920x1080 format sets maxPixels to
            // 2073600.
            if (formatWidth >= (int) (point.x * 0.98F) && formatHeight >= (int) (point.y * 0.98F)
                    && pixels < maxPixels) {
              maxPixels = pixels;
            }
          }
        }
      }
    } else {
      maxPixels = Integer.MAX_VALUE;
    }
    com.google.common.collect.a_2 emptyIterator = com.google.common.collect.p.A;
    CollectionChecks.checkNonnegative(4, "initialCapacity");
    Object[] tracks = new Object[4];
    int size = 0;
    for (int i = 0; i < trackGroup.length; i++) {
      com.google.android.exoplayer2.n_2 format = trackGroup.formats[i];
      int width = format.P;
      int height;
      int pixels;
      // A side of -1 marks an unknown size, so pixels becomes -1 and the track counts as within
      // the limit only when there is no limit.
      if (width != -1 && (height = format.Q) != -1) {
        pixels = width * height;
      } else {
        pixels = -1;
      }
      // Example with maxPixels 2073600: a 1280x720 track (921600 pixels) is within the limit, and
      // a 2560x1440 track is not.
      boolean withinMaxPixels = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
      TrackSelector.VideoTrackInfo info = new TrackSelector.VideoTrackInfo(rendererIndex, trackGroup, i,
              parameters, formatSupport[i], type, withinMaxPixels);
      // The array starts with 4 slots and grows whenever the next track would not fit; size counts
      // the filled slots.
      int newSize = size + 1;
      if (tracks.length < newSize) {
        tracks = Arrays.copyOf(tracks, com.google.common.collect.n_2.b_2.a(tracks.length, newSize));
      }
      tracks[size] = info;
      size = newSize;
    }
    return com.google.common.collect.p.t(tracks, size);
  }

  @Override
  public Object execute() {
    Uploader uploader = (Uploader) this.p;
    TransportContext transportContext = (TransportContext) this.q;
    // Here p is the uploader and q the transport context, and the answer comes from the uploader's
    // event store.
    return uploader.eventStore.hasPendingEventsFor(transportContext);
  }

}
