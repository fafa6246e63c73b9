package common;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;

/**
 * The GIF picker's search icon (kind 6): searches Tenor for the typed words, like Enter in the
 * search field; an empty field shows the trending GIFs.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SearchClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        SelectGifActivity activity = (SelectGifActivity) target;
        String query = String.valueOf(((AppCompatEditText) activity.findViewById(R.id.searchTenor)).getText());
        activity.searchTerm = query;
        activity.viewModel.search(query, null);
    }
}
