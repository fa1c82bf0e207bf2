/*
 * Shows ledger entries for a date range, split into all, debit and credit views chosen by
 * filterType. loadLedger requests the range and hands progress, completion, success and error to
 * listener classes given the activity. refreshEntryList copies the chosen source list into
 * visibleEntries, which the adapter holds by reference, and toggles the no-data image. The tabs,
 * swipe-to-refresh and date label each pass the activity to their own listener.
 */
package com.weldero.android.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldero.android.R
import com.weldero.android.models.Ledger
import com.weldero.android.utils.hide
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.resolveColor
import com.weldero.android.utils.primaryTint
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.show
import app.listeners.LedgerClickListener
import app.listeners.LedgerDateRangeClickListener
import app.listeners.LedgerErrorHandler
import app.listeners.LedgerModeClickListener
import app.listeners.LedgerProgressConsumer
import app.listeners.LedgerRefreshListener
import app.listeners.LedgerRefreshRunnable
import app.listeners.LedgerReloadClickListener
import app.listeners.LedgerSuccessConsumer
import app.listeners.LedgerTabClickListener
import app.adapter.LedgerAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_ledger.*
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class LedgerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ledger)
        setThemeOnToolbar1(R.string.ledger)
        applyTheme(this)
        tvDate.setBackgroundColor(primaryColor())
        // Today's date is formatted twice. The label uses dd MMM yyyy in the device locale, while
        // fromDate and toDate use MM/dd/yyyy with Locale.US, so the request text keeps one form
        // whatever the device language. Both ends start at today, so the first load covers a
        // single day.
        val date =
            SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Calendar.getInstance().time)
        val date1 =
            SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Calendar.getInstance().time)
        fromDate = date1
        toDate = date1
        tvDateRange.text = "$date - $date"

        tvDate.setOnClickListener(LedgerDateRangeClickListener(this))
        tvAll.setOnClickListener(LedgerReloadClickListener(this))
        tvDebit.setOnClickListener(LedgerModeClickListener(this))
        tvCredit.setOnClickListener(LedgerTabClickListener(this))
        swipe.setOnRefreshListener(LedgerRefreshListener(this))

        // The adapter keeps this very list. refreshEntryList fills it in place, and assigning a
        // new list to visibleEntries would leave the adapter showing the old one.
        ledgerAdapter = LedgerAdapter(visibleEntries, LedgerClickListener.instance)
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvList.adapter = ledgerAdapter
        // Runs before any data arrives, so the tabs are painted and, with empty lists, the no-data
        // image shows at once.
        updateFilterTabs()
        loadLedger(true)
    }

    /**
     * fromDate and toDate are read at call time, so range changes apply from the next call on.
     * showShimmer is only passed on to LedgerProgressConsumer, and nothing is requested without a
     * network.
     */
    fun loadLedger(showShimmer: Boolean) {
        if (isNetworkAvailable(this, true)) {
            ApiClient.getApiService()
                .getLedger(
                    fromDate, toDate,
                    ApiConstants.getUserId(),
                    ApiConstants.getPassword(),
                    "json",
                    ApiConstants.getToken(),
                    ApiConstants.getDeviceId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(LedgerProgressConsumer(this, showShimmer))
                .doFinally(LedgerRefreshRunnable(this))
                .subscribe(LedgerSuccessConsumer(this), LedgerErrorHandler(this))
                .also {
                    compositeDisposable.add(
                        it
                    )
                }

        }
    }

    /**
     * Highlights the tab for filterType with the primary colour and tint and resets the other two
     * to white and black, then rebuilds the list. A value outside 1 to 3 leaves the tab colours as
     * they were, while refreshEntryList still shows the credit list.
     */
    fun updateFilterTabs() {
        when (filterType) {
            1 -> {
                tvAll.setBackgroundColor(primaryColor())
                tvAll.setTextColor(primaryTint())
                tvDebit.setBackgroundColor(resolveColor(R.color.colorWhite))
                tvDebit.setTextColor(resolveColor(R.color.colorBlack))
                tvCredit.setBackgroundColor(resolveColor(R.color.colorWhite))
                tvCredit.setTextColor(resolveColor(R.color.colorBlack))
            }
            2 -> {
                tvAll.setBackgroundColor(resolveColor(R.color.colorWhite))
                tvAll.setTextColor(resolveColor(R.color.colorBlack))
                tvDebit.setBackgroundColor(primaryColor())
                tvDebit.setTextColor(primaryTint())
                tvCredit.setBackgroundColor(resolveColor(R.color.colorWhite))
                tvCredit.setTextColor(resolveColor(R.color.colorBlack))
            }
            3 -> {
                tvAll.setBackgroundColor(resolveColor(R.color.colorWhite))
                tvAll.setTextColor(resolveColor(R.color.colorBlack))
                tvDebit.setBackgroundColor(resolveColor(R.color.colorWhite))
                tvDebit.setTextColor(resolveColor(R.color.colorBlack))
                tvCredit.setBackgroundColor(primaryColor())
                tvCredit.setTextColor(primaryTint())
            }
        }
        refreshEntryList()
    }

    /**
     * Replaces the visible rows with the entries of the selected source list, leaving the source
     * lists unchanged, and redraws every row. For example, filterType 2 with 4 debit entries gives
     * 4 rows and hides ivNoData; with 0 entries ivNoData is shown.
     */
    fun refreshEntryList() {
        visibleEntries.clear()
        visibleEntries.addAll(
            when (filterType) {
                1 -> allEntries
                2 -> debitEntries
                else -> creditEntries
            }
        )
        ledgerAdapter.notifyDataSetChanged()
        if (visibleEntries.size > 0) {
            ivNoData.hide()
        } else {
            ivNoData.show()
        }
    }

    /**
     * Assigned in onCreate before any use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ledgerAdapter: LedgerAdapter
    /**
     * Source lists for the three filters; this class only reads them.
     */
    var allEntries: ArrayList<Ledger> = arrayListOf()
    var debitEntries: ArrayList<Ledger> = arrayListOf()
    var creditEntries: ArrayList<Ledger> = arrayListOf()
    var visibleEntries: ArrayList<Ledger> = arrayListOf()
    /**
     * Range sent to getLedger, in MM/dd/yyyy with Locale.US, set to today in onCreate.
     */
    var fromDate = ""
    var toDate = ""

    // 1 = all, 2 = debit, 3 = credit
    @JvmField
    var filterType = 1

    companion object {
        const val FLAG_NONE = 0
    }

}
