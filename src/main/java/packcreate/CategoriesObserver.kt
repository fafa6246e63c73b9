package packcreate

import android.widget.Spinner
import androidx.lifecycle.Observer
import app.download.Outcome
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.Category
import com.obretia.minovan.ui.pack_create.PackCreateActivity

/**
 * Fills the pack form's category spinner when the categories arrive, and selects the category the
 * screen was opened with (selectedCatId), if any.
 */
class CategoriesObserver(private val activity: PackCreateActivity, private val selectedCatId: String?) :
    Observer<Outcome<List<Category>>> {
    override fun onChanged(outcome: Outcome<List<Category>>) {
        if (outcome !is Outcome.Success) return
        val categories = outcome.value ?: return
        activity.categories = categories
        activity.adapter!!.clear()
        activity.adapter!!.addAll(categories.map { it.name })
        val index = categories.indexOfFirst { it.id == selectedCatId }
        if (index >= 0) activity.findViewById<Spinner>(R.id.selectCategory).setSelection(index)
    }
}
