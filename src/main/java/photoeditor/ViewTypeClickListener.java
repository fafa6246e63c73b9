/*
 * Click handler that asks the editor to remove the view captured at construction, passing its type
 * and no index; the view that was clicked is ignored.
 */
package photoeditor;

import android.view.View;

public final class ViewTypeClickListener implements View.OnClickListener {
    public final PhotoEditorView owner;

    public final View view;

    public final ViewType viewType;

    public ViewTypeClickListener(PhotoEditorView owner, View view, ViewType viewType) {
        this.owner = owner;
        this.view = view;
        this.viewType = viewType;
    }

    @Override
    public final void onClick(View clicked) {
        owner.removeView(view, viewType, null);
    }
}
