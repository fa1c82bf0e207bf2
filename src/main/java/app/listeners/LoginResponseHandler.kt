/*
 * Handles a login reply. For status 1 with a verified account, it saves the login flag,
 * credentials, profile fields, company news and security token to preferences, runs the activity's
 * completion callback, and opens MainActivity. For status 1 without verification, it opens a
 * non-cancelable OTP dialog and stores a callback that dismisses it, so a later verified reply
 * closes that dialog. Any other status shows the server message, either under the OTP field or in
 * an alert, chosen by roleType.
 */
package app.listeners

import io.reactivex.functions.Consumer
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.prefs.AppPreferences
import com.weldero.android.R
import com.weldero.android.activities.LoginActivity
import com.weldero.android.activities.MainActivity
import com.weldero.android.models.Login
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.hide
import com.weldero.android.utils.percentOf
import com.weldero.android.utils.screenWidth
import com.weldero.android.utils.setLayoutWidth
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class LoginResponseHandler(private val activity: LoginActivity) : Consumer<Any?> {
    override fun accept(res: Any?) {
        // A null or non-Login value makes this cast throw.
        val message = res as Login
        when (message.status) {
            1 -> {
                if (message.isVerified) {
                    AppPreferences.preferences().edit()
                        .putBoolean("is_user_login_to_classified", true).apply()

                    // A blank username, name, member ID or mobile is skipped, so a value stored
                    // earlier is kept rather than overwritten with a blank one.
                    activity.username.let {
                        if (it.isNotBlank()) AppPreferences.preferences().edit()
                            .putString("USERNAME", it).apply()
                    }

                    // The password and company news go through AppPreferences helpers with no
                    // blank check.
                    activity.password.let { AppPreferences.savePassword(it) }

                    message.name.let {
                        if (it.isNotBlank()) AppPreferences.preferences().edit()
                            .putString("NAME", it).apply()
                    }

                    message.memberID.let {
                        if (it.isNotBlank()) AppPreferences.preferences().edit()
                            .putString("MEMBER_ID", it).apply()
                    }

                    message.mobile.let {
                        if (it.isNotBlank()) AppPreferences.preferences().edit()
                            .putString("MOBILE", it).apply()
                    }

                    message.companyNews.let { AppPreferences.saveCompanyNews(it) }

                    // The token is stored with no blank check.
                    message.ac.let {
                        AppPreferences.preferences().edit()
                            .putString("SECURITY_TOKEN", it).apply()
                    }

                    // Must run before leaving the screen. After the OTP step it holds the
                    // DismissOtpDialogAction built for that dialog.
                    activity.onCompleteCallback()

                    activity.startActivity(Intent(activity, MainActivity::class.java))
                    activity.finish()

                } else {
                    // Not verified yet: ask for the OTP
                    AlertDialog.Builder(activity).apply {

                        // The inflated view is kept on the activity so the error branch below can
                        // reach its tilOtp and progress1 views.
                        activity.view = View.inflate(activity, R.layout.dialog_otp, null)
                        setView(activity.view)
                        activity.view.findViewById<TextInputLayout>(R.id.tilOtp)
                            .setLayoutWidth(percentOf(screenWidth(), 0.2f))
                        activity.view.findViewById<TextInputEditText>(R.id.etOTP)
                            .onTextChanged(OtpErrorClearer(activity))

                        activity.view.findViewById<MaterialButton>(R.id.btnSubmit)
                            .setOnClickListener(LoginOtpClickListener(activity))

                        activity.view.findViewById<MaterialButton>(R.id.btnClose)
                            .setOnClickListener(LoginClickListener3(activity))

                        // Because the dialog is not cancelable, the back key and taps outside it
                        // do not close it.
                        setCancelable(false)
                        val dialog = create()
                        dialog.show()

                        // This is set after show, so the callback holds the dialog now on screen,
                        // and the next verified reply runs it.
                        activity.onCompleteCallback = DismissOtpDialogAction(dialog)
                    }
                }
            }

            else -> {
                // For roleType 1, the error is shown inside the OTP dialog, which reads
                // activity.view, so that view must already have been inflated.
                if (activity.roleType == 1) {
                    activity.view.findViewById<TextInputLayout>(R.id.tilOtp).error = message.msg
                    activity.view.findViewById<FrameLayout>(R.id.progress1).hide()
                } else {
                    activity.alertDialog(message.msg)
                }
            }
        }
    }
}
