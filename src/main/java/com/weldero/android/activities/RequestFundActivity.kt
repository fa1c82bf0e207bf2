/*
 * Builds a fund-request form whose picker fields open bottom-sheet option lists, then sends a
 * request for bank data and fills the bank fields from the reply. onCreate styles the inputs,
 * makes the four picker fields click-only and builds adapters over the option lists. It passes the
 * activity to separate listener objects, which can then read and write its public fields such as
 * paymentMode, requestTo and selectedDate. placeOrder chooses one of two API calls from
 * paymentMode, and both calls deliver their reply to the same response and error listener classes.
 * handleBankResponse reads a BaseResponse in one of two ways, depending on whether requestTo is
 * empty.
 */
package com.weldero.android.activities

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.Bank
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.KeyValue
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.hide
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.paymentModeOptions
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.requestToOptions
import com.weldero.android.utils.show
import com.weldero.android.utils.withAlpha
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.adapter.StringListAdapter
import app.dialog.ApiConstants
import app.listeners.RequestFundBankClickListener
import app.listeners.RequestFundBankSelectListener
import app.listeners.RequestFundDatePickerClickListener
import app.listeners.RequestFundErrorHandler
import app.listeners.RequestFundHideProgressRunnable
import app.listeners.RequestFundHideProgressTask
import app.listeners.RequestFundInfoClickListener
import app.listeners.RequestFundModeClickListener
import app.listeners.RequestFundModeSelectListener
import app.listeners.RequestFundPayerClick
import app.listeners.RequestFundPayerClickListener
import app.listeners.RequestFundPayerSheetClickListener
import app.listeners.RequestFundPlaceOrderClickListener
import app.listeners.RequestFundProgressHandler
import app.listeners.RequestFundProgressObserver
import app.listeners.RequestFundResponseListener
import app.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RequestFundActivity : BaseActivity() {
    /**
     * Both bank-details members are lateinit and are set near the end of onCreate, so reading them
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var bankDetailsView: View
    lateinit var bankDetailsSheet: BottomSheetDialog
    @JvmField
    var paymentMode = ""
    /**
     * Sent as the first argument of both API calls; handleBankResponse also uses it: empty means
     * the reply is a KeyValue list of banks, non-empty means a Bank list.
     */
    var requestTo = ""
    /**
     * Filled from the first Bank in a reply, or cleared when an empty bank list arrives.
     */
    var accountNo = ""
    var bankId = ""
    var bankName = ""
    var bankBranch = ""
    var payerAccount = ""
    var refNo = ""
    var remark = ""
    var amount = ""
    @JvmField
    var selectedDate = ""
    /**
     * Assigned only when a non-empty Bank list arrives, so it stays uninitialized until then.
     */
    lateinit var bank: Bank
    /**
     * Replaced by a newly parsed list on each KeyValue reply, not filled in place.
     */
    var bankList = arrayListOf<KeyValue>()
    /**
     * Holds the bank texts shown by bankAdapter; handleBankResponse refills it with clear and
     * addAll, so it stays the same list object that was handed to bankAdapter.
     */
    var requestToList = arrayListOf<String>()
    lateinit var bankAdapter: StringListAdapter
    lateinit var paymentModeAdapter: StringListAdapter
    lateinit var requestToAdapter: StringListAdapter

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_fund)

        val root = findViewById<ConstraintLayout>(R.id.root)
        setThemeOnToolbar2("Request Fund", root)
        applyTheme(this)
        findViewById<AppCompatImageView>(R.id.ivInfo).imageTintList = buttonTint()
        // Every input box gets the primary color at 20% opacity (alpha 0.2f).
        findViewById<TextInputLayout>(R.id.tilRequestTo).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilPaymentMode).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilBank).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilBankName).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilBankBranch).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilPayerAccount).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilAmount).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilDate).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilRefNo).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilRemark).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<MaterialButton>(R.id.btnPlaceOrder).backgroundTintList = buttonTint()
        // With focus disabled, a tap does not bring up the keyboard and goes to the click listener
        // set below, so these fields act as pickers rather than text inputs.
        findViewById<AutoCompleteTextView>(R.id.etRequestTo).apply {
            isFocusable = false
            isClickable = true
        }
        findViewById<AutoCompleteTextView>(R.id.etPaymentMode).apply {
            isFocusable = false
            isClickable = true
        }
        findViewById<AutoCompleteTextView>(R.id.etBank).apply {
            isFocusable = false
            isClickable = true
        }
        findViewById<TextInputEditText>(R.id.etDate).apply {
            isFocusable = false
            isClickable = true
        }

        //bottom sheet shared by the option lists
        val bottomSheetDialog = BottomSheetDialog(this)
        // One dialog and one inflated view serve the payer, payment-mode and bank pickers; each of
        // their listeners gets this same view and dialog.
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(bottomSheetView)
        val bottomSheetrv = bottomSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet)
        // Vertical, not reversed, so options appear top to bottom in list order.
        bottomSheetrv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        //payer list
        val requestToOptions = when (ApiConstants.getUserType()) {
            "2" -> requestToOptions.drop(2).toMutableList()
            "1" -> requestToOptions.drop(1).toMutableList()
            else -> requestToOptions.minus("Master Distributor").toMutableList()
        }
        // The adapter and the payer listener get the same filtered list, so a clicked row's
        // position points at the matching entry.
        requestToAdapter = StringListAdapter(requestToOptions, RequestFundPayerClickListener(this@RequestFundActivity, requestToOptions, bottomSheetDialog))

        // Tapping the text uses RequestFundPayerClick, while the end icon uses a different class,
        // RequestFundPayerSheetClickListener.
        findViewById<AutoCompleteTextView>(R.id.etRequestTo).setOnClickListener(RequestFundPayerClick(bottomSheetView, this@RequestFundActivity, bottomSheetDialog))

        findViewById<TextInputLayout>(R.id.tilRequestTo).setEndIconOnClickListener(RequestFundPayerSheetClickListener(bottomSheetView, this@RequestFundActivity, bottomSheetDialog))
        // Payment modes come from the shared paymentModeOptions list, which is not filtered by
        // user type.
        paymentModeAdapter = StringListAdapter(paymentModeOptions, RequestFundModeSelectListener(this@RequestFundActivity, bottomSheetDialog))

        findViewById<AutoCompleteTextView>(R.id.etPaymentMode).setOnClickListener(RequestFundModeClickListener(bottomSheetView, this@RequestFundActivity, bottomSheetDialog))

        //endicon paymentmode
        findViewById<TextInputLayout>(R.id.tilPaymentMode).setEndIconOnClickListener(RequestFundModeClickListener(bottomSheetView, this@RequestFundActivity, bottomSheetDialog))
        // The bank picker starts with the empty requestToList and shows entries only after
        // handleBankResponse fills it.
        bankAdapter = StringListAdapter(requestToList, RequestFundBankSelectListener(this@RequestFundActivity, bottomSheetDialog))

        findViewById<AutoCompleteTextView>(R.id.etBank).setOnClickListener(RequestFundBankClickListener(this@RequestFundActivity, bottomSheetView, bottomSheetDialog))

        //endicon bank
        findViewById<TextInputLayout>(R.id.tilBank).setEndIconOnClickListener(RequestFundBankClickListener(this@RequestFundActivity, bottomSheetView, bottomSheetDialog))
        // Each of these watchers only turns the error off once the text is non-empty; clearing the
        // text again does not turn it back on here.
        findViewById<TextInputEditText>(R.id.etBankName).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilBankName).isErrorEnabled = false
        }
        findViewById<TextInputEditText>(R.id.etBankBranch).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilBankBranch).isErrorEnabled = false
        }
        findViewById<TextInputEditText>(R.id.etPayerAccount).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilPayerAccount).isErrorEnabled = false
        }
        findViewById<TextInputEditText>(R.id.etAmount).onTextChanged {
            // The error clears only for a positive Int; empty text and text such as "12.5" or
            // "3000000000" count as 0, as when the order is placed.
            if ((it.toIntOrNull() ?: 0) > 0) findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false
        }

        //DatePicker
        findViewById<TextInputEditText>(R.id.etDate).setOnClickListener(RequestFundDatePickerClickListener(this@RequestFundActivity))
        findViewById<TextInputEditText>(R.id.etRefNo).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilRefNo).isErrorEnabled = false
        }
        findViewById<TextInputEditText>(R.id.etRemark).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilRemark).isErrorEnabled = false
        }
        //bottom sheet bankdetails
        bankDetailsSheet = BottomSheetDialog(this)
        // Inflated once and kept in fields, so code that holds this activity can show the same
        // sheet later.
        bankDetailsView = layoutInflater.inflate(R.layout.bottom_sheet_bank_details, null)
        bankDetailsSheet.setContentView(bankDetailsView)
        findViewById<AppCompatImageView>(R.id.ivInfo).setOnClickListener(RequestFundInfoClickListener(this@RequestFundActivity))
        // Placing the order is routed through a listener object that gets the activity, not
        // through placeOrder directly.
        findViewById<MaterialButton>(R.id.btnPlaceOrder).setOnClickListener(RequestFundPlaceOrderClickListener(this@RequestFundActivity))
    }

    /**
     * Branches are checked in order and the first match wins. Index 0 calls getRequestFundBanks.
     * Index 1 matches only with its spaces removed, so an option "A B" matches paymentMode "AB";
     * it calls fetchBankDetails, as index 2 does. Any other value, including the initial "", sends
     * nothing.
     */
    fun placeOrder() {
        when (paymentMode) {
            requestToOptions[0] -> {
                // When this check returns false, no request is made and nothing else in this
                // branch runs.
                if (isNetworkAvailable(this@RequestFundActivity, true)) {
                    // The request runs on the io scheduler and its results arrive on the main
                    // thread, so the listeners can touch views. doOnSubscribe runs the progress
                    // handler when the request starts; doFinally runs the hide-progress runnable
                    // after success, error or disposal.
                    val disposable = ApiClient.getApiService().getRequestFundBanks(
                        requestTo,
                        ApiConstants.getToken(),
                        ApiConstants.deviceToken(),
                        ApiConstants.getAppVersion(),
                        ApiConstants.platform()
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(RequestFundProgressHandler(this@RequestFundActivity))
                        .doFinally(RequestFundHideProgressRunnable(this@RequestFundActivity))
                        .subscribe(RequestFundResponseListener(this@RequestFundActivity), RequestFundErrorHandler(this@RequestFundActivity))
                    // Kept with the activity's other subscriptions in compositeDisposable.
                    compositeDisposable.add(disposable)
                }
            }

            requestToOptions[1].replace(" ", "") -> fetchBankDetails()
            requestToOptions[2] -> fetchBankDetails()
        }
    }


    /**
     * Works like the first branch of placeOrder but calls requestFund, with its own progress start
     * and stop classes and the same response and error listener classes.
     */
    fun fetchBankDetails() {
        if (isNetworkAvailable(this@RequestFundActivity, true)) {
            val disposable = ApiClient.getApiService().requestFund(
                requestTo,
                ApiConstants.getToken(),
                ApiConstants.deviceToken(),
                ApiConstants.getAppVersion(),
                ApiConstants.platform()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(RequestFundProgressObserver(this@RequestFundActivity))
                .doFinally(RequestFundHideProgressTask(this@RequestFundActivity))
                .subscribe(RequestFundResponseListener(this@RequestFundActivity), RequestFundErrorHandler(this@RequestFundActivity))

            compositeDisposable.add(disposable)
        }
    }

    /**
     * Only status 1 is handled as data; any other status goes to showLogoutDialog with the reply's
     * isAppOut value.
     */
    fun handleBankResponse(it: BaseResponse) {
        if (it.status == 1) {
            if (requestTo.isEmpty()) {
                // dataList is turned back into JSON text and parsed again with a TypeToken so that
                // Gson keeps the element type. asJsonArray throws IllegalStateException if
                // dataList is not a JSON array.
                bankList = Gson().fromJson<ArrayList<KeyValue>>(it.dataList.asJsonArray.toString(), object : TypeToken<ArrayList<KeyValue>>() {}.type)
                if (bankList.isNotEmpty()) {
                    requestToList.clear()
                    // Only each item's text is copied, so [{text: X}, {text: Y}] shows as rows X
                    // and Y.
                    requestToList.addAll(bankList.map { it ->
                        it.text
                    })
                    bankAdapter.notifyDataSetChanged()
                } else {
                    // An empty list hides the bank picker and info icon and shows the bank-detail
                    // fields instead, then blanks requestTo, accountNo and the etBank text.
                    findViewById<TextInputLayout>(R.id.tilBank).hide()
                    findViewById<LinearLayout>(R.id.llBankDetail).show()
                    findViewById<AppCompatImageView>(R.id.ivInfo).hide()
                    requestTo = ""
                    accountNo = ""
                    findViewById<AutoCompleteTextView>(R.id.etBank).setText(accountNo)
                }

            } else {
                // This local bankList hides the field of the same name, which this branch leaves
                // unchanged.
                val bankList = Gson().fromJson<ArrayList<Bank>>(it.dataList.asJsonArray.toString(), object : TypeToken<ArrayList<Bank>>() {}.type)
                if (bankList.isNotEmpty()) {
                    // Only the first bank is used. An empty list leaves the earlier name, branch,
                    // account number and info icon state as they were.
                    bank = bankList[0]
                    bankName = bank.bankName
                    bankBranch = bank.branchAddress
                    accountNo = bank.accountNo
                    findViewById<AppCompatImageView>(R.id.ivInfo).show()
                }
            }

        } else {
            showLogoutDialog(it.isAppOut)
        }
    }

}
