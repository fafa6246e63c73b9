/*
 * Holds the Tenor API client and one results LiveData that both search and trending callbacks
 * write.
 */
package app.cropping

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.download.Outcome
import app.tenor.TenorApi
import com.obretia.minovan.models.local.TenorResult

class TenorRepository(
    @JvmField val apis: TenorApi,
    context: Context
) {
    @JvmField var results = MutableLiveData<Outcome<TenorResult>>()
}
