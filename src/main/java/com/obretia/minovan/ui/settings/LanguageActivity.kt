/*
 * Shows a list of languages built from the user's stored preferences. When a language is picked,
 * it restarts the app at the home screen. The adapter reads the preferences and reports each
 * selection back to this activity, which it holds as its listener.
 */
package com.obretia.minovan.ui.settings

import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners2.ClickHandler
import app.listeners2.BaseStickerActivity
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import com.obretia.minovan.ui.home.HomeActivity
import app.download.UserPrefs
import language.LanguageAdapter

class LanguageActivity : BaseStickerActivity(), LanguageAdapter.OnLanguageSelectedListener {

    /**
     * Clearing the task and starting a new one removes every screen in the back stack, so the home
     * screen is built again with the refresh flag set.
     */
    override fun onLanguageSelected(lang: String) {
        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("is_refresh_app", true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = StickerApp.appComponent!!
        appComponent.inject(this)
        setContentView(R.layout.activity_language)
        val pref = UserPrefs(sharedPreferences)
        val adapter = LanguageAdapter(pref)
        // The value 1 is LinearLayoutManager's vertical orientation, and false keeps the items in
        // normal, non-reversed order.
        val linearLayoutManager = LinearLayoutManager(this, 1, false)
        linearLayoutManager.orientation = 1
        findViewById<RecyclerView>(R.id.langRecycler).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.langRecycler).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.langRecycler).adapter = adapter
        // Selections reach onLanguageSelected only after this listener is set.
        adapter.listener = this

        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ClickHandler(this, 7))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
