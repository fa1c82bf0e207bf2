/*
 * Collects a bank, Aadhaar number, customer mobile number and amount, and sends an AePS
 * withdrawal, mini-statement or balance request after a biometric capture. All three action
 * buttons follow the same path: the GPS check, then isAllFieldsValid, then setting type, then the
 * RD service check, then getDeviceInfo, whose CaptureResponse goes to prepareForProcess and on to
 * processAepsInfoRental. isAllFieldsValid must run first because it fills the aadhaar, mobile and
 * amount properties that prepareForProcess reads. The server reply opens MiniStatementActivity,
 * shows a result dialog, logs the user out or shows the message. The bank list is loaded once into
 * bankDataList, which backs the bottom-sheet adapter.
 */
package com.weldero.android.aeps

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.aeps.models.AepsRequestModel
import com.weldero.android.aeps.models.AepsResp
import com.weldero.android.aeps.models.CaptureResponse
import com.weldero.android.models.BankData
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.enableAadhaarFormatting
import com.weldero.android.utils.logout
import com.weldero.android.utils.handleError
import com.weldero.android.utils.hideKeyboard
import com.weldero.android.utils.isInvalidAadhaar
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.withAlpha
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.adapter.BankListAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_aeps_new.*
import java.util.ArrayList

class NewAepsActivity : BaseAepsActivity() {


    private lateinit var bottomSheetBank: BottomSheetDialog
    private lateinit var aepsBankAdapter: BankListAdapter
    /**
     * Backs aepsBankAdapter directly, so changes here must be followed by a notify call; a tapped
     * row is looked up by index into this list.
     */
    private val bankDataList = ArrayList<BankData>()
    /**
     * Null until a row in the bank sheet is tapped; isAllFieldsValid rejects null, which is what
     * the non-null assertion in prepareForProcess depends on.
     */
    private var selectedBank: BankData? = null
    /**
     * Replaced in onResume, registerGpsTracker and prepareForProcess, so it always refers to the
     * most recently created tracker; null before the first of these runs.
     */
    private var gpsTracker: GPSTracker? = null
    /**
     * Holds a TransactionType code and stays 0 until one of the three buttons passes validation;
     * prepareForProcess sends it, and the result dialog branches on it.
     */
    private var type = 0
    /**
     * These three hold the cleaned text captured by the last isAllFieldsValid call, not the live
     * field contents.
     */
    private var amount = ""
    private var mobile = ""
    private var aadhaar = ""


    /**
     * Returns early when no network is reported. The fetch runs on the io scheduler, results
     * arrive on the main thread, and the progress indicator is shown for the whole call. addAll
     * appends without clearing, and onCreate is the only caller.
     */
    private fun aepsBankList() {
        if (!isNetworkAvailable(this, true)) return
        compositeDisposable.add(
            ApiClient.getApiService().getAepsBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe({
                    // A false status leaves the list as it is and shows nothing.
                    if (it.status) {
                        bankDataList.addAll(it.aepsBanks)
                        aepsBankAdapter.notifyDataSetChanged()
                    }
                }, { handleError(it, this) }),
        )
    }

    /**
     * The code is what the server receives as the request type, for example WITHDRAW sends 2.
     */
    enum class TransactionType(val code: Int) {
        BALANCE(1), WITHDRAW(2), STATEMENT(3)
    }

    /**
     * Only the OK button of the result dialog after a withdrawal calls this; selectedBank itself
     * is not reset.
     */
    private fun clearInputFields() {
        etBank.setText("")
        etAadhaarNumber.setText("")
        etMobileNumber.setText("")
        etAmount.setText("")
    }

    /**
     * Either fine or coarse permission is enough to start the tracker; otherwise the answer
     * arrives in onRequestPermissionsResult.
     */
    private fun getLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            registerGpsTracker()
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure. A missing bank gets a dialog,
     * while the other failures set an error on the matching TextInputLayout, which the
     * onTextChanged listeners in onCreate clear once text is typed. For the Aadhaar number, every
     * inner space is removed after trimming, so "1234 5678 9012" is checked as twelve digits.
     */
    private fun isAllFieldsValid(forWithdrawal: Boolean): Boolean {
        aadhaar =
            etAadhaarNumber.text.toString().trim { it <= ' ' }.replace(" ", "")
        mobile = etMobileNumber.text.toString().trim { it <= ' ' }
        amount = etAmount.text.toString().trim { it <= ' ' }
        if (selectedBank == null) {
            hideKeyboard(this)
            showDialog(this, "Please select bank.")
            return false
        } else if (aadhaar == "") {
            hideKeyboard(this)
            tilAadhaarNumber.error = "Please enter Aadhaar number."
            return false
        } else if (aadhaar.isInvalidAadhaar()) {
            hideKeyboard(this)
            tilAadhaarNumber.error = "Please enter valid Aadhaar number."
            return false
        } else if (mobile == "") {
            hideKeyboard(this)
            tilMobileNumber.error = "Please enter customer mobile number."
            return false
        } else if (forWithdrawal) {
            // Empty text, text past the Int range, zero and negative values are caught here, and
            // the range below is inclusive: 49 is rejected, 50 and 10000 pass.
            if ((amount.toIntOrNull() ?: 0) <= 0) {
                hideKeyboard(this)
                tilAmount.error = "Please enter valid amount."
                return false
            } else if (amount.toInt() !in 50..10000) {
                hideKeyboard(this)
                tilAmount.error = "Please enter valid amount, between 50 to 10000"
                return false
            }
        }
        return true
    }

    /**
     * With no tracker this returns true, so it blocks only when a tracker exists and reports that
     * location is unavailable; in that case both the message dialog and the settings alert are
     * shown.
     */
    private fun isGpsEnabled(): Boolean {
        if (gpsTracker != null) {
            if (!gpsTracker!!.canGetLocation) {
                showDialog(
                    this,
                    "Please enable location from settings and try again",
                )
                showSettingsAlert()
                return false
            }
        }
        return true
    }

    private fun prepareForProcess(captureResponse: CaptureResponse) {
        val aepsModel = AepsRequestModel()
        aepsModel.captureResponse = captureResponse
        aepsModel.aadhaar = aadhaar
        aepsModel.mobile = mobile
        // Balance and statement requests skip the amount check, so a blank amount is sent as 1. A
        // balance check with an empty amount field, or one past the Int range, sends amount = 1.
        aepsModel.amount = amount.toIntOrNull() ?: 1
        // Safe to assert only because callers reach here after isAllFieldsValid has confirmed a
        // bank.
        aepsModel.bank = selectedBank!!.iinNo
        // Only the Morpho package maps to "Morpho"; the Mantra and Secugen packages both send
        // "Mantra".
        if (selectedPackageName == PackageName.MORPHO.value) {
            aepsModel.device = "Morpho"
        } else {
            aepsModel.device = "Mantra"
        }
        // A fresh tracker is made just before reading coordinates. If location is off, the capture
        // is dropped and the user only sees the alerts.
        gpsTracker = GPSTracker(this)
        if (!isGpsEnabled()) return
        aepsModel.latitude = gpsTracker!!.latitude
        aepsModel.longitude = gpsTracker!!.longitude
        aepsModel.username = ApiConstants.getUserId()
        aepsModel.password = ApiConstants.getPassword()
        aepsModel.type = type
        processAepsInfoRental(aepsModel)
    }

    /**
     * A status of 1 means success. A non-empty arrData carries statement rows, and the whole
     * response is passed as the "resp" extra, which requires AepsResp to be Parcelable or
     * Serializable. Any other successful reply goes to the result dialog.
     */
    private fun processAepsInfoRental(aepsModel: AepsRequestModel) {
        if (!isNetworkAvailable(this, true)) return
        compositeDisposable.add(
            ApiClient.getApiService()
                .aepsTransaction(aepsModel, ApiConstants.getApiKey(), ApiConstants.getApiToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe(
                    {
                        if (it.status == 1) {
                            if (it.arrData.isNotEmpty()) {
                                startActivity(
                                    Intent(this, MiniStatementActivity::class.java)
                                        .putExtra("resp", it),
                                )
                            } else {
                                showDialogOnResponse(it)
                            }
                        } else if (it.isAppOut) {
                            logout(this)
                        } else {
                            showDialog(this, it.msg)
                        }
                    },
                    {
                        handleError(it, this)
                    },
                ),
        )
    }

    /**
     * Play services being too old only produces a warning; the activity keeps running. When
     * location cannot be read, the settings alert offers Settings or Exit.
     */
    private fun registerGpsTracker() {
        gpsTracker = GPSTracker(this@NewAepsActivity)
        if (gpsTracker!!.canGetLocation()) {
            // 12451000 is the minimum Google Play services version required
            if (GoogleApiAvailability
                    .getInstance()
                    .isGooglePlayServicesAvailable(
                        applicationContext,
                        12451000,
                    ) != ConnectionResult.SUCCESS
            ) {
                showDialog(
                    this,
                    "Google play services is not installed or of older version on this device. Few features might not work properly. Please install/update Google play services.",
                )
            }
        } else {
            showSettingsAlert()
        }
    }

    private fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION),
            REQUEST_LOCATION,
        )
    }

    /**
     * Built as non-cancelable, so only the OK button closes it. On success, a balance check hides
     * the withdrawal section, and every other type shows the current text of the amount field. The
     * balance and reference number come from the response.
     */
    private fun showDialogOnResponse(resp: AepsResp) {
        val alertBuilder = AlertDialog.Builder(this)
        alertBuilder.setCancelable(false)
        val inflater = layoutInflater
        val dialoglayout = inflater.inflate(R.layout.dialog_aeps_respnse, null)
        alertBuilder.setView(dialoglayout)
        dialoglayout.findViewById<TextView>(R.id.tvMessage).text = resp.msg
        if (resp.status == 1) {
            if (type == TransactionType.BALANCE.code) {
                dialoglayout.findViewById<View>(R.id.lWithdraw).visibility =
                    View.GONE
            } else {
                dialoglayout.findViewById<TextView>(R.id.tvAmountWithdraw).text =
                    etAmount.text.toString()
            }
            dialoglayout.findViewById<TextView>(R.id.tvBalance).text =
                resp.balance.toString()
        } else {
            dialoglayout.findViewById<View>(R.id.lHideViewsOnFail).visibility = View.GONE
        }
        dialoglayout.findViewById<TextView>(R.id.tvRefNo).text = resp.refNo
        val alertDialog = alertBuilder.create()
        val btnOk = dialoglayout.findViewById<View>(R.id.btnOk)
        btnOk.setBackgroundColor(primaryColor())
        btnOk.setOnClickListener {
            // After a balance or statement the inputs stay filled.
            if (type == TransactionType.WITHDRAW.code) {
                clearInputFields()
            }
            alertDialog.dismiss()
        }
        alertDialog.show()
    }

    /**
     * "Settings" opens the system location settings and closes the alert. "Exit" finishes this
     * activity. Because the alert is non-cancelable, back or an outside tap cannot dismiss it.
     */
    private fun showSettingsAlert() {
        val alertDialog = AlertDialog.Builder(
            this,
        )
        alertDialog.setTitle("Turn on Location")
        alertDialog.setMessage(
            "This service needs your location information. Please enable the location permission from settings and try again.",
        )
        alertDialog.setPositiveButton(
            "Settings",
        ) { dialog, which ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            startActivity(intent)
            dialog.cancel()
        }
        alertDialog.setNegativeButton(
            "Exit",
        ) { dialog, which -> finish() }
        alertDialog.setCancelable(false)
        alertDialog.show()
    }

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        setContentView(R.layout.activity_aeps_new)
        setThemeOnToolbar3("AePS Bank", root)
        applyTheme(this)
        rbMantra.backgroundTintList = buttonTint()
        rbMorpho.backgroundTintList = buttonTint()
        btnProceed.backgroundTintList = buttonTint()
        tvGetBalance.setTextColor(buttonTint())
        tvMiniStatement.setTextColor(buttonTint())
        // Only withdrawal validates the amount; the statement and balance handlers pass false, so
        // an empty amount is allowed there.
        btnProceed.setOnClickListener {
            if (!isGpsEnabled()) return@setOnClickListener
            if (isAllFieldsValid(true)) {
                type = TransactionType.WITHDRAW.code
                if (isRdServiceInstalled()) {
                    getDeviceInfo { prepareForProcess(it) }
                }
            }
        }
        tvMiniStatement.setOnClickListener {
            if (!isGpsEnabled()) return@setOnClickListener
            if (isAllFieldsValid(false)) {
                type = TransactionType.STATEMENT.code
                if (isRdServiceInstalled()) {
                    getDeviceInfo { prepareForProcess(it) }
                }
            }
        }
        tvGetBalance.setOnClickListener {
            if (!isGpsEnabled()) return@setOnClickListener
            if (isAllFieldsValid(false)) {
                type = TransactionType.BALANCE.code
                if (isRdServiceInstalled()) {
                    getDeviceInfo { prepareForProcess(it) }
                }
            }
        }
        etBank.setOnClickListener { bottomSheetBank.show() }
        // These values feed the inherited capture flow. Secugen reuses the Morpho info and capture
        // request codes but keeps its own package name.
        rgScannerType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbMantra -> {
                    selectedRequestCodeForInfo = InfoRequest.MANTRA.value
                    selectedRequestCodeForCapture = CaptureRequest.MANTRA.value
                    selectedPackageName = PackageName.MANTRA.value
                }
                R.id.rbMorpho -> {
                    selectedRequestCodeForInfo = InfoRequest.MORPHO.value
                    selectedRequestCodeForCapture = CaptureRequest.MORPHO.value
                    selectedPackageName = PackageName.MORPHO.value
                }
                R.id.rbSecugen -> {
                    selectedRequestCodeForInfo = InfoRequest.MORPHO.value
                    selectedRequestCodeForCapture = CaptureRequest.MORPHO.value
                    selectedPackageName = PackageName.SECUGEN.value
                }
                else -> {}
            }
        }
        tilBank.setBoxColor(withAlpha(primaryColor(), 0.2f))
        tilAadhaarNumber.setBoxColor(withAlpha(primaryColor(), 0.2f))
        tilMobileNumber.setBoxColor(withAlpha(primaryColor(), 0.2f))
        tilAmount.setBoxColor(withAlpha(primaryColor(), 0.2f))
        etAadhaarNumber.enableAadhaarFormatting()
        // Not focusable, so tapping never opens the keyboard; the click listener and the end icon
        // open the bank sheet instead.
        etBank.apply {
            isFocusable = false
            isClickable = true
        }
        bottomSheetBank = BottomSheetDialog(this)
        val sheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet, null)
        bottomSheetBank.setContentView(sheetView)
        // The clicked view's tag is cast to Int and used as the list index, so the adapter must
        // tag each row with its position.
        aepsBankAdapter = BankListAdapter(bankDataList) { view ->
            selectedBank = bankDataList[view.tag as Int]
            etBank.setText(selectedBank?.bankName)
            bottomSheetBank.dismiss()
        }
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).apply {
            layoutManager = LinearLayoutManager(this@NewAepsActivity, LinearLayoutManager.VERTICAL, false)
            adapter = aepsBankAdapter
        }
        tilBank.setEndIconOnClickListener { bottomSheetBank.show() }
        etAadhaarNumber.onTextChanged {
            if (it.isNotEmpty()) {
                tilAadhaarNumber.isErrorEnabled = false
            }
        }
        etMobileNumber.onTextChanged {
            if (it.isNotEmpty()) {
                tilMobileNumber.isErrorEnabled = false
            }
        }
        etAmount.onTextChanged {
            if (it.isNotEmpty()) {
                tilAmount.isErrorEnabled = false
            }
        }
        // The bank list and location setup both start on every creation, independent of each
        // other.
        aepsBankList()
        getLocation()
    }

    /**
     * The tracker present at this point is stopped, which is whichever one was created last.
     */
    override fun onDestroy() {
        gpsTracker!!.stopUsingGPS()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only the first grant result is checked. A refusal shows a message but does not block the
     * buttons, because isGpsEnabled looks only at the tracker.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_LOCATION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                registerGpsTracker()
            } else {
                showDialog(
                    this,
                    "Location permission is required to perform AEPS operations.",
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A new tracker on every resume means that returning from the location settings screen is
        // seen with fresh state.
        gpsTracker = GPSTracker(this@NewAepsActivity)
    }

    companion object {
        /**
         * Matched in onRequestPermissionsResult to pick out the location permission answer.
         */
        private const val REQUEST_LOCATION = 101
    }
}
