/*
 * Lists the user's fund reports and reloads them on pull-to-refresh. fetchReports sends user id,
 * token, a fixed "json" argument, device id and app version off the main thread. It hands
 * showDialog to the progress listener. onCreate calls it once with true. The bottom sheet and its
 * view are built here but kept as fields, so listeners holding the activity can reach them.
 */
package com.weldero.android.activities

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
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
import app.api.ApiClient
import com.weldero.android.R
import com.weldero.android.models.FundReport
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.isNetworkAvailable
import com.google.android.material.bottomsheet.BottomSheetDialog

class FundReportActivity : BaseActivity() {

    @JvmField
    var reports = ArrayList<FundReport>()
    /**
     * These are lateinit, so reading bottomSheet or bottomSheetView before onCreate assigns them
     * throws UninitializedPropertyAccessException.
     */
    lateinit var bottomSheet : BottomSheetDialog
    lateinit var reportAdapter : FundReportAdapter
    lateinit var bottomSheetView : View

    companion object { const val NO_INDEX = 0 }

    /**
     * showDialog reaches only FundReportProgressConsumer. With no network nothing is requested, so
     * no progress, response or error listener runs.
     */
    fun fetchReports(showDialog : Boolean) {
        if (isNetworkAvailable(this, true)) {
            // subscribed on a worker scheduler, results observed on the main thread
            val d  = ApiClient.getApiService().getFundReport(
                ApiConstants.getUserId(), ApiConstants.getToken(), "json",
                ApiConstants.getDeviceId(), ApiConstants.getAppVersion()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(FundReportProgressConsumer(this, showDialog))
                .doFinally(FundReportHideProgressRunnable(this))
                .subscribe(FundReportResponseConsumer(this), FundReportErrorCallback(this))
            compositeDisposable.add(d)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_report)
        setThemeOnToolbar1(R.string.fund_report)
        applyTheme(this)
        bottomSheet = BottomSheetDialog(this)
        bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_fund_report, null)
        bottomSheet.setContentView(bottomSheetView)
        reportAdapter = FundReportAdapter(reports, FundReportClickListener(this))
        findViewById<RecyclerView>(R.id.rvList).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rvList).setAdapter(reportAdapter)
        // The refresh listener receives the activity, so a pull can call fetchReports again. The
        // showDialog value for that call is chosen there, not here.
        findViewById<SwipeRefreshLayout>(R.id.swipe).setOnRefreshListener(FundReportRefreshListener(this))
        // true goes to the progress consumer for the first load.
        fetchReports(true)
    }
}
