/*
 * Runs an AEPS eKYC flow in two server steps. Picking Mantra or Morpho stores request codes and a
 * package name in the base activity, and Proceed asks the base `getDeviceInfo` for an EKYC1
 * capture, which calls back `prepareForProcess`. That callback sends `generateEKycOtp`; a status
 * of 1 opens the OTP dialog, whose submit sends `validateEKycOtp`. The `view` and `otpDialog`
 * fields are set when the dialog opens and are read later by the validation result handler.
 */
package com.weldero.android.aeps

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ApiClient
import app.dialog.ApiConstants
import com.weldero.android.R
import com.weldero.android.aeps.models.CaptureResponse
import com.weldero.android.aeps.models.EKycOtpValidate
import com.weldero.android.aeps.models.EKycRequest
import com.weldero.android.models.EKycStatus
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.handleError
import com.weldero.android.utils.hide
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.show
import com.weldero.android.utils.withAlpha
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_aeps_ekyc.*
import kotlinx.android.synthetic.main.dialog_otp.view.*

class AepsEKycActivity : BaseAepsActivity() {
    // Only assigned when the intent carries the extra, so reading it elsewhere without that guard
    // would throw `UninitializedPropertyAccessException`.
    private lateinit var kycStatus: EKycStatus
    // The close button calls this, so before `dialogOtp` assigns the real action a click does
    // nothing.
    private var closeDialogAction: () -> Unit = {} // noop
    // The dialog built in `dialogOtp`; the success path of `aepsUserEKycOtpValidate` dismisses it.
    private lateinit var otpDialog: AlertDialog
    // Holds the latest inflated OTP dialog layout, which `aepsUserEKycOtpValidate` reads to hide
    // its progress bar, so validation must start only after `dialogOtp` has run.
    private lateinit var view: View

    // Each call appends a new 20sp line to `lErrorParent`, so earlier lines stay on screen.
    private fun addText(text: String) {
        val textView = TextView(this)
        with(textView) {
            textSize = 20f
            setText(text)
        }
        lErrorParent.addView(textView)
    }

    // Nothing is sent when `isNetworkAvailable` returns false. Progress is shown on subscribe and
    // hidden in `doFinally` on both success and error. The subscription is added to the base
    // class's `compositeDisposable`.
    private fun aepsUserEKycOtpGenerate(eKycRequest: EKycRequest) {
        if (isNetworkAvailable(this, true)) {
            val d = ApiClient.getApiService().generateEKycOtp(
                eKycRequest,
                ApiConstants.getToken(),
                ApiConstants.getApiKey()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showProgress()
                }
                .doFinally {
                    hideProgress()
                }
                .subscribe({
                    if (it.status == 1) {
                        // Status 1 means an OTP was issued, so the dialog opens with the server
                        // message as its heading.
                        dialogOtp(it.msg)
                    } else {
                        alertDialog(it.msg, {})
                    }
                }, {
                    handleError(it, this@AepsEKycActivity)
                })
            compositeDisposable.add(d)
        }
    }

    private fun aepsUserEKycOtpValidate(eKycOtpValidate: EKycOtpValidate) {
        if (isNetworkAvailable(this, true)) {
            val d = ApiClient.getApiService().validateEKycOtp(
                eKycOtpValidate,
                ApiConstants.getToken(),
                ApiConstants.getApiKey()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showProgress()
                }
                .doFinally {
                    hideProgress()
                }
                .subscribe({
                    // A status other than 1 keeps the OTP dialog open for another try.
                    if (it.status != 1) {
                        // Hides the inline spinner that the submit button showed, so the user can
                        // enter the OTP again.
                        view.progress1.hide()
                        alertDialog(it.msg, {})
                        return@subscribe
                    }
                    // Success dismisses the dialog first, then finishes the activity only once the
                    // user accepts the alert.
                    otpDialog.dismiss()
                    alertDialog(it.msg, {
                        finish()
                    })
                }, {
                    handleError(it, this@AepsEKycActivity)
                })
            compositeDisposable.add(d)
        }
    }

    // Inflates a fresh layout on every call and overwrites `view`, so a second call points the
    // validation handler at the new dialog.
    private fun dialogOtp(msg: String) {
        val builder = AlertDialog.Builder(this)
        view =
            View.inflate(this, R.layout.dialog_otp, null)
        builder.setView(view)
        with(view.tvHeading) {
            text = msg
        }
        view.tilOtp.setBoxColor(withAlpha(primaryColor(), 0.2f))
        // Clears the "Please enter otp" error as soon as any text is typed.
        view.etOTP.onTextChanged {
            if (it.isNotEmpty())
                view.tilOtp.isErrorEnabled = false
        }
        with(view.btnSubmit) {
            setOnClickListener {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.etOTP.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                // An empty OTP only shows an inline error and sends no request.
                when (view.etOTP.text.toString().isNotEmpty()) {
                    true -> {
                        view.progressBar1.indeterminateTintList = ColorStateList.valueOf(withAlpha(primaryColor(), 0.3f))
                        view.progress1.show()
                        val eKycOtpValidate = EKycOtpValidate()
                        with(eKycOtpValidate) {
                            this.otp = view.etOTP.text.toString()
                            // "Morpho" only when the stored package name equals `MORPHO`'s value;
                            // any other value, including none chosen, sends "Mantra".
                            this.device = if (getSelectedPackageName() == PackageName.MORPHO.value) "Morpho" else "Mantra"
                        }
                        aepsUserEKycOtpValidate(eKycOtpValidate)
                    }
                    false -> view.tilOtp.error = "Please enter otp"
                }
            }
        }
        view.btnClose.setOnClickListener {
            closeDialogAction.invoke()
        }
        // The back key and outside taps cannot close it, so only the close button or a successful
        // validation dismisses the dialog.
        builder.setCancelable(false)
        otpDialog = builder.create()
        otpDialog.show()
        // Assigned after `show()`; the close button then dismisses this dialog instance.
        closeDialogAction = {
            otpDialog.dismiss()
        }
    }

    // Callback passed to `getDeviceInfo`; it wraps the capture result in an `EKycRequest` and
    // starts OTP generation.
    private fun prepareForProcess(captureResponse: CaptureResponse) {
        addText("PrepareForProcess")
        val eKycRequest = EKycRequest()
        with(eKycRequest) {
            this.captureResponse = captureResponse
            this.device = if (getSelectedPackageName() == PackageName.MORPHO.value) "Morpho" else "Mantra"
        }

        aepsUserEKycOtpGenerate(eKycRequest)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_ekyc)
        setThemeOnToolbar3(getString(R.string.complete_your_ekyc), root)
        applyTheme(this)
        // Without this extra, `kycStatus` stays unset and `tvMessage` keeps its layout text.
        if (intent.hasExtra(EKycStatus::class.java.name)) {
            kycStatus = intent?.getSerializableExtra(EKycStatus::class.java.name) as EKycStatus
            tvMessage.text = kycStatus.textHeader
        }
        rbMantra.backgroundTintList = buttonTint()
        rbMorpho.backgroundTintList = buttonTint()
        btnProceed.backgroundTintList = buttonTint()
        // Each choice stores three matching values in the base activity; until a button is
        // checked, whatever the base class holds is used.
        rgScannerType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbMantra -> {
                    setSelectedRequestCodeForInfo(InfoRequest.MANTRA.value)
                    setSelectedRequestCodeForCapture(CaptureRequest.MANTRA.value)
                    setSelectedPackageName(PackageName.MANTRA.value)
                }
                R.id.rbMorpho -> {
                    setSelectedRequestCodeForInfo(InfoRequest.MORPHO.value)
                    setSelectedRequestCodeForCapture(CaptureRequest.MORPHO.value)
                    setSelectedPackageName(PackageName.MORPHO.value)
                }
            }
        }
        btnProceed.setOnClickListener {
            // Proceeds only if `isRdServiceInstalled` returns true; otherwise this handler does
            // nothing further.
            if (isRdServiceInstalled()) {
                getDeviceInfo(CaptureRequestXML.EKYC1.value, ::prepareForProcess)
            }
        }
    }
}
