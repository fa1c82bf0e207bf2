/*
 * Drives a manual KYC screen. On creation it asks the server for the user's KYC status, fetches an
 * optional notice for a bottom sheet, and requests location permission. The status decides whether
 * the application form or a status card is shown. On the form, Aadhaar and PAN images picked
 * through ImagePicker come back in onActivityResult and are kept as URIs. Proceed copies the
 * fields into string properties and validates them, and only when everything passes, including a
 * known location, uploads it all as multipart parts. Each request is added to compositeDisposable
 * and shows progress while it runs.
 */
package com.weldero.android.aeps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Html
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.weldero.android.R
import com.weldero.android.activities.BaseActivity
import com.weldero.android.aeps.models.UserPassword
import com.weldero.android.models.KycStatus
import com.weldero.android.utils.*
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.api.ApiClient
import app.dialog.ApiConstants
import core.location.helper.base.LocationHelper
import core.location.helper.base.impl.LocationHelperImpl
import core.location.helper.base.params.LocationParams
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_aeps_manual_kyc.*

// Request codes for the document image picker
private const val SELECTED_AADHAAR = 101
/**
 * Both request codes are passed to ImagePicker.start and matched again in onActivityResult.
 */
private const val SELECTED_PAN = 102

class AepsManualKycActivity : BaseActivity() {

    /**
     * Started once location permission is granted and stopped after the first non-null fix. It
     * also gets the first look at permission results.
     */
    private val locationManager: LocationHelper = LocationHelperImpl()

    /**
     * Assigned only when the checkKyc call succeeds. updateUI and setViewsOnKycFail read it, so
     * they must run after that callback.
     */
    private lateinit var kycStatus: KycStatus
    /**
     * Stays null until a fix arrives, and isValidData refuses to submit while it is null.
     */
    private var locn: Location? = null
    /**
     * Set in onActivityResult when the picker returns OK. Null means no image has been picked yet.
     */
    private var uriAadhaar: Uri? = null
    private var uriPan: Uri? = null

    /**
     * These are filled by isValidData just before aepsUserKyc reads them, so they hold the values
     * from the last Proceed press.
     */
    private var fullName = ""
    private var mobile = ""
    private var address = ""
    private var pin = ""
    private var aadhaar = ""
    private var pan = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_manual_kyc)

        setThemeOnToolbar3(getString(R.string.complete_your_kyc), root)
        applyTheme(this)

        tilFullName.setLayoutWidth(percentOf(screenWidth(), 0.20f))
        tilMobile.setLayoutWidth(percentOf(screenWidth(), 0.20f))
        tilPin.setLayoutWidth(percentOf(screenWidth(), 0.20f))
        tilFullAddress.setLayoutWidth(percentOf(screenWidth(), 0.20f))
        tilAadhaar.setLayoutWidth(percentOf(screenWidth(), 0.20f))
        tilPan.setLayoutWidth(percentOf(screenWidth(), 0.20f))

        btnSampleAadhaar.backgroundTintList = buttonTint()
        btnSelectAadhaar.backgroundTintList = buttonTint()
        btnSamplePan.backgroundTintList = buttonTint()
        btnSelectPan.backgroundTintList = buttonTint()
        btnProceed.backgroundTintList = buttonTint()
        btnRetry.backgroundTintList = buttonTint()

        // Each field gets a listener with its own index constant. Typing into a field clears only
        // that field's layout error.
        etFullName.onTextChanged(FieldErrorResetListener(RESET_ERROR_FROM_FULL_NAME, this))
        etMobile.onTextChanged(FieldErrorResetListener(RESET_ERROR_FROM_MOBILE, this))
        etPin.onTextChanged(FieldErrorResetListener(RESET_ERROR_FROM_PIN, this))
        etFullAddress.onTextChanged(FieldErrorResetListener(RESET_ERROR_FROM_ADDRESS, this))
        etAadhaar.onTextChanged(FieldErrorResetListener(RESET_ERROR_FROM_AADHAAR, this))
        etPan.onTextChanged(FieldErrorResetListener(RESET_ERROR_FROM_PAN, this))

        // isValidData strips spaces from this field before validating and sending it.
        etAadhaar.enableAadhaarFormatting()

        // The empty request string is used for the first check, and the Retry button sends "1"
        // instead.
        aepsCheckKyc("")

        aepsUserKycMsg()

        // Once permission is granted, onPermissionGranted starts the location request.
        checkPermissionForLocation(R.string.location_required)
    }

    @SuppressLint("MissingPermission")
    private fun startLocationRequest() {
        val params = LocationParams()
        // The callback can fire more than once. Stopping on the first non-null value keeps that
        // first fix in locn.
        locationManager.start(this, params) {
            locn = it
            if (locn != null) {
                locationManager.stop()
            }
        }
    }

    /**
     * On success the response replaces kycStatus and the screen is redrawn from it. Failures go to
     * handleError and leave the previous state in place.
     */
    private fun aepsCheckKyc(request: String) {
        if (isNetworkAvailable(this@AepsManualKycActivity, true)) {
            this@AepsManualKycActivity.compositeDisposable.add(
                ApiClient.getApiService().checkKyc(
                    request,
                    ApiConstants.getDeviceId(),
                    ApiConstants.getAppVersion(),
                    ApiConstants.getToken(),
                    ApiConstants.getUserId()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Progress shows on subscribe and is hidden in doFinally, which runs on
                        // success, error or disposal.
                        this@AepsManualKycActivity.showProgress()
                    }.doFinally {
                        this@AepsManualKycActivity.hideProgress()
                    }
                    .subscribe(
                        {
                            kycStatus = it
                            updateUI()
                        }, {
                            handleError(it, activity = this@AepsManualKycActivity)
                        })
            )

        }
    }

    /**
     * Fetches a notice with an empty UserPassword body. Only a non-empty message opens the bottom
     * sheet.
     */
    private fun aepsUserKycMsg() {
        if (isNetworkAvailable(this@AepsManualKycActivity, true)) {
            this@AepsManualKycActivity.compositeDisposable.add(
                ApiClient.getApiService().userKycMsg(
                    UserPassword(),
                    ApiConstants.getToken(),
                    ApiConstants.getUserId()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        this@AepsManualKycActivity.showProgress()
                    }.doFinally {
                        this@AepsManualKycActivity.hideProgress()
                    }
                    .subscribe(
                        {
                            if (it.msg.isNotEmpty()) {
                                // FROM_HTML_MODE_COMPACT exists only from API 24 (N), so older
                                // devices use the single-argument form.
                                val html = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    Html.fromHtml(
                                        "<div>${it.msg}</div>",
                                        Html.FROM_HTML_MODE_COMPACT
                                    )
                                } else {
                                    Html.fromHtml("<div>${it.msg}</div>")
                                }
                                // toString drops the spans, so the sheet shows plain text without
                                // markup styling.
                                showNews(html.toString())
                            }
                        }, {
                            handleError(it, activity = this@AepsManualKycActivity)
                        })
            )

        }
    }

    /**
     * Sends the values captured by isValidData as multipart parts, together with both image files,
     * two empty parts and the device and app identifiers.
     */
    private fun aepsUserKyc() {
        if (isNetworkAvailable(this@AepsManualKycActivity, true)) {
            this@AepsManualKycActivity.compositeDisposable.add(
                ApiClient.getApiService().userKyc(
                    fullName.toRequestBody(),
                    mobile.toRequestBody(),
                    pin.toRequestBody(),
                    address.toRequestBody(),
                    aadhaar.toRequestBody(),
                    pan.toRequestBody(),
                    locn?.latitude.toString().toRequestBody(),
                    locn?.longitude.toString().toRequestBody(),
                    uriAadhaar?.toRequestBodyFile(this@AepsManualKycActivity, "aadhaar"),
                    uriPan?.toRequestBodyFile(this@AepsManualKycActivity, "pan"),
                    "".toRequestBody(),
                    "".toRequestBody(),
                    ApiConstants.getDeviceId().toRequestBody(),
                    ApiConstants.getAppVersion().toRequestBody(),
                    ApiConstants.getToken(),
                    ApiConstants.getUserId()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        this@AepsManualKycActivity.showProgress()
                    }.doFinally {
                        this@AepsManualKycActivity.hideProgress()
                    }
                    .subscribe(
                        {
                            // The lambda passed to alertDialog finishes the activity, so a
                            // successful submission shows the server message and then closes the
                            // screen.
                            if (it != null) {
                                alertDialog(it.msg, {
                                   finish()
                                })
                            }
                        }, {
                            handleError(it, activity = this@AepsManualKycActivity)
                        })
            )

        }
    }

    /**
     * An isKYC value of 0 opens the form. Any other value shows the status card.
     */
    private fun updateUI() {
        if (kycStatus.isKYC == 0) {
            showKycApplicationForm()
            etMobile.setText(kycStatus.mobile)
            etPan.setText(kycStatus.pancard)
            // Mobile and PAN are prefilled from the server and made non-focusable, so they cannot
            // be edited by typing.
            etMobile.isFocusable = false
            etMobile.isClickable = true
            etPan.isFocusable = false
            etPan.isClickable = true
        } else {
            setViewsOnKycFail()
        }
    }

    private fun setViewsOnKycFail() {
        cvKycForm.hide()
        cvKycFail.show()

        etMobile.setText(kycStatus.mobile)
        etPan.setText(kycStatus.pancard)

        tvMsg.text = kycStatus.msg
        tvRetailer.text = kycStatus.retailer
        tvPan.text = kycStatus.pancard
        tvMobile.text = kycStatus.mobile
        tvAlert.text = kycStatus.alert

        // Retry is visible only when status is 1 and isKYC is 3. For example, status 1 with isKYC
        // 2 hides it.
        if (kycStatus.status == 1) {
            if (kycStatus.isKYC == 3) {
                btnRetry.show()
            } else {
                btnRetry.hide()
            }
        } else {
            btnRetry.hide()
        }

        // The listener is reassigned each time this runs. Retry re-checks with "1", and the
        // response redraws the screen through updateUI.
        btnRetry.setOnClickListener {
            aepsCheckKyc("1")
        }
    }

    /**
     * Form listeners are attached only here, so they exist only once the status has selected the
     * form.
     */
    private fun showKycApplicationForm() {
        cvKycForm.show()
        cvKycFail.hide()

        btnSampleAadhaar.setOnClickListener {
            startSampleActivity(
                "Aadhaar Sample",
                "http://samples.example/other/app/kyc/Sample_Aadhar.jpg"
            )
        }

        btnSelectAadhaar.setOnClickListener {
            // ImagePicker crops the image, compresses it to at most 1024 KB and caps it at
            // 1080×1080. It saves into the app's external Pictures directory, and the result
            // returns under SELECTED_AADHAAR.
            ImagePicker.with(this)
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .saveDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
                .start(SELECTED_AADHAAR)
        }

        btnSamplePan.setOnClickListener {
            startSampleActivity(
                "Pan Sample",
                "http://samples.example/other/app/kyc/Sample_PAN.jpg"
            )
        }

        btnSelectPan.setOnClickListener {
            ImagePicker.with(this)
                .crop()
                .compress(1024)
                .maxResultSize(1080, 1080)
                .saveDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
                .start(SELECTED_PAN)
        }

        // Nothing is uploaded unless every check in isValidData passes.
        btnProceed.setOnClickListener {
            if (isValidData()) {
                aepsUserKyc()
            }
        }
    }

    /**
     * Captures all field values first, then checks them in a fixed order. It stops at the first
     * failure and marks only that field. For example, mobile "5123456789" fails the first-digit
     * check because 5 < 6, while "98765" passes that check but fails the length check.
     */
    private fun isValidData(): Boolean {
        hideKeyboard(this)

        fullName = etFullName.text.toString()
        mobile = etMobile.text.toString()
        pin = etPin.text.toString()
        address = etFullAddress.text.toString()
        aadhaar = etAadhaar.text.toString().replace(" ", "")
        pan = etPan.text.toString()

        when {
            // The network check comes first, so when offline no field error is shown.
            isNetworkAvailable(this, true).not() -> {
                return false
            }
            fullName.isEmpty() -> {
                tilFullName.error = "Please enter valid name"
                return false
            }
            mobile.isEmpty() -> {
                tilMobile.error = "Please enter mobile number"
                return false
            }
            // The first digit is checked before the length, so a short number starting with 1–5
            // gets the "start with" message.
            mobile.take(1).toInt() < 6 -> {
                tilMobile.error = "Number should start with 6, 7, 8 or 9"
                return false
            }
            mobile.length < 10 -> {
                tilMobile.error = "Please enter valid mobile number"
                return false
            }
            // The pin must be exactly 6 characters, and the address at least 10.
            pin.isEmpty() || pin.length != 6 -> {
                tilPin.error = "Please enter valid Pin Code"
                return false
            }
            address.isEmpty() || address.length < 10 -> {
                tilFullAddress.error = "Please enter valid address"
                return false
            }
            aadhaar.isEmpty() || aadhaar.isInvalidAadhaar() -> {
                tilAadhaar.error = "Please enter valid Aadhaar number"
                return false
            }
            // A missing image has no input layout, so its label is turned bold and red instead.
            // onActivityResult changes the label once a file is picked.
            uriAadhaar == null || uriAadhaar.toString().isEmpty() -> {
                tvAadhaarFile.setText("Select Aadhaar File")
                tvAadhaarFile.setTypeface(tvAadhaarFile.typeface, Typeface.BOLD)
                tvAadhaarFile.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
                return false
            }
            pan.isEmpty() || pan.isValidPAN().not() -> {
                tilPan.error = "Please enter valid PAN number"
                return false
            }
            uriPan == null || uriPan.toString().isEmpty() -> {
                tvPanFile.setText("Select Pan File")
                tvPanFile.setTypeface(tvPanFile.typeface, Typeface.BOLD)
                tvPanFile.setTextColor(ContextCompat.getColor(this, R.color.colorRed))
                return false
            }
            // Location is checked last, so the settings dialog appears only after every field and
            // file is valid.
            locn == null -> {
                showSettingsAlert()
                return false
            }
            else -> {
                return true
            }
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps. Settings opens the system location
     * settings, and Exit closes this screen.
     */
    private fun showSettingsAlert() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Turn on Location")
        builder.setMessage("This service needs your location information. Please enable the location permission from settings and try again.")

        builder.setPositiveButton("Settings") { dialog, _ ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
            dialog.dismiss()
        }

        builder.setNegativeButton("Exit") { dialog, _ ->
            finish()
            dialog.dismiss()
        }

        builder.setCancelable(false)

        builder.show()
    }

    /**
     * Puts the message into the sheet's tvNews view with scrolling enabled and then expands the
     * sheet.
     */
    private fun showNews(msg: String, cancelableOnTouchOutside: Boolean = false) {
        val sheetBehavior = BottomSheetBehavior.from(layoutNews)

        layoutNews.findViewById<AppCompatTextView>(R.id.tvNews).text = msg
        layoutNews.findViewById<AppCompatTextView>(R.id.tvNews).movementMethod = ScrollingMovementMethod()

        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * SampleActivity receives the title and image address through the "TITLE" and "URL_SAMPLE"
     * extras.
     */
    private fun startSampleActivity(title: String, url: String) {
        val intent = Intent(this, SampleActivity::class.java)
        intent.putExtra("TITLE", title)
        intent.putExtra("URL_SAMPLE", url)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result code is checked first, and the request code only for RESULT_OK. An OK result
        // with any other request code is ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    SELECTED_AADHAAR -> {
                        uriAadhaar = data?.data!!
                        tvAadhaarFile.text = "Aadhaar Selected"
                        tvAadhaarFile.setTextColor(buttonTint())
                        tvAadhaarFile.setTypeface(tvAadhaarFile.typeface, Typeface.BOLD)
                    }
                    SELECTED_PAN -> {
                        uriPan = data?.data!!
                        tvPanFile.text = "PAN Selected"
                        tvPanFile.setTextColor(buttonTint())
                        tvPanFile.setTypeface(tvPanFile.typeface, Typeface.BOLD)
                    }
                }
            }
            ImagePicker.RESULT_ERROR -> {
                // The picker puts its error text under "extra.error". A fallback message is shown
                // when that extra is absent.
                root.showSnackbar(data?.getStringExtra("extra.error") ?: "Unknown Error!")
            }
            else -> {
                // Any other result code, including a user cancel, lands here.
                root.showSnackbar("Task Cancelled")
            }
        }
    }

    /**
     * Called by BaseActivity's permission flow, which was started by checkPermissionForLocation in
     * onCreate.
     */
    override fun onPermissionGranted() {
        super.onPermissionGranted()
        startLocationRequest()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // The location helper handles results first. The base activity sees them only when the
        // helper returns null.
        if (locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults) == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

}
