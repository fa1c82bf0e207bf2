/*
 * Starts the e-commerce report search from the screen's current filter state. The order id is read
 * from its field, and service, operator, status and date range come from the activity's own
 * fields. The request runs on the I/O scheduler and reports back on the main thread. It is added
 * to the activity's composite disposable, so it can be disposed along with the screen.
 */
package app.client.android.listeners

import android.view.View
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.EComReportErrorCallback2
import app.listeners.EComReportHideProgressRunnable
import app.listeners.EComReportProgressListener
import app.listeners.EComReportResponseCallback
import com.google.android.material.textfield.TextInputEditText
import com.weldero.android.R
import com.weldero.android.activities.EComReportActivity
import com.weldero.android.utils.hideKeyboard
import com.weldero.android.utils.isNetworkAvailable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Sends the report request with the filters as they stand; every filter left empty or at 0 matches all. */
class EComSearchClickListener(private val activity: EComReportActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            hideKeyboard(this)
            // The order id is stored on the activity before the network check, so it is updated
            // even when nothing is sent.
            orderId = findViewById<TextInputEditText>(R.id.etOrderId).text.toString()
            // When there is no network, no request is made and the progress indicator is never
            // shown.
            if (isNetworkAvailable(this, true)) compositeDisposable.add(
                ApiClient.getApiService().getEComReport(
                    orderId, serviceIndex, operatorIndex, statusIndex, fromDate, toDate,
                    ApiConstants.getUserId(), ApiConstants.getToken(), ApiConstants.getDeviceId()
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(EComReportProgressListener(this))
                    .doFinally(EComReportHideProgressRunnable(this))
                    .subscribe(EComReportResponseCallback(this), EComReportErrorCallback2(this))
            )
        }
    }
}
