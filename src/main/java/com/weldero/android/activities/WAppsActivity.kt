/*
 * Opens the web-apps page in a WebView with JavaScript on, taking the title and the address from
 * two preference keys. A plain WebViewClient keeps navigation inside the WebView. A
 * WebChromeClient sends each JavaScript prompt to an in-app dialog, whose submit listener receives
 * this activity, the dialog's view and the JsPromptResult.
 */
package com.weldero.android.activities

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import app.dialog.ApiConstants
import app.listeners.WAppsPromptConfirmListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R

/** Shows the web-apps page that the configuration set (WEB_APPS_URL) under its name. */
class WAppsActivity : BaseActivity() {
    lateinit var promptDialog: AlertDialog

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // When the name key is missing, the toolbar title is empty.
        setThemeOnToolbar1(ApiConstants.getPreferences().getString("WEB_APPS_URL_NAME", "") ?: "")
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            // A page's prompt() is answered with what is typed in the prompt dialog.
            override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                val dialogView = View.inflate(this@WAppsActivity, R.layout.dialog_prompt, null)
                // The page's message becomes the input's hint, and its default value is filled in.
                dialogView.findViewById<TextInputLayout>(R.id.tilInput).hint = message
                dialogView.findViewById<TextInputEditText>(R.id.etInput).setText(defaultValue)
                dialogView.findViewById<MaterialButton>(R.id.btnSubmit)
                    .setOnClickListener(WAppsPromptConfirmListener(this@WAppsActivity, dialogView, result))
                // Not cancelable, so back and outside taps can't close it. Each prompt replaces
                // the stored dialog with the newest one.
                promptDialog = AlertDialog.Builder(this@WAppsActivity).setView(dialogView).setCancelable(false).show()
                return true
            }
        }
        // When the URL key is missing, an empty string is loaded.
        webView.loadUrl(ApiConstants.getPreferences().getString("WEB_APPS_URL", "") ?: "")
    }
}
