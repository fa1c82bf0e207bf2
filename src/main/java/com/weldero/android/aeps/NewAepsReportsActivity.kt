/*
 * Lists the member's AEPS transactions from the API in a RecyclerView and lets a row start a
 * settlement. onCreate ties the adapter to the shared reports list and then calls loadReports. The
 * adapter's click callback hands a row and a settle type to settle, and a successful settlement
 * calls loadReports again. Both API calls run on the io scheduler, deliver their results on the
 * main thread, show progress while running and are kept in compositeDisposable.
 */
package com.weldero.android.aeps

import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AepsReportAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.weldero.android.R
import com.weldero.android.activities.BaseActivity
import com.weldero.android.models.AepsReport
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.handleError
import com.weldero.android.utils.hide
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The member's AEPS transactions. A successful row not yet settled offers settling its credit to
 * the wallet or to the settlement bank; the list reloads after a settlement.
 */
class NewAepsReportsActivity : BaseActivity() {
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place, then
     * notified, and never replaced.
     */
    private val reports = ArrayList<AepsReport>()
    private lateinit var reportAdapter: AepsReportAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_reports)
        setThemeOnToolbar1("AePS Report")
        applyTheme(this)
        // Both buttons of every row share this listener: the tag is the row, the id the way.
        reportAdapter = AepsReportAdapter(reports) { view ->
            settle(reports[view.tag as Int], if (view.id == R.id.btnWallet) 1 else 2)
        }
        findViewById<RecyclerView>(R.id.rvList).apply {
            layoutManager = LinearLayoutManager(this@NewAepsReportsActivity)
            adapter = reportAdapter
        }
        loadReports()
    }

    private fun loadReports() {
        // With no network nothing is requested, and the rows already shown stay as they are.
        if (!isNetworkAvailable(this, true)) return
        compositeDisposable.add(
            ApiClient.getApiService()
                .getAepsReport(ApiConstants.getUserId(), ApiConstants.getToken(), "json", ApiConstants.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe({
                    // Only status 1 with an array DataList replaces the rows. Any other answer,
                    // including status 1 with an object or JsonNull DataList, goes to
                    // showLogoutDialog with its isAppOut flag, and the old rows stay.
                    if (it.status == 1 && it.dataList is JsonArray) {
                        reports.clear()
                        // The TypeToken carries the generic element type, so Gson builds
                        // AepsReport objects for the list.
                        reports.addAll(Gson().fromJson<ArrayList<AepsReport>>(it.dataList, object : TypeToken<ArrayList<AepsReport>>() {}.type))
                        reportAdapter.notifyDataSetChanged()
                    } else {
                        showLogoutDialog(it.isAppOut)
                    }
                    // This runs after both branches, so the no-data image reflects whatever rows
                    // are held, including old ones after a rejected answer.
                    findViewById<AppCompatImageView>(R.id.ivNoData).apply { if (reports.isEmpty()) show() else hide() }
                }, { handleError(it, this) }),
        )
    }

    /**
     * settleType is 1 when the wallet button was tapped and 2 for any other button.
     */
    private fun settle(report: AepsReport, settleType: Int) {
        if (!isNetworkAvailable(this, true)) return
        compositeDisposable.add(
            ApiClient.getApiService()
                .aepsSettlement(report.orderId, settleType, ApiConstants.getUserId(), ApiConstants.getToken(), ApiConstants.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe({
                    // The server's message is shown whether or not the settlement succeeded; only
                    // status 1 reloads the list so the row shows its new settled state.
                    alertDialog(it.msg)
                    if (it.status == 1) loadReports()
                }, { handleError(it, this) }),
        )
    }
}
