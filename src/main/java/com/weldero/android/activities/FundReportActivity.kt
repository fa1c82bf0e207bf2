package com.weldero.android.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.client.android.adapters.FundReportAdapter
import app.dialog.ApiConstants
import app.listeners.FundReportClickListener
import app.client.android.listeners.FundReportErrorCallback
import app.listeners.FundReportHideProgressRunnable
import app.listeners.FundReportProgressConsumer
import app.listeners.FundReportRefreshListener
import app.listeners.FundReportResponseConsumer
import app.client.android.network.ApiClient
import com.weldero.android.R
import com.weldero.android.models.FundReport
import com.weldero.android.utils.applyWindowStyle
import com.weldero.android.utils.isNetworkAvailable
import com.google.android.material.bottomsheet.BottomSheetDialog

class FundReportActivity : BaseActivity() {

    var reports = ArrayList<FundReport>()
    /**
     * The sheet and its view are built once in onCreate and reused.
     */
    lateinit var bsdFR : BottomSheetDialog
    lateinit var reportAdapter : FundReportAdapter
    lateinit var view : View

    companion object { const val NO_INDEX = 0 }

    /**
     * showDialog is passed to the progress consumer. The first load passes true.
     */
    fun fetchReports(showDialog : Boolean) {
        if (isNetworkAvailable(this, true)) {
            // subscribed on a worker scheduler, results observed on the main thread
            val d  = ApiClient.getApiService().getFundReport(
                ApiConstants.userId(), ApiConstants.authToken(), "json",
                ApiConstants.deviceId(), ApiConstants.appVersion()).g(g.a.n.a.a).c(g.a.i.a.a.a())
                .a(FundReportProgressConsumer(this, showDialog))
                .b(FundReportHideProgressRunnable(this))
                .d(FundReportResponseConsumer(this), FundReportErrorCallback(this))
            compositeDisposable.d(d)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_report)
        setThemeOnToolbar1(R.string.fund_report)
        applyWindowStyle()
        bsdFR = BottomSheetDialog(this)
        // Inflated with a null parent, so the root's layout params are dropped. The dialog sets
        // the view's parent when setContentView runs.
        view = layoutInflater.inflate(R.layout.bottom_sheet_fund_report, null)
        bsdFR.setContentView(view)
        reportAdapter = FundReportAdapter(reports, FundReportClickListener(this))
        findViewById<RecyclerView>(R.id.rvList).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rvList).setAdapter(reportAdapter)
        // Pull-to-refresh is handled by FundReportRefreshListener, which receives this activity.
        findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(FundReportRefreshListener(this))
        // Initial load, with the progress dialog shown.
        fetchReports(true)
    }
}
