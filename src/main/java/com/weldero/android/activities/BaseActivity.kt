/*
 * Shared base for the app's activities: it locks portrait orientation, creates a
 * CompositeDisposable that is disposed once the activity finishes, and offers dialog,
 * progress-overlay and toolbar-theming helpers that look up fixed view ids in the subclass's
 * layout. Permission checks go through two lazily built j.a.a.a.a objects, and the returned
 * object's field a decides whether the overridable onPermissionGranted runs or an alert opens. The
 * location and storage alerts can re-request the permission, and the answer returns through
 * onRequestPermissionsResult, matched by request code. Subclasses must call super.onCreate before
 * touching compositeDisposable.
 */
package com.weldero.android.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.ApiConstants
import app.listeners.ActivityResultHelper
import com.weldero.android.R
import com.weldero.android.utils.backgroundColor
import com.weldero.android.utils.fileUri
import com.weldero.android.utils.hide
import com.weldero.android.utils.loadImage
import com.weldero.android.utils.logout
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.primaryTint
import com.weldero.android.utils.secondaryTint
import com.weldero.android.utils.show
import com.weldero.android.utils.withAlpha
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

open class BaseActivity : AppCompatActivity() {
    /**
     * Public and mutable, so a subclass can change these codes, but only before the matching lazy
     * permission object is first read; after that the object keeps the old code while
     * onRequestPermissionsResult compares against the new one.
     */
    var RC_PERMISSION_LOCATION = 204
    var RC_PERMISSION_STORAGE = 206
    private var REQUEST_INSTALL_UPDATE = 1006

    private lateinit var activityLauncher: ActivityResultHelper<Intent, ActivityResult>
    /**
     * Assigned in onCreate, so reading it before super.onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var compositeDisposable: CompositeDisposable

    private val activityScope = CoroutineScope(Dispatchers.Main)
    private var touchDisable = false

    /**
     * Built on first access and then reused, so the request code is read once at that moment.
     */
    private val permissionLocation by lazy {
        val permissions = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION)
        require(permissions.isNotEmpty()) { "Require one or more permission!" }
        j.a.a.a.a(RC_PERMISSION_LOCATION, true, true, permissions)
    }

    private val permissionStorage by lazy {
        val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        require(permissions.isNotEmpty()) { "Require one or more permission!" }
        j.a.a.a.a(RC_PERMISSION_STORAGE, true, true, permissions)
    }

    /**
     * Only the OK button re-requests a permission; showLocation wins over showStorage when both
     * are true, and with neither set OK just closes the dialog.
     */
    private fun alert(@StringRes messageRes: Int, showLocation: Boolean = false, showStorage: Boolean = false) {
        AlertDialog.Builder(this)
            .apply {
                setMessage(messageRes)
                setPositiveButton(android.R.string.ok) { dialog, _ ->
                    when {
                        // Passes the lazy object's d and a_3 values to
                        // ActivityCompat.requestPermissions, so the result arrives in
                        // onRequestPermissionsResult.
                        showLocation -> ActivityCompat.requestPermissions(this@BaseActivity, permissionLocation.d, permissionLocation.a_3)
                        showStorage -> ActivityCompat.requestPermissions(this@BaseActivity, permissionStorage.d, permissionStorage.a_3)
                    }
                    dialog.dismiss()
                }
            }.show()
    }

    /**
     * Offers only a negative button, labelled "Close" unless negativeText is given; the dialog is
     * dismissed before closeDialogAction runs.
     */
    fun alertDialog(msg: String, closeDialogAction: () -> Unit = {}, negativeText: String = "Close") {
        AlertDialog.Builder(this).apply {
            setMessage(msg)
            setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                closeDialogAction()
            }
        }.show()
    }

    /**
     * Empty hook that subclasses override; it runs both when a check reports a == 0 and when a
     * permission result does.
     */
    open fun onPermissionGranted() {}

    /**
     * A result with a == 1 shows the alert with the re-request OK button; any value other than 0
     * or 1 does nothing here.
     */
    fun checkPermissionForLocation(@StringRes messageRes: Int = R.string.msg_permission_location) {
        permissionLocation.a(this).apply {
            if (a == 0) onPermissionGranted()
            if (a == 1) alert(messageRes, showLocation = true)
        }
    }

    fun checkPermissionForStorage() {
        permissionStorage.a(this).apply {
            if (a == 0) onPermissionGranted()
            if (a == 1) alert(R.string.msg_permission_storage, showStorage = true)
        }
    }

    private fun openNewVersion() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(fileUri(this, "RechargeAppB2B.apk"), "application/vnd.android.package-archive")
        // Not a new task: one would answer onActivityResult with a cancel while the installer is open.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The result returns to onActivityResult under REQUEST_INSTALL_UPDATE, where any code
        // other than RESULT_OK opens the manual-install message.
        startActivityForResult(intent, REQUEST_INSTALL_UPDATE)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set up before any subclass code runs, so each subclass's onCreate can use both fields
        // after calling super.
        activityLauncher = ActivityResultHelper.registerActivityForResult(this)
        compositeDisposable = CompositeDisposable()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Here a == 2 shows the settings message through alert without flags, so its OK button
            // only closes the dialog; codes other than the two permission codes are left to super.
            RC_PERMISSION_LOCATION -> permissionLocation.b(this, requestCode, grantResults).apply {
                if (a == 0) onPermissionGranted()
                if (a == 2) alert(R.string.msg_permission_setting_location)
            }
            RC_PERMISSION_STORAGE -> permissionStorage.b(this, requestCode, grantResults).apply {
                if (a == 0) onPermissionGranted()
                if (a == 2) alert(R.string.msg_permission_setting_storage)
            }
        }
    }

    open fun showDialog(context: Context?, msg: String) {
        // The !! throws NullPointerException when context is null.
        AlertDialog.Builder(context!!).apply {
            setMessage("" + msg)
            setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
            }
            setIcon(R.drawable.ic_icon)
        }.show()
    }

    /**
     * Expects the layout to hold R.id.progressBar, since the tint is set on it without a null
     * check, while the R.id.progress overlay is optional thanks to the safe call.
     */
    fun showProgress(visible: Boolean = true) {
        if (visible) {
            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            progressBar.indeterminateTintList = ColorStateList.valueOf(
                if (ApiConstants.themeColor().isNotEmpty()) {
                    withAlpha(Color.parseColor(ApiConstants.themeColor()), 0.3f)
                } else ContextCompat.getColor(this, R.color.colorBlack)
            )
            findViewById<FrameLayout?>(R.id.progress)?.show()
        }
    }

    fun hideProgress() {
        findViewById<FrameLayout?>(R.id.progress)?.hide()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true without calling super consumes the event, so no view in the window
        // receives touches while touchDisable is set.
        return if (touchDisable) true else super.dispatchTouchEvent(ev)
    }

    override fun onStop() {
        super.onStop()
        // Subscriptions survive a plain stop, such as going to the background, and are disposed
        // only when the activity is really finishing; a disposed CompositeDisposable disposes
        // anything added to it afterwards.
        if (isFinishing && !compositeDisposable.isDisposed) compositeDisposable.dispose()
    }

     /**
      * An Int title is read as a string resource and a String is used as is; any other type leaves
      * the title text unchanged.
      */
     fun setThemeOnToolbar1(title: Any) {
        findViewById<AppCompatImageView>(R.id.ivBack1).imageTintList = primaryTint()
        findViewById<AppCompatImageView>(R.id.ivBack1).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.tvTitle1).setTextColor(primaryTint())
         when (title) {
             is Int -> {
                 findViewById<AppCompatTextView>(R.id.tvTitle1).setText(getString(title))
             }
             is String -> {
                 findViewById<AppCompatTextView>(R.id.tvTitle1).text = title
             }
         }
        findViewById<ConstraintLayout>(R.id.toolbar1).setBackgroundColor(primaryColor())
    }

    /**
     * Needs ivBack2, tvTitle2 and ivLogo2 in the layout; the logo is loaded from
     * ApiConstants.logoUrl and root gets the background colour.
     */
    fun setThemeOnToolbar2(title: String, root: ConstraintLayout) {
        findViewById<AppCompatImageView>(R.id.ivBack2).imageTintList = secondaryTint()
        findViewById<AppCompatImageView>(R.id.ivBack2).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.tvTitle2).setTextColor(secondaryTint())
        findViewById<AppCompatTextView>(R.id.tvTitle2).text = title
        findViewById<AppCompatImageView>(R.id.ivLogo2).loadImage(ApiConstants.logoUrl())
        root.setBackgroundColor(backgroundColor())
    }

    /**
     * Same as setThemeOnToolbar2 but for the views with the 3 suffix.
     */
    fun setThemeOnToolbar3(title: String, root: ConstraintLayout) {
        findViewById<AppCompatImageView>(R.id.ivBack3).imageTintList = secondaryTint()
        findViewById<AppCompatImageView>(R.id.ivBack3).setOnClickListener { finish() }
        findViewById<AppCompatTextView>(R.id.tvTitle3).setTextColor(secondaryTint())
        findViewById<AppCompatTextView>(R.id.tvTitle3).text = title
        findViewById<AppCompatImageView>(R.id.ivLogo3).loadImage(ApiConstants.logoUrl())
        root.setBackgroundColor(backgroundColor())
    }

    /**
     * Does nothing when showDialog is false; otherwise the dialog cannot be cancelled, so the only
     * way out is the button, which calls logout.
     */
    fun showLogoutDialog(showDialog: Boolean) {
        if (showDialog) {
            AlertDialog.Builder(this).apply {
                setTitle("Login Key Expired")
                setMessage("Duplicate Login!!\nSame credentials has been used to login another phone. Please login again to resume.")
                setCancelable(false)
                setNegativeButton("Login Again") { dialog, _ ->
                    dialog.dismiss()
                    logout(this@BaseActivity)
                }
            }.show()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_INSTALL_UPDATE && resultCode != Activity.RESULT_OK) {
            alertDialog("It seems a new update was downloaded but could not be installed on the phone. " +
                    "Please check your download folder and try to install it manually.")
        }
        // Called after the install check, so subclasses still receive every result.
        super.onActivityResult(requestCode, resultCode, data)
    }
}
