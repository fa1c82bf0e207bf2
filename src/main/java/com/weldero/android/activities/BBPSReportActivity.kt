/*
 * Lists bill-payment reports and reloads them with the current status filter and consumer number.
 * fetchReports reads statusFilter and consumerNumber when it is called, so anything that changes a
 * filter has to set the field before it calls fetchReports. The reply goes to
 * BBPSReportResponseConsumer together with this activity, and the adapter was built on the same
 * reports list. Two bottom sheets are built once in onCreate: one lists the statuses and one is
 * for a report's details. Both are kept or wired here, so no later tap has to inflate them again.
 */
package com.weldero.android.activities

import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.BbpsReportAdapter
import app.adapter.StringListAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.*
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.models.BBPSReport
import com.weldero.android.utils.handleError
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.statusList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The member's bill payments; fetchReports sends the status filter and the consumer number.
 */
class BBPSReportActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * The adapter is built on this very list, so the rows must be changed inside it; assigning a
     * new list would leave the adapter showing the old one.
     */
    @JvmField var reports = ArrayList<BBPSReport>()
    /**
     * Both filters start empty, so the first fetch from onCreate sends "" for the status and for
     * the consumer number.
     */
    @JvmField var statusFilter = ""
    @JvmField var consumerNumber = ""
    lateinit var reportAdapter: BbpsReportAdapter
    lateinit var layoutDetails: View
    /**
     * The details sheet and its view (layoutDetails) are created once and kept as fields, so code
     * that holds this activity can fill and show them for any report.
     */
    lateinit var bsdTD: BottomSheetDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_b_b_p_s_report)
        setThemeOnToolbar1(R.string.bbps_report)

        ////// Search by consumer number
        findViewById<TextInputLayout>(R.id.tilNumber).setEndIconOnClickListener(BBPSReportSearchClickListener(this))
        // Clears the number field's error as the user types, through TextInputErrorClearer bound
        // to the number's layout.
        findViewById<TextInputEditText>(R.id.etNumber).onTextChanged(TextInputErrorClearer(findViewById(R.id.tilNumber)))

        ////// Status
        val statusSheet = BottomSheetDialog(this)
        // Inflated with no parent because setContentView on the sheet attaches the view.
        val statusSheetLayout = layoutInflater.inflate(R.layout.bottom_sheet, null)
        statusSheet.setContentView(statusSheetLayout)
        statusSheetLayout.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        statusSheetLayout.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter =
            StringListAdapter(statusList, BBPSStatusClickListener(this, statusList, statusSheet))
        // A tap on the field and a tap on the layout's end icon open the same status sheet
        // instance.
        findViewById<AutoCompleteTextView>(R.id.etStatus).setOnClickListener(BbpsReportStatusClick(statusSheet))
        findViewById<TextInputLayout>(R.id.tilStatus).setEndIconOnClickListener(BbpsReportDialogClickListener(statusSheet))

        ////// Details sheet
        bsdTD = BottomSheetDialog(this)
        layoutDetails = layoutInflater.inflate(R.layout.bottom_sheet_b_b_p_s_report, null)
        bsdTD.setContentView(layoutDetails)

        ////// List
        reportAdapter = BbpsReportAdapter(reports, BbpsReportDetailsClickListener(this))
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvList).adapter = reportAdapter

        // The first load runs with both filters still empty.
        fetchReports()
    }

    fun fetchReports() {
        if (isNetworkAvailable(this, true)) {
            // The request runs on the io scheduler and its reply is handled on the main thread.
            // Its disposable joins compositeDisposable, and progress shows on subscribe. doFinally
            // hides the progress after success and after an error alike.
            compositeDisposable.add(ApiClient.getApiService().getBBPSReport(
                statusFilter, consumerNumber, ApiConstants.getUserId(), ApiConstants.getToken(), "json",
                ApiConstants.getDeviceId(), ApiConstants.deviceToken()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(BBPSReportProgressObserver(this))
                .doFinally(BbpsHideProgressRunnable(this))
                .subscribe(BBPSReportResponseConsumer(this), { handleError(it, this) }))
        }
    }
}
