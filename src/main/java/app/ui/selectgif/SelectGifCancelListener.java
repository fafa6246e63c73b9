/*
 * Holds the gif-selection activity as a dialog cancel listener; onCancel touches neither the
 * dialog nor that activity.
 */
package app.ui.selectgif;

import android.content.DialogInterface;

import com.obretia.minovan.ui.select_gif.SelectGifActivity;

public final class SelectGifCancelListener implements DialogInterface.OnCancelListener {

    public final SelectGifActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog needs no further action.
    }

    public SelectGifCancelListener(SelectGifActivity selectGifActivity) {
        this.activity = selectGifActivity;
    }
}
