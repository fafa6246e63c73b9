// Stand-in under the code's name for Facebook's login ToolTipPopup (served, final): holds the real popup and hide()
// hands on to its dismiss() (app/ui2/MultiTaskRunnable's kind 0).
package app.ui2;

import com.facebook.login.widget.ToolTipPopup;

public final class TooltipPopup {
    public final ToolTipPopup popup;

    public TooltipPopup(ToolTipPopup popup) {
        this.popup = popup;
    }

    public void hide() {
        popup.dismiss();
    }
}
