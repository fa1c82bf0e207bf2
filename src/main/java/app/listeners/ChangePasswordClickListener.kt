/*
 * Validates the change-password form and sends the change request. The current and new passwords
 * are stored on the activity before validation. The checks stop at the first failure and mark only
 * that field. With network available, the request runs on the I/O scheduler and reports back on
 * the main thread. The response listener handles the reply, handleError handles failures, and
 * hideProgress runs however the request ends.
 */
package app.listeners

import android.view.View
import app.api.ApiClient
import app.dialog.ApiConstants
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.activities.ChangePasswordActivity
import com.weldero.android.utils.handleError
import com.weldero.android.utils.hideKeyboard
import com.weldero.android.utils.isNetworkAvailable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/** Proceed on the change-password form: checks the three fields, then sends the change. */
class ChangePasswordClickListener(private val activity: ChangePasswordActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.run {
            hideKeyboard(this)
            // The values are stored before checking, so the activity holds them even when a check
            // fails.
            currentPassword = findViewById<TextInputEditText>(R.id.etCurrentPassword).text.toString()
            newPassword = findViewById<TextInputEditText>(R.id.etNewPass).text.toString()
            val confirm = findViewById<TextInputEditText>(R.id.etConfPass).text.toString()
            when {
                // Only emptiness is checked, so text made only of spaces passes.
                currentPassword.isEmpty() -> findViewById<TextInputLayout>(R.id.tilCurPass).error = "Please enter current password"
                newPassword.isEmpty() -> findViewById<TextInputLayout>(R.id.tilNewPass).error = "Please enter new password"
                // An empty confirmation with a non-empty new password fails here, as a mismatch.
                confirm != newPassword -> findViewById<TextInputLayout>(R.id.tilConfPass).error = "Passwords do not match"
                // Network is checked last, so field errors appear even when offline.
                isNetworkAvailable(this, true) -> compositeDisposable.add(
                    ApiClient.getApiService()
                        .changePassword(ApiConstants.getUserId(), ApiConstants.getToken(), currentPassword, newPassword)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(ChangePasswordProgressHandler(this))
                        .doFinally(Action { hideProgress() })
                        .subscribe(ChangePasswordResponseListener(this), Consumer { handleError(it, this) })
                )
                else -> {}
            }
        }
    }
}
