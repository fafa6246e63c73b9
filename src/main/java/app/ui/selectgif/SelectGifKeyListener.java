/*
 * Lets Enter in the activity's search field start a GIF search with the field's current text.
 */
package app.ui.selectgif;

import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.obretia.minovan.R;
import com.obretia.minovan.ui.select_gif.SelectGifActivity;

public final class SelectGifKeyListener implements View.OnKeyListener {

    public final SelectGifActivity activity;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean searchGifs = false;

            // Only the key-down event of Enter counts. Any other key or action returns false, so
            // the view still handles it.
            if(keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER){

                GifSearchViewModel viewModel = activity.viewModel;
                if(viewModel != null){
                    String query = String.valueOf(((AppCompatEditText)activity.findViewById(R.id.searchTenor)).getText());
                    viewModel.search(query, null);
                }

                // Enter is reported as handled even when viewModel is null and no search runs.
                searchGifs = true;
            }
            return searchGifs;
    }

    public SelectGifKeyListener(SelectGifActivity selectGifActivity) {
        this.activity = selectGifActivity;
    }
}
