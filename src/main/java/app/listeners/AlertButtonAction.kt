/*
 * Runs when OK is pressed on the registration result dialog.
 */
package app.listeners

import com.weldero.android.activities.RegisterActivity

/**
 * OK on the registration result: codes 0 and 1 (registered, with or without an OTP to come at sign-in) close the
 * form and return to sign-in; code 2 (refused) keeps the form for correction.
 */
class AlertButtonAction(private val code: Int, private val activity: RegisterActivity) : () -> Unit {
    override fun invoke() {
        // Every code except 2 finishes the form, including codes other than 0 and 1.
        if (code != 2) activity.finish()
    }
}
