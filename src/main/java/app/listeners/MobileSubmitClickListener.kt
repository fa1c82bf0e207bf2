/*
 * Validates the mobile number typed in the login view and, when it passes, submits it to the
 * server. A click hides the keyboard, reads etMobile, and sets an error on tilMobile for the first
 * failed check. Otherwise it shows the progress overlay and fills deviceId if it is empty. It then
 * submits through an Rx chain whose subscribe, finally, success and error callbacks go to the
 * login handlers. The chain's disposable is kept in the activity's compositeDisposable.
 */
package app.listeners

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.content.Context
import android.content.res.ColorStateList
import android.provider.Settings
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.weldero.android.R
import com.weldero.android.activities.LoginActivity
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.show
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.withAlpha
import app.dialog.ApiConstants
import app.api.ApiClient
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class MobileSubmitClickListener(
    private val activity: LoginActivity,
    private val view: View
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val inputManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(
            view.findViewById<TextInputEditText>(R.id.etMobile).windowToken,
            InputMethodManager.HIDE_NOT_ALWAYS
        )
        val mobile = view.findViewById<TextInputEditText>(R.id.etMobile).text.toString()
        // Checks run in order, so only one error shows: empty, then first digit, then length. A
        // non-digit first character makes toInt throw.
        if (mobile.isEmpty()) {
            view.findViewById<TextInputLayout>(R.id.tilMobile).error =
                "Please enter mobile number"
        } else if (mobile.take(1).toInt() < 6) {
            // first digit of the number
            view.findViewById<TextInputLayout>(R.id.tilMobile).error =
                "Number should start with 6, 7, 8 or 9"
        } else if (mobile.length < 10) {
            // For example, 98765 passes the first-digit check but fails here with only 5 digits.
            view.findViewById<TextInputLayout>(R.id.tilMobile).error =
                "Please enter valid mobile number"
        } else {
            // The bar is tinted from primaryColor() with 0.3 alpha through withAlpha.
            view.findViewById<ProgressBar>(R.id.progressBar2)
                .indeterminateTintList =
                ColorStateList
                    .valueOf(
                        withAlpha(primaryColor(), 0.3f)
                    )
            view.findViewById<FrameLayout>(R.id.progress2).show()
            if (isNetworkAvailable(activity, true)) {
                // deviceId is read from ANDROID_ID only while empty, so later clicks keep the
                // stored value.
                if (activity.deviceId.isEmpty())
                    activity.deviceId = Settings.Secure
                        .getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
                val apiService = ApiClient.getApiService()
                // doOnSubscribe and doFinally bracket the request with the login progress
                // handlers; doFinally runs after either success or error.
                val disposable = apiService
                    .submitMobile(mobile, ApiConstants.getApiKey())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(LoginProgressHandler(activity))
                    .doFinally(LoginHideProgressTask(activity))
                    .subscribe(LoginRegisterConsumer(activity), LoginErrorCallback(activity))
                activity.compositeDisposable.add(disposable)
            }
        }
    }
}
