/*
 * Click handler that asks the editor to remove the view captured at construction, passing its type
 * and index; the view that was clicked is ignored.
 */
package photoeditor;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public final PhotoEditorView owner;

    public final View view;

    public final ViewType viewType;

    public final Integer index;

    public IndexedClickListener(PhotoEditorView owner, View view, ViewType viewType, Integer index) {
        this.owner = owner;
        this.view = view;
        this.viewType = viewType;
        this.index = index;
    }

    @Override
    public final void onClick(View clicked) {
        owner.removeView(view, viewType, index);
    }
}
