/*
 * Confirm button for the web screen's JavaScript prompt dialog. It first hides the soft keyboard
 * using the etInput field's window token, then confirms the prompt with that field's current text,
 * and finally dismisses the activity's prompt dialog. When the prompt result is null, no reply is
 * sent, but the dialog is still dismissed.
 */
package app.listeners

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JsPromptResult
import com.weldero.android.R
import com.weldero.android.activities.WebActivity
import com.google.android.material.textfield.TextInputEditText

class WebPromptConfirmListener(
    private val activity: WebActivity,
    private val view: View,
    private val promptResult: JsPromptResult?
) : View.OnClickListener {
    override fun onClick(v: View) {
        val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.findViewById<TextInputEditText>(R.id.etInput).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        promptResult?.confirm(view.findViewById<TextInputEditText>(R.id.etInput).text.toString())
        activity.promptDialog.dismiss()
    }
}
