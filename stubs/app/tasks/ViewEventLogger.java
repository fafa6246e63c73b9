// Stand-in under the code's name for Facebook's suggested-events ViewOnClickListener companion (served): process =
// attachListener (watches a view's clicks for the activity); logEvent = its private processPredictedResult, reached
// by reflection (javac can't call the SDK's synthetic accessor).
package app.tasks;

import android.view.View;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class ViewEventLogger {
    public static final Processor INSTANCE = new Processor();

    private ViewEventLogger() {}

    public static final class Processor {
        public void process(View view, View rootView, String activityName) {
            ViewOnClickListener.Companion.attachListener$facebook_core_release(view, rootView, activityName);
        }

        public void logEvent(String predictedEvent, String buttonText, float[] dense) {
            try {
                java.lang.reflect.Method m = ViewOnClickListener.Companion.getClass()
                        .getDeclaredMethod("processPredictedResult", String.class, String.class, float[].class);
                m.setAccessible(true);
                m.invoke(ViewOnClickListener.Companion, predictedEvent, buttonText, dense);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
