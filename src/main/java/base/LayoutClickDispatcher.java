package base;

import android.view.View;

import com.obretia.minovan.ui.editor_gif.EditorGifActivity;

/**
 * Tap on the GIF editor's body (kind 4): hides the open pickers, clears the text selection and goes
 * back to the addition menu.
 */
public final class LayoutClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public LayoutClickDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((EditorGifActivity) target).resetSelection();
    }
}
