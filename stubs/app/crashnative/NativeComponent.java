// Stand-in for Crashlytics' native component (CrashlyticsNativeComponent; firebase-crashlytics, not served) under
// the code's name (app/listeners/CallbackHandler; type only).
package app.crashnative;

public interface NativeComponent {
}
