/*
 * Shows a page given by intent extras in a WebView with JavaScript on. A plain WebViewClient keeps
 * navigation inside the WebView. A WebChromeClient sends each JavaScript prompt to an in-app
 * dialog, whose submit listener receives this activity, the dialog's view and the JsPromptResult.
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
import app.listeners.WebPromptConfirmListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R

/** Shows the page of the "url" extra under the "title" extra (banners, ads, company news, DMR). */
class WebActivity : BaseActivity() {
    lateinit var promptDialog: AlertDialog

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // A missing "title" extra gives an empty toolbar title.
        setThemeOnToolbar1(intent.getStringExtra("title") ?: "")
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            // A page's prompt() is answered with what is typed in the prompt dialog.
            override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
                val dialogView = View.inflate(this@WebActivity, R.layout.dialog_prompt, null)
                // The page's message becomes the input's hint, and its default value is filled in.
                dialogView.findViewById<TextInputLayout>(R.id.tilInput).hint = message
                dialogView.findViewById<TextInputEditText>(R.id.etInput).setText(defaultValue)
                dialogView.findViewById<MaterialButton>(R.id.btnSubmit)
                    .setOnClickListener(WebPromptConfirmListener(this@WebActivity, dialogView, result))
                // Not cancelable, so back and outside taps can't close it. Each prompt replaces
                // the stored dialog with the newest one.
                promptDialog = AlertDialog.Builder(this@WebActivity).setView(dialogView).setCancelable(false).show()
                return true
            }
        }
        // A missing "url" extra loads an empty string.
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
