// Stand-in for a merged library lambda the code names util.UiRunnable; kind 1 (app/ui2/ActionRunnable) is Facebook
// LoginButton's tool-tip step: shows the tool tip the fetched settings call for (LoginButton's private
// showToolTipPerSettings, reached by reflection).
package util;

import com.facebook.login.widget.LoginButton;

import java.lang.reflect.Method;

import settings.FetchedAppSettings;

public final class UiRunnable implements Runnable {
    public final Object first;
    public final Object second;
    public final int kind;

    public UiRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        LoginButton button = (LoginButton) first;
        FetchedAppSettings settings = (FetchedAppSettings) second;
        try {
            Method m = LoginButton.class.getDeclaredMethod("showToolTipPerSettings",
                    com.facebook.internal.FetchedAppSettings.class);
            m.setAccessible(true);
            m.invoke(button, settings == null ? null : settings.settings);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
