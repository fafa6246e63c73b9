/*
 * Rows are the keys of Languages.LANGUAGES, sorted by name. The row whose name equals
 * pref.language is marked selected. A tap stores the name, updates the in-memory value and only
 * then calls the listener.
 */
package language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.download.Languages
import app.download.UserPrefs
import com.obretia.minovan.R

/**
 * The languages the app has, by name; the chosen one is stored in the prefs under "language"
 * and reported to [listener].
 */
class LanguageAdapter(private val pref: UserPrefs) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {
    var listener: OnLanguageSelectedListener? = null
    /**
     * Sorted once when the adapter is built. Positions index this list, so rows keep their order
     * across binds.
     */
    private val names = Languages.LANGUAGES.keys.sorted()

    interface OnLanguageSelectedListener {
        fun onLanguageSelected(lang: String)
    }

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.languageName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageHolder =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount(): Int = names.size

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val name = names[position]
        holder.name.text = name
        // Uses the view's selected state, so the item layout decides how the chosen row looks.
        holder.name.isSelected = name == pref.language
        holder.itemView.setOnClickListener {
            // apply() writes to disk in the background. pref.language is also set directly so the
            // same session sees the choice at once.
            pref.prefs.edit().putString("language", name).apply()
            pref.language = name
            listener?.onLanguageSelected(name)
        }
    }
}
