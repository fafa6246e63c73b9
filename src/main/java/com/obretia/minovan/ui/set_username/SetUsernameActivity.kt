/*
 * Sets up the username screen. It injects its dependencies, builds its view model through the
 * injected factory, attaches a click listener to the set-username button, and passes the view
 * model's state changes to a screen-state observer.
 */
package com.obretia.minovan.ui.set_username

import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import app.listeners2.BaseStickerActivity
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import app.crop.ClickListener2
import app.download.AppViewModelFactory
import app.home.ui.ScreenStateObserver
import javax.inject.Inject

class SetUsernameActivity : BaseStickerActivity() {

    @Inject
    lateinit var viewModelFactory: AppViewModelFactory

    lateinit var mViewModel: SetUsernameViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = StickerApp.appComponent!!
        // Injection has to come before the view model lookup below, because viewModelFactory is
        // lateinit and reading it before it is set throws.
        appComponent.inject(this)
        mViewModel = ViewModelProvider(this, viewModelFactory).get(SetUsernameViewModel::class.java)
        setContentView(R.layout.activity_set_username)
        findViewById<Button>(R.id.btnSetUsername).setOnClickListener(ClickListener2(this, 6))
        mViewModel.state.observe(this, ScreenStateObserver(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
