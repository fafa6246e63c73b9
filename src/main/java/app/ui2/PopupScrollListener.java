/*
 * On each scroll of the observed view tree, picks which tooltip arrow is shown, based on whether
 * the popup sits above or below its anchor. Nothing changes while the anchor is gone, the popup is
 * missing or hidden, or CrashHandler has disabled TooltipPopup. Any throwable goes to
 * CrashHandler.
 */
package app.ui2;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import checks.Preconditions;

import crash.CrashHandler;

public final class PopupScrollListener implements ViewTreeObserver.OnScrollChangedListener {
            public final TooltipPopup owner;

    public PopupScrollListener(TooltipPopup owner) {
        this.owner = owner;
    }

            @Override
            public final void onScrollChanged() {
                TooltipPopup owner = this.owner;
                boolean isDisabled = CrashHandler.isDisabled(TooltipPopup.class);
                if (!isDisabled) {
                    try {
                        Preconditions.checkNotNullParameter(owner, "this$0");
                        // A cleared anchor leaves the arrows as they are.
                        if (owner.anchor.get() != null) {
                            PopupWindow popupWindow = owner.popupWindow;
                            if (popupWindow != null) {
                                if (popupWindow.isShowing()) {
                                    // Above the anchor, the bottom arrow is shown (0 is VISIBLE)
                                    // and the top arrow is hidden (4 is INVISIBLE, which keeps its
                                    // layout space). Below the anchor, the two are swapped.
                                    if (popupWindow.isAboveAnchor()) {
                                        TooltipPopup.ArrowHolder arrowHolder = owner.arrowHolder;
                                        if (arrowHolder != null) {
                                            arrowHolder.topArrow.setVisibility(4);
                                            arrowHolder.bottomArrow.setVisibility(0);
                                        }
                                    } else {
                                        TooltipPopup.ArrowHolder arrowHolder = owner.arrowHolder;
                                        if (arrowHolder != null) {
                                            arrowHolder.topArrow.setVisibility(0);
                                            arrowHolder.bottomArrow.setVisibility(4);
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Throwable th) {
                        CrashHandler.handleThrowable(th, TooltipPopup.class);
                    }
                }
            }
}
