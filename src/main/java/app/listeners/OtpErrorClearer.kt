/*
 * A text callback for the login screen. Any non-empty text turns off the error on the tilOtp
 * layout, and empty text leaves the error as it is.
 */
package app.listeners

import com.weldero.android.activities.LoginActivity
import com.weldero.android.R
import com.google.android.material.textfield.TextInputLayout

class OtpErrorClearer(private val activity: LoginActivity) : ((String) -> Unit) {
    override fun invoke(text: String) {
        if (text.isNotEmpty()) {
            activity.view.findViewById<TextInputLayout>(R.id.tilOtp).isErrorEnabled = false
        }
    }
}
