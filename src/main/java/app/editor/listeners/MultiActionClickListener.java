/*
 * Click handler shared by two unrelated actions, chosen by kind, which fixes how first, second and
 * third are cast. Kind 0 reads them as font adapter, row holder and font model, syncs each font's
 * selected flag to the holder's position, refreshes only rows whose flag changed, and then reports
 * the model to the adapter's listener. Any other kind reads them as matrix, bitmap reference and
 * image view, and mirrors the referenced bitmap horizontally.
 */
package app.editor.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.widget.ImageView;

import com.obretia.minovan.models.local.FontModel;
import com.obretia.minovan.ui.editor.custom_views.FontSelectorAdapter;

import kotlin.jvm.internal.Ref;

public final class MultiActionClickListener implements View.OnClickListener {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener(final Object first, final Object second, final Object third, final int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // Font selector: mark only the clicked font as selected, then notify the listener
                FontSelectorAdapter adapter = (FontSelectorAdapter) first;
                FontSelectorAdapter.TicketViewHolder holder = (FontSelectorAdapter.TicketViewHolder) second;
                FontModel model = (FontModel) third;
                int lastIndex = adapter.getFonts().size() - 1;
                for (int index = 0; index <= lastIndex; index++) {
                    // Compares against the holder's position read at click time rather than one
                    // stored at construction.
                    boolean selected = index == holder.getItemPosition();
                    FontModel font = adapter.getFonts().get(index);
                    if (font.isSelected() != selected) {
                        font.setSelected(selected);
                        adapter.notifyItemChanged(index);
                    }
                }
                FontSelectorAdapter.FontItemListener listener = adapter.getListener();
                if (listener != null) {
                    listener.onFontClick(model);
                }
                return;
            }

            default: {
                // Flip the current bitmap horizontally and show the result
                Matrix matrix = (Matrix) first;
                Ref.ObjectRef imageBitmap = (Ref.ObjectRef) second;
                ImageView imageView = (ImageView) third;
                matrix.reset();
                // A -1 x-scale mirrors left to right; createBitmap moves the transformed bounds
                // back to the origin, so the pivot does not shift the result.
                matrix.postScale(-1.0F, 1.0F, ((Bitmap) imageBitmap.element).getWidth(), ((Bitmap) imageBitmap.element).getHeight());
                Bitmap source = (Bitmap) imageBitmap.element;
                Bitmap flipped = Bitmap.createBitmap(source, 0, 0, source.getWidth(), ((Bitmap) imageBitmap.element).getHeight(), matrix,
                        true);
                // Writing back into the Ref means the next flip starts from this result, so two
                // flips restore the original orientation.
                imageBitmap.element = flipped;
                imageView.setImageBitmap(flipped);
                return;
            }
        }
    }
}
