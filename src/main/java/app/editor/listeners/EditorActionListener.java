/*
 * Handles the keyboard's done action for two kinds of text field, picked by the kind code. Kind 0
 * treats the target as an emoji picker and reruns its search; any other value treats it as the GIF
 * editor and closes its text input dialog. Returning true consumes the action, while other action
 * ids return false so the default handling still runs.
 */
package app.editor.listeners;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.editor.custom_views.EmojiPickerView;
import com.obretia.minovan.ui.editor_gif.EditorGifActivity;
import com.obretia.minovan.utils.EmojiUtils;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final Object target;
    public final int kind;

    /**
     * kind must match the target's real type, because the casts in onEditorAction throw
     * ClassCastException otherwise.
     */
    public EditorActionListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (kind) {
            case 0: {
                // Emoji picker: run the search when the keyboard's done action is pressed
                EmojiPickerView picker = (EmojiPickerView) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    EmojiUtils emojiUtils = picker.emojiUtils;
                    // Runs the emoji search on the current text of the emojiSearch field and shows
                    // the matches.
                    picker.updateEmojis(
                            emojiUtils.search(((EditText) picker.findViewById(R.id.emojiSearch)).getText().toString()),
                            Boolean.FALSE);
                    return true;
                }
                return false;
            }

            default: {
                // GIF editor: close the text dialog on the done action
                EditorGifActivity activity = (EditorGifActivity) target;
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    AlertDialog dialog = activity.getTextInputDialog();
                    dialog.dismiss();
                    return true;
                }
                return false;
            }
        }
    }
}
