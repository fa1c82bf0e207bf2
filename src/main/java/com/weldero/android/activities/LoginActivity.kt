/*
 * Runs the sign-in screen. onCreate reads domain.json from assets into a Domain, copies its values
 * into ApiConstants, themes the views, attaches the app.listeners objects, builds a bottom-sheet
 * role picker and finally checks location permission. Each listener is handed this activity.
 * performLogin sends username, password, role, deviceId, roleType and otp to the login endpoint.
 * The response goes to LoginResponseHandler and a failure to LoginErrorCallback. Location tracking
 * starts only from onPermissionGranted.
 */
package com.weldero.android.activities

import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.RoleAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.LoginErrorCallback
import app.listeners.LoginForgotPasswordClickListener
import app.listeners.LoginHideProgressTask
import app.listeners.LoginLocationHandler
import app.listeners.LoginProgressConsumer
import app.listeners.LoginResponseHandler
import app.listeners.LoginRoleClickListener
import app.listeners.LoginRoleDialogClickListener
import app.listeners.LoginSubmitClickListener
import app.listeners.SignupClickListener
import com.weldero.android.R
import com.weldero.android.models.Domain
import com.weldero.android.utils.*
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import core.location.helper.base.LocationHelper
import core.location.helper.base.impl.LocationHelperImpl
import core.location.helper.base.params.LocationParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

class LoginActivity : BaseActivity() {
    // Defaults to NoOpAction, so it can be invoked before anything assigns it; @JvmField exposes
    // it as a plain field to Java callers.
    @JvmField
    var onCompleteCallback: () -> Unit = NoOpAction

    // A stateless function object whose invoke does nothing, used only as the default callback.
    private object NoOpAction : () -> Unit {
        override fun invoke() {}
    }

    val locationHelper: LocationHelper = LocationHelperImpl()

    lateinit var view: View
    @JvmField var username = ""
    @JvmField var password = ""
    @JvmField var role = ""
    // Holds DEFAULT_CODE (0) until something else assigns it; it is sent unchanged as the roleType
    // login argument.
    @JvmField var roleType = DEFAULT_CODE
    var deviceId = ""
    // Sent as-is to login, so it stays an empty string unless assigned before performLogin runs.
    var otp = ""
    var location = ""

    // Returns without any request when isNetworkAvailable(this, true) is false; showProgress only
    // reaches LoginProgressConsumer, which runs when the request is subscribed.
    fun performLogin(showProgress: Boolean) {
        if (!isNetworkAvailable(this, true)) return

        // ANDROID_ID is read only while deviceId is empty, so later calls reuse the cached value.
        if (deviceId.isEmpty()) {
            deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        }
        // subscribeOn puts the network call on the io scheduler and observeOn delivers results on
        // the main thread; doFinally runs LoginHideProgressTask after success, error or disposal.
        val disposable = ApiClient.getApiService().login(username, password, role, deviceId, roleType, ApiConstants.getSource(), otp)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(LoginProgressConsumer(showProgress, this))
            .doFinally(LoginHideProgressTask(this))
            .subscribe(
                LoginResponseHandler(this),
                LoginErrorCallback(this)
            )
        // Kept in compositeDisposable so it is disposed together with the activity's other
        // subscriptions.
        compositeDisposable.add(disposable)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        val domainContent = readAsset(this, "domain.json")
        val domain = Gson().fromJson(domainContent, Domain::class.java)
        // The same validatedDomain is stored twice, through setReqDomainAeps and setReqDomain.
        ApiConstants.setReqDomainAeps(domain.validatedDomain)

        ApiConstants.setReqDomain(domain.validatedDomain)
        ApiConstants.setCompanyName(domain.companyName)
        ApiConstants.setEmail(domain.email)
        ApiConstants.setMobile(domain.mobile)
        ApiConstants.setLogo(domain.logo1)
        // The colour values are prefixed with '#' here, so a stored "ff0000" becomes "#ff0000".
        ApiConstants.setBodyColor("#" + domain.bodyColor)
        ApiConstants.setTextColor("#" + domain.textColor)
        ApiConstants.setBgColor("#" + domain.bgColor)
        ApiConstants.setBgTextColor("#" + domain.bgTextColor)

        setThemeOnToolbar2("Signin", root)
        applyTheme(this)

        // Every box colour and button tint below is primaryColor() at 20% alpha (.2f).
        tilUser.setBoxColor(withAlpha(primaryColor(), .2f))
        tilPass.setBoxColor(withAlpha(primaryColor(), .2f))
        tilRole.setBoxColor(withAlpha(primaryColor(), .2f))
        fabLogin.backgroundTintList = ColorStateList.valueOf(withAlpha(primaryColor(), .2f))
        btnForgot.backgroundTintList = ColorStateList.valueOf(withAlpha(primaryColor(), .2f))
        btnSignup.backgroundTintList = ColorStateList.valueOf(withAlpha(primaryColor(), .2f))

        fabLogin.setOnClickListener(LoginSubmitClickListener(this))
        btnForgot.setOnClickListener(LoginForgotPasswordClickListener(this))
        btnSignup.setOnClickListener(SignupClickListener(this))

        // Not focusable, so the field cannot be typed into and a tap goes to the click listener
        // that opens the role picker.
        etRole.isFocusable = false
        etRole.isClickable = true

        // One dialog is created and shared by the field tap and the end-icon tap.
        val dialog = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        dialog.setContentView(sheetView)

        // drop(1) leaves out the first entry of roles, so four roles yield a three-item list;
        // adapter and listener share this list, so positions line up.
        val roleList = roles.drop(1).toMutableList()
        val adapter = RoleAdapter(roleList, LoginRoleClickListener(roleList, this, dialog))
        sheetView.rvBottomSheet.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        sheetView.rvBottomSheet.adapter = adapter

        etRole.setOnClickListener(LoginRoleDialogClickListener(dialog))

        tilRole.setEndIconOnClickListener(LoginRoleDialogClickListener(dialog))

        // The error is cleared only once text is non-empty; emptying the field does not turn the
        // error back on.
        etUser.onTextChanged {
            if (it.isNotEmpty()) tilUser.isErrorEnabled = false
        }

        etPass.onTextChanged {
            if (it.isNotEmpty()) tilPass.isErrorEnabled = false
        }

        etRole.onTextChanged {
            if (it.isNotEmpty()) tilRole.isErrorEnabled = false
        }

        // Runs last, after all views are set up.
        checkPermissionForLocation()
    }

    override fun onPermissionGranted() {
        super.onPermissionGranted()

        val settings = LocationParams()

        // Location updates go to LoginLocationHandler, which receives this activity.
        locationHelper.start(this, settings, LoginLocationHandler(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The result is passed to the base class only when locationHelper returns null.
        if (locationHelper.onRequestPermissionsResult(requestCode, permissions, grantResults) == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
