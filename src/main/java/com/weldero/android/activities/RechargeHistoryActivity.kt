/*
 * Lists recharge history, either all entries filtered by status or only the entries for one
 * number. onCreate sets up the number search, the status picker sheet, a details sheet and the
 * list, then starts the first load: by number if the intent supplied one, otherwise the general
 * query. Each load method records its mode in searchByNumber and subscribes with progress, finish,
 * response and error listeners that receive this activity. Swipe-to-refresh goes through
 * RechargeHistoryRefreshListener. onHistoryResponse turns a BaseResponse into RechargeHistory
 * rows, and parsing failures go to showError.
 */
package com.weldero.android.activities

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapter.RechargeHistoryAdapter
import app.adapter.StringListAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.*
import com.weldero.android.R
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.RechargeHistory
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.hide
import com.weldero.android.utils.percentOf
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.screenWidth
import com.weldero.android.utils.setLayoutWidth
import com.weldero.android.utils.show
import com.weldero.android.utils.statusList
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RechargeHistoryActivity : BaseActivity() {

    /**
     * These views are created in onCreate, and reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var historyAdapter: RechargeHistoryAdapter
    lateinit var statusAdapter: StringListAdapter
    lateinit var detailsSheet: BottomSheetDialog
    lateinit var layoutDetails: View

    /**
     * number holds both the intent value and the query that loadHistoryByNumber sends.
     */
    @JvmField var number = ""
    /**
     * status starts empty, so the general query sends an empty status until it is assigned.
     */
    var status = ""
    var history = java.util.ArrayList<RechargeHistory>()
    /**
     * Both load methods set this before the network check, so it holds the last requested mode
     * even when no request went out.
     */
    @JvmField var searchByNumber = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_history)

        number = intent?.getStringExtra("Number") ?: ""

        setThemeOnToolbar1(R.string.recharge_history)
        applyTheme(this)

        findViewById<TextInputLayout>(R.id.tilNumber).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilStatus).setLayoutWidth(percentOf(screenWidth(), 0.2f))

        ////// Search
        findViewById<TextInputLayout>(R.id.tilNumber).setEndIconOnClickListener(RechargeHistorySearchClickListener(this))
        // Non-empty text clears the error on tilNumber; clearing the field leaves any error in
        // place.
        findViewById<TextInputEditText>(R.id.etNumber).onTextChanged {
            if (it.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilNumber).isErrorEnabled = false
            }
        }

        ////// Status
        val statusSheet = BottomSheetDialog(this)
        val statusSheetLayout = layoutInflater.inflate(R.layout.bottom_sheet, null)
        statusSheet.setContentView(statusSheetLayout)
        statusAdapter = StringListAdapter(statusList, RechargeStatusClickListener(this, statusSheet))
        statusSheetLayout.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        statusSheetLayout.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = statusAdapter
        // Taps on the non-focusable status field open the sheet instead of the keyboard.
        findViewById<AutoCompleteTextView>(R.id.etStatus).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etStatus).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etStatus).setOnClickListener(RechargeHistoryStatusClickListener(statusSheet))
        findViewById<TextInputLayout>(R.id.tilStatus).setEndIconOnClickListener(RechargeHistoryStatusClickListener(statusSheet))

        // The details sheet is inflated once here and kept in fields for later use.
        detailsSheet = BottomSheetDialog(this)
        layoutDetails = layoutInflater.inflate(R.layout.bottom_sheet_recharge_history, null)
        detailsSheet.setContentView(layoutDetails)

        ////// List
        historyAdapter = RechargeHistoryAdapter(history, RechargeHistoryClickListener(this))
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvList).adapter = historyAdapter

        // The first load always shows progress, and the intent number is shown in the field before
        // it is queried.
        if (number.isNotEmpty()) {
            findViewById<TextInputEditText>(R.id.etNumber).setText(number)
            loadHistoryByNumber(true)
        } else {
            loadHistory(true)
        }
        // The refresh listener is registered after the first load has been started.
        findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(RechargeHistoryRefreshListener(this))
    }

    /**
     * showProgress is handed to the progress handler, so a refresh can load without the progress
     * indicator.
     */
    fun loadHistory(showProgress: Boolean) {
        searchByNumber = false
        if (isNetworkAvailable(this, true)) {
            val request = ApiClient.getApiService().getRechargeHistory(
                status, ApiConstants.getPassword(), ApiConstants.getMemberId(), "json", ApiConstants.getToken(), ApiConstants.getApiKey()
            )
            val disposable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(RechargeHistoryProgressHandler(this, showProgress))
                .doFinally(RechargeHistoryHideProgressTask(this))
                .subscribe(
                    RechargeHistoryResponseHandler(this),
                    RechargeHistoryErrorHandler(this)
                )
            compositeDisposable.add(disposable)
        }
    }

    /**
     * This reads the number field, not the text in etNumber, so typed text is used only once
     * something copies it into number.
     */
    fun loadHistoryByNumber(showProgress: Boolean) {
        searchByNumber = true
        if (isNetworkAvailable(this, true)) {
            val request = ApiClient.getApiService().getRechargeHistoryByNumber(
                number, ApiConstants.getPassword(), ApiConstants.getMemberId(), "json", ApiConstants.getToken(), ApiConstants.getApiKey()
            )
            val disposable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(RechargeHistoryProgressHandler(this, showProgress))
                .doFinally(RechargeHistoryHideProgressTask(this))
                .subscribe(
                    RechargeHistoryResponseListener(this),
                    RechargeHistoryErrorHandler(this)
                )
            compositeDisposable.add(disposable)
        }
    }

    /**
     * A null response or one of another type makes the cast throw, and the catch sends that to
     * showError.
     */
    fun onHistoryResponse(response: Any?) {
        try {
            val b = response as BaseResponse
            if (b.status == 1) {
                // The TypeToken keeps the generic element type, which Gson cannot learn from a raw
                // ArrayList class.
                val type = object : TypeToken<ArrayList<RechargeHistory>>() {}.type
                // asJsonArray throws if dataList is not a JSON array, and that also ends in
                // showError.
                val list = Gson().fromJson<ArrayList<RechargeHistory>>(b.dataList.asJsonArray.toString(), type)
                // The list is emptied and refilled in place, so the adapter's list holds exactly
                // the new rows: 3 old rows and 2 parsed ones leave 2.
                history.clear();history.addAll(list);historyAdapter.notifyDataSetChanged()
                if (list.isNotEmpty()) {
                    findViewById<AppCompatImageView>(R.id.ivNoData).hide()
                } else {
                    findViewById<AppCompatImageView>(R.id.ivNoData).show()
                }
            } else {
                // Every other status goes to showLogoutDialog with isAppOut. Rows are cleared only
                // when dataList is JsonNull; otherwise the previous rows stay visible.
                showLogoutDialog(b.isAppOut)
                when (b.dataList) {
                    is JsonNull -> {
                        history.clear()
                        historyAdapter.notifyDataSetChanged()
                        findViewById<AppCompatImageView>(R.id.ivNoData).show()
                    }
                }
            }
            // The progress indicator is hidden here on normal paths, and on failure showError
            // hides it.
            hideProgress()
        } catch (e: Throwable) {
            showError(e)
        }
    }


    /**
     * The stack trace is printed, progress is hidden and a fixed alert is shown with DismissAction
     * as its callback.
     */
    fun showError(e: Throwable) {
        e.printStackTrace()
        hideProgress()
        alertDialog("Something went wrong, Please try again!!", DismissAction)
    }


    /**
     * A no-op callback, so closing the alert triggers nothing further.
     */
    object DismissAction : () -> Unit {
        override fun invoke() {}
    }
}
