// Stand-in under the code's name for Facebook's FetchedAppSettingsManager (served): getAppSettings =
// queryAppSettings (fetches the app's settings; null when there are none).
package settings;

public final class FetchedAppSettingsManager {
    public static final FetchedAppSettingsManager INSTANCE = new FetchedAppSettingsManager();

    private FetchedAppSettingsManager() {}

    public static FetchedAppSettings getAppSettings(String applicationId, boolean forceRequery) {
        com.facebook.internal.FetchedAppSettings settings =
                com.facebook.internal.FetchedAppSettingsManager.queryAppSettings(applicationId, forceRequery);
        return settings == null ? null : new FetchedAppSettings(settings);
    }
}
