/*
 * Shows a web page in a WebView with JavaScript enabled, taking the URL and title from the intent
 * extras that SettingsActivity.openWebPage sets. A missing URL closes the screen before the
 * WebView is set up, and the progress bar stays visible until the client reports a finished page.
 */
package com.obretia.minovan.ui.settings

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import app.listeners2.BaseStickerActivity
import com.obretia.minovan.R
import app.listeners.ActionClickListener

class WebActivity : BaseStickerActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        findViewById<ImageButton>(R.id.btnBack).setOnClickListener(ActionClickListener(this, 5))
        val urlString = intent.getStringExtra("web_url")
        val webTitle = intent.getStringExtra("web_title")
        // Without a URL, a message is shown and the screen backs out, and the return skips all
        // WebView setup.
        if (urlString == null) {
            showMessage("URL not found")
            onBackPressed()
            return
        }
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.webView).loadUrl(urlString)
        findViewById<TextView>(R.id.webTitle).text = (webTitle)
        findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                findViewById<ProgressBar>(R.id.progressWeb).visibility = View.GONE

                super.onPageFinished(view, url)
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
