/*
 * When a dialog is shown, hides a text view and a button if a third view is visible at that
 * moment; the three views are captured at construction and the check runs on each show.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class HideOnShowListener implements DialogInterface.OnShowListener {

    public final View view;
    public final TextView textView;
    public final Button button;

    public HideOnShowListener(View view, TextView textView, Button button) {
        this.view = view;
        this.textView = textView;
        this.button = button;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        View view = this.view;
        TextView textView = this.textView;
        Button button = this.button;
        int i = CroppingFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        // 0 is View.VISIBLE and 8 is View.GONE; if the view is not visible, the other two keep
        // whatever visibility they had.
        if (view.getVisibility() == 0) {
            textView.setVisibility(8);
            button.setVisibility(8);
        }
    }
}
