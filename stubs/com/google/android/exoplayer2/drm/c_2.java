// Stand-in under the code's name for ExoPlayer's DrmSessionEventListener as app/tasks/CallbackRunnable (kind 1) and
// app/ui2/ActionRunnable (kind 2) call it: p and J = two of its (windowIndex, mediaPeriodId) callbacks, which ones
// could not be identified; a_2 = its EventDispatcher, whose windowIndex and mediaPeriodId the code reads as a and b;
// e = its drmSessionManagerError dispatch (nothing listens here).
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public interface c_2 {
    void p(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    void J(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);

    class a_2 {
        public final int a;
        public final MediaSource.MediaPeriodId b;

        public a_2(int a, MediaSource.MediaPeriodId b) {
            this.a = a;
            this.b = b;
        }

        public void e(Exception error) {
        }
    }
}
