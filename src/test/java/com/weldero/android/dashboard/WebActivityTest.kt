/*
 * Tests that both web screens load their page and title and answer a page's JavaScript prompt
 * through the app's own input dialog. WebActivity takes its URL and title from intent extras.
 * WAppsActivity reads them from preferences. In both, the text submitted in the dialog becomes the
 * prompt's result.
 */
package com.weldero.android.dashboard

import android.app.Activity
import android.content.Intent
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import app.util.PreferenceHelper
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.WAppsActivity
import com.weldero.android.activities.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class WebActivityTest : AppTest() {
    /** The page asks prompt("Your name"); the person types [answer] in the dialog and confirms. */
    private fun answerPrompt(screen: Activity, answer: String): JsPromptResult {
        val web = screen.view<WebView>(R.id.webView)
        // The receiver does nothing, but stringResult still keeps whatever text the dialog
        // confirms, which is what the tests compare.
        val result = JsPromptResult(JsResult.ResultReceiver { })
        // The screen's WebChromeClient is called directly, as though the loaded page had called
        // prompt("Your name") with an empty default.
        shadowOf(web).webChromeClient.onJsPrompt(web, shadowOf(web).lastLoadedUrl, "Your name", "", result)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.etInput).setText(answer)
        dialog.findViewById<TextView>(R.id.btnSubmit).performClick()
        // Submitting must also close the dialog, not only fill the result.
        assertFalse(dialog.isShowing)
        return result
    }

    @Test
    fun showsThePageOfItsUrlAndAnswersItsPrompt() {
        val intent = Intent(app, WebActivity::class.java).putExtra("url", "http://127.0.0.1:8089/companyNews").putExtra("title", "Company News")
        val screen = launch(WebActivity::class.java, intent)
        assertEquals("Company News", screen.view<TextView>(R.id.tvTitle1).text.toString())
        assertEquals("http://127.0.0.1:8089/companyNews", shadowOf(screen.view<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Asha", answerPrompt(screen, "Asha").stringResult)
    }

    @Test
    fun webAppsShowTheConfiguredPageAndAnswerItsPrompt() {
        // Both preferences are set before launch, because WAppsActivity reads them while it is
        // created.
        PreferenceHelper.putString("WEB_APPS_URL", "http://127.0.0.1:8089/webApps")
        PreferenceHelper.putString("WEB_APPS_URL_NAME", "Web Apps")
        val screen = launch(WAppsActivity::class.java)
        assertEquals("Web Apps", screen.view<TextView>(R.id.tvTitle1).text.toString())
        assertEquals("http://127.0.0.1:8089/webApps", shadowOf(screen.view<WebView>(R.id.webView)).lastLoadedUrl)
        assertEquals("Ravi", answerPrompt(screen, "Ravi").stringResult)
    }
}
