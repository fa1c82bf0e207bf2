/*
 * Submits the one-time password typed on the login screen. It first hides the keyboard. If the OTP
 * field has text, it stores the code, sets roleType to 1, shows a tinted progress overlay and
 * calls performLogin. If the field is empty, it shows an error on the OTP input instead.
 */
package app.listeners

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.weldero.android.R
import com.weldero.android.activities.LoginActivity
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.show
import com.weldero.android.utils.withAlpha
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class LoginOtpClickListener(private val activity: LoginActivity):View.OnClickListener {
    override fun onClick(v: View?) {

        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view = activity.view
        // The keyboard is hidden on both paths, before the input is checked.
        imm.hideSoftInputFromWindow(view.findViewById<TextInputEditText>(R.id.etOTP).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        // Only an empty field is refused. The text is not trimmed, so a code made only of spaces
        // still counts as input.
        if (view.findViewById<TextInputEditText>(R.id.etOTP).text.toString().length >0) {

            activity.otp = view.findViewById<TextInputEditText>(R.id.etOTP).text.toString()
            activity.roleType = 1
            // The spinner takes the primary color at 30 percent alpha.
            view.findViewById<ProgressBar>(R.id.progressBar1).indeterminateTintList =
                ColorStateList.valueOf(withAlpha(primaryColor(), 0.3f))
            view.findViewById<FrameLayout>(R.id.progress1).show()
            activity.performLogin(false)

        } else {
            view.findViewById<TextInputLayout>(R.id.tilOtp).setError("Please enter otp")
        }
    }
}
