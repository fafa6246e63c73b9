// Stand-in under the code's name for Facebook's FetchedAppSettings (served): holds the real settings it stands for
// (app/ui2/ActionRunnable's kind 0 hands them to util.UiRunnable).
package settings;

public final class FetchedAppSettings {
    public final com.facebook.internal.FetchedAppSettings settings;

    public FetchedAppSettings(com.facebook.internal.FetchedAppSettings settings) {
        this.settings = settings;
    }
}
