// Stands in for ExoPlayer 2.19.1's R8 accessor to StyledPlayerControlView's full-screen button click lambda
// (this::onFullScreenButtonClicked), which the library keeps private; it hands the click on to that method.
package com.google.android.exoplayer2.ui;

import android.view.View;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class d_2 {
    private d_2() {
    }

    /** Flips the view's full-screen state and tells its OnFullScreenModeChangedListener, as the button does. */
    public static void a(StyledPlayerControlView controlView, View v) {
        try {
            Method onClick = StyledPlayerControlView.class.getDeclaredMethod("onFullScreenButtonClicked", View.class);
            onClick.setAccessible(true);
            onClick.invoke(controlView, v);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
