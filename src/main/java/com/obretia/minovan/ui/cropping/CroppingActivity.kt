/*
 * Starts the cropping flow. onCreate takes shared preferences from the app-wide AppComponent and
 * sets the layout. On a first launch it places AdjustCropFragment into R.id.container when a
 * "crop_id" extra is present, otherwise SelectPhotoFragment. Each screen goes through
 * showFragment, which also makes it a back-stack entry. onBackPressed pops entries until one
 * remains, then closes the activity with a canceled result.
 */
package com.obretia.minovan.ui.cropping

import app.crop.AdjustCropFragment
import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.listeners2.BaseStickerActivity
import com.obretia.minovan.R
import com.obretia.minovan.StickerApp
import app.di.AppComponent
import app.ui.sheet.SelectPhotoFragment

/**
 * Activity hosting the cropping screens.
 *
 * Opens [AdjustCropFragment] for the crop id passed in the intent, otherwise [SelectPhotoFragment].
 */
class CroppingActivity : BaseStickerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws if StickerApp.appComponent is still null when the activity
        // is created.
        val appComponent =
            StickerApp.appComponent!! as AppComponent
        sharedPreferences = appComponent.sharedPreferencesProvider.get()

        setContentView(R.layout.activity_cropping)

        // On recreation the fragment manager restores the earlier fragments and back stack itself,
        // so adding one here would stack a duplicate screen.
        if (savedInstanceState == null) {
            val cropId = intent.getStringExtra("crop_id")

            // A crop id was passed in, so adjust that crop
            if (cropId != null) {

                val fragment: Fragment = AdjustCropFragment()
                val bundle = Bundle().apply {
                    putString("crop_id", cropId)
                }
                fragment.arguments = bundle
                showFragment(fragment, "AdjustFragment")
            } else {
                showFragment(
                    SelectPhotoFragment(),
                    "SelectPhotoFragment")
            }

        }
    }

    override fun onBackPressed() {
        val count = supportFragmentManager.backStackEntryCount
        // The first screen is itself a back-stack entry, so a count of 1 means only the starting
        // fragment is left, and popping it would leave an empty container.
        if (count > 1){
            supportFragmentManager.popBackStack()
        } else {
            // Set activity result to canceled
            setResult(Activity.RESULT_CANCELED)
            finish()
            super.onBackPressed()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>,
                                            grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onLowMemory() {
        showMessage(getString(R.string.low_memory))
        super.onLowMemory()
    }

    /** The Continue button of the photo list: opens the crop screen for the selected photo. */
    fun showCreateFragment() {
        (supportFragmentManager.findFragmentById(R.id.container) as? SelectPhotoFragment)?.startCroppingIfReady()
    }

    fun showFragment(fragment: Fragment, tag: String) {
        if (!isActivityAlive()) {
            return
        }

        // replace swaps the container content, and addToBackStack records the swap under tag so
        // that popping restores the previous fragment.
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(tag)
                .commit()
    }

}
