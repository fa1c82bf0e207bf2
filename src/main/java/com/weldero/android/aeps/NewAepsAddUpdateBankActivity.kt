/*
 * Lets the user enter a bank account (bank name, account number, IFSC, holder name, savings or
 * current) and submit it, or view the one already on record. onCreate sizes and tints the inputs,
 * wires error clearing and the buttons, then calls bankDetails to fetch saved details. If the
 * server returns at least one record, updateView fills the form from the first one and locks it,
 * hiding the proceed button. Otherwise Proceed runs isValidData, which copies the field texts into
 * this class's fields, and only when it passes does setRetailerBank post them. Both server calls
 * run on the io scheduler, deliver on the main thread, show progress while running and are added
 * to compositeDisposable.
 */
package com.weldero.android.aeps

import android.app.Activity
import android.os.Bundle
import app.api.ApiClient
import app.dialog.ApiConstants
import com.weldero.android.R
import com.weldero.android.activities.BaseActivity
import com.weldero.android.models.BankDetails
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.handleError
import com.weldero.android.utils.hideKeyboard
import com.weldero.android.utils.hide
import com.weldero.android.utils.percentOf
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.screenWidth
import com.weldero.android.utils.setHeight
import com.weldero.android.utils.applyTheme
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_update_bank_aeps_new.*
import java.util.regex.Pattern

class NewAepsAddUpdateBankActivity : BaseActivity() {
    /**
     * These fields are filled by isValidData and read by setRetailerBank, so validation must run
     * before each submit.
     */
    private var bankName = ""
    private var accountNumber = ""
    private var ifscCode = ""
    private var accountName = ""
    /**
     * Used as sent if the radio group never reports a change.
     */
    private var accountType = "Savings"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_update_bank_aeps_new)
        setThemeOnToolbar2("Add/Update Bank",root)
        applyTheme(this)
        tilBankName.setHeight(percentOf(screenWidth(),0.2f))
        tilAccountNumber.setHeight(percentOf(screenWidth(),0.2f))
        tilIFSCCode.setHeight(percentOf(screenWidth(),0.2f))
        tilAccountHolder.setHeight(percentOf(screenWidth(),0.2f))



        btnProceed.backgroundTintList = buttonTint()
        rbSavings.buttonTintList = buttonTint()
        rbCurrent.buttonTintList = buttonTint()

        // Each listener clears the error that isValidData set on its field once the field has text
        // again.
        etBankName.onTextChanged { if (it.isNotEmpty()) tilBankName.isErrorEnabled = false }
        etAccountNumber.onTextChanged { if (it.isNotEmpty()) tilAccountNumber.isErrorEnabled = false }
        etIFSCCode.onTextChanged { if (it.isNotEmpty()) tilIFSCCode.isErrorEnabled = false }
        etAccountHolder.onTextChanged { if (it.isNotEmpty()) tilAccountHolder.isErrorEnabled = false }

        btnProceed.setOnClickListener {
            if(isValidData()) {
                setRetailerBank()
            }
        }

        // Maps the checked button to the string sent to the server; any other id leaves
        // accountType unchanged.
        rgBankType.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId){
                R.id.rbSavings -> accountType = "Savings"
                R.id.rbCurrent -> accountType = "Current"
            }
        }

        bankDetails()
    }

    private fun bankDetails(){
        // When offline nothing is fetched, so the form stays editable for a new entry.
        if(isNetworkAvailable(this,true)){
            compositeDisposable.add(ApiClient.getApiService()
                    .getBankDetails(ApiConstants.getToken(),ApiConstants.getUserId(),"json",ApiConstants.getAppVersion(),ApiConstants.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        showProgress()
                    }
                    .doFinally {
                        hideProgress()
                    }
                    .subscribe({
                        if(it!=null){
                            // Only an array payload is parsed; any other shape is ignored and
                            // leaves the form editable.
                            if(it.dataList is JsonArray) {
                                val data = Gson().fromJson<ArrayList<BankDetails>>(it.dataList.asJsonArray.toString(),object : TypeToken<ArrayList<BankDetails>>() {}.type)
                                if(data.size > 0) {
                                    // Only the first record is shown; an empty array leaves the
                                    // form as is.
                                    updateView(data[0])
                                }
                            }
                        }
                    }, {
                        handleError(it, this)
                    })
            )
        }
    }

    private fun isValidData():Boolean{
        hideKeyboard(this)
        bankName = etBankName.text.toString()
        accountNumber = etAccountNumber.text.toString()
        ifscCode = etIFSCCode.text.toString()
        accountName = etAccountHolder.text.toString()
        // Offline means validation fails even with correct input, so no submission is attempted.
        if(isNetworkAvailable(this,true)) {
            // Checks stop at the first failing field, so only one error shows at a time.
            if(bankName.isEmpty()){
                tilBankName.error = "Please enter Bank Name."
                return false
            }
            if(accountNumber.isEmpty()){
                tilAccountNumber.error = "Please enter account number."
                return false
            }
            // At least 11 characters are required, e.g. "1234567890" (10) is rejected; content is
            // not checked for digits.
            if(accountNumber.length <=10){
                tilAccountNumber.setError("Please enter valid account number.")
                return false
            }
            if(ifscCode.isEmpty()){
                tilIFSCCode.error = "Please enter IFSC code."
                return false
            }
            // Four letters then seven letters or digits, 11 characters in total: "ABCD0123456"
            // passes, while "ABC10123456" fails because its fourth character is a digit.
            val p: Pattern = Pattern.compile("^[A-Za-z]{4}[a-zA-Z0-9]{7}$")
            val isMatch: Boolean = p.matcher(ifscCode).matches()
            if(!isMatch){
                tilIFSCCode.error = "Please enter valid IFSC code."
                return false
            }
            // Names shorter than four characters, e.g. "Ram", are rejected.
            if(accountName.isEmpty() || accountName.length<4){
                tilAccountHolder.error = "Please enter valid name."
                return false
            }
            return true
        }
        return false
    }

    private fun setRetailerBank(){
        if(isNetworkAvailable(this,true)){
            compositeDisposable.add(ApiClient.getApiService()
                    .addRetailerBank(bankName,accountNumber,ifscCode,accountName,accountType,ApiConstants.getToken(),ApiConstants.getUserId(),"json",ApiConstants.getAppVersion(),ApiConstants.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        showProgress()
                    }
                    .doFinally {
                        hideProgress()
                    }
                    .subscribe({
                        // A null response shows nothing and leaves the screen open.
                        if(it!=null){
                            // RESULT_OK and finish happen inside the callback passed to
                            // alertDialog, after the server message is shown.
                            alertDialog(it.msg, {
                                setResult(Activity.RESULT_OK)
                                finish()
                            })
                        }
                    }, {
                        handleError(it, this)
                    })
            )
        }
    }

    private fun updateView(details:BankDetails){
        etBankName.setText(details.bankName)
        etAccountNumber.setText(details.accountNo)
        etIFSCCode.setText(details.IFSC)
        etAccountHolder.setText(details.accountName)

        // Compared ignoring case; any other value leaves the radio selection unchanged.
        if(details.accountType.equals("Savings",true)){
            rbSavings.isChecked = true
        }
        else if(details.accountType.equals("Current",true)){
            rbCurrent.isChecked = true
        }



        // Not focusable but still clickable, so the shown values cannot be typed over.
        etBankName.isFocusable = false
        etBankName.isClickable = true

        etAccountNumber.isFocusable = false
        etAccountNumber.isClickable = true

        etIFSCCode.isFocusable = false
        etIFSCCode.isClickable = true

        etAccountHolder.isFocusable = false
        etAccountHolder.isClickable = true

        // Locking both radio buttons keeps accountType from changing once saved details are shown.
        rbSavings.isClickable = false
        rbCurrent.isClickable = false

        // With the button hidden there is no path to submit again from this screen.
        btnProceed.hide()

    }

}
