package app.minovan.packcreate

import android.view.View
import androidx.lifecycle.Observer
import app.download.Outcome
import com.obretia.minovan.R
import com.obretia.minovan.models.firestore.User
import com.obretia.minovan.ui.pack_create.PackCreateActivity

/** Shows the pack form's featured switch only to a user allowed to feature packs. */
class UserObserver(private val activity: PackCreateActivity, @Suppress("UNUSED_PARAMETER") kind: Int) : Observer<Outcome<User>> {
    override fun onChanged(outcome: Outcome<User>) {
        if (outcome !is Outcome.Success) return
        val featured = outcome.value?.featured == true
        activity.findViewById<View>(R.id.featuredRow).visibility = if (featured) View.VISIBLE else View.GONE
    }
}
