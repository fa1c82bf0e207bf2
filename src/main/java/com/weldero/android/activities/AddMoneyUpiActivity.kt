/*
 * Builds the UPI top-up screen, then starts two independent loads: the UPI configuration and the
 * top-up history. Each request runs on the IO scheduler, delivers its result on the main thread,
 * shows and hides progress through its own handlers, and joins the activity's CompositeDisposable.
 * upiConfigLoaded gates the proceed button: a tap before the configuration has loaded fetches the
 * configuration again instead of sending money.
 */
package com.weldero.android.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.UpiHistoryAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.AddMoneyBalanceObserver
import app.listeners.AddMoneyErrorConsumer
import app.listeners.AddMoneyErrorHandler
import app.listeners.AddMoneyHideProgressRunnable
import app.listeners.AddMoneyUpiConfigHandler
import app.listeners.AddMoneyUpiHideTask
import app.listeners.AddMoneyUpiLoadingHandler
import app.listeners.AddMoneyUpiProgressListener
import app.listeners.AddMoneyUpiResponseListener
import app.listeners.NoOpClickListener
import app.listeners.ShowProgressConsumer
import com.weldero.android.R
import com.weldero.android.models.UpiHistory
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.isNetworkAvailable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_money_upi.*

/**
 * Wallet top-up by UPI: a collect request of an amount to the member's UPI id, once the UPI
 * configuration has loaded, and the history of the top-ups.
 */
class AddMoneyUpiActivity : BaseActivity() {
    @JvmField
    var upiConfigLoaded = false
    @JvmField
    var historyList = ArrayList<UpiHistory>()
    lateinit var upiHistoryAdapter: UpiHistoryAdapter

    companion object {
        const val DEFAULT_FLAG = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_money_upi)
        setThemeOnToolbar1(R.string.add_money)
        applyTheme(this)
        btnProceed.backgroundTintList = buttonTint()
        upiHistoryAdapter = UpiHistoryAdapter(historyList, NoOpClickListener.INSTANCE)
        rvList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvList.adapter = upiHistoryAdapter
        btnProceed.setOnClickListener { addMoney() }
        // The two loads run independently, so the history may arrive before the configuration.
        loadUpiConfig()
        fetchUpiHistory()
    }

    fun loadUpiConfig() {
        // With no network nothing is requested and upiConfigLoaded keeps its current value.
        if (isNetworkAvailable(this, true)) {
            // AddMoneyUpiHideTask also ends the top-up request, so the configuration load and the
            // top-up finish the same way.
            ApiClient.getApiService().getUpiConfig(ApiConstants.getUserId(), ApiConstants.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AddMoneyUpiLoadingHandler(this))
                .doFinally(AddMoneyUpiHideTask(this))
                .subscribe(AddMoneyUpiConfigHandler(this), AddMoneyErrorHandler(this))
                .also { compositeDisposable.add(it) }
        }
    }

    fun fetchUpiHistory() {
        if (isNetworkAvailable(this, true)) {
            // The history load uses its own pair of progress handlers, ShowProgressConsumer and
            // AddMoneyHideProgressRunnable, not the UPI ones used above.
            ApiClient.getApiService().getUpiHistory(ApiConstants.getUserId(), ApiConstants.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ShowProgressConsumer(this))
                .doFinally(AddMoneyHideProgressRunnable(this))
                .subscribe(AddMoneyUpiResponseListener(this), AddMoneyErrorConsumer(this))
                .also { compositeDisposable.add(it) }
        }
    }

    /** Until the UPI configuration has loaded, a tap asks for it again (a refusal shows its message). */
    private fun addMoney() {
        val amount = etAmount.text.toString().trim()
        val upiId = etUpiId.text.toString().trim()
        // Checks run in order and stop at the first hit. With the configuration loaded, an amount
        // of "0" or "abc" shows "Enter amount" before the UPI id is looked at, and "250" with an
        // empty id shows "Enter your UPI ID".
        when {
            !upiConfigLoaded -> loadUpiConfig()
            (amount.toIntOrNull() ?: 0) <= 0 -> tilAmount.error = "Enter amount"
            upiId.isEmpty() -> tilUpiId.error = "Enter your UPI ID"
            isNetworkAvailable(this, true) -> {
                // Earlier errors are cleared only once every check has passed, so a failing tap
                // leaves older messages on the other field.
                tilAmount.isErrorEnabled = false
                tilUpiId.isErrorEnabled = false
                ApiClient.getApiService()
                    .addMoneyUpi(amount, upiId, ApiConstants.getUserId(), ApiConstants.getToken(), ApiConstants.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(AddMoneyUpiProgressListener(this))
                    .doFinally(AddMoneyUpiHideTask(this))
                    .subscribe(AddMoneyBalanceObserver(this), AddMoneyErrorHandler(this))
                    .also { compositeDisposable.add(it) }
            }
        }
    }
}
