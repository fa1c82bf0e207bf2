/*
 * Sends a complaint for one recharge from the details sheet. The order id, stored password, member
 * id, the "json" format, token and API key are passed as the request values. The reply goes to the
 * recharge history response and error callbacks.
 */
package app.listeners

import android.view.View
import android.widget.ProgressBar
import app.api.ApiClient
import app.dialog.ApiConstants
import com.weldero.android.R
import com.weldero.android.activities.RechargeHistoryActivity
import com.weldero.android.models.RechargeHistory
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The details sheet's Complain button: registers a complaint on this recharge; the answer fills the complaint fields. */
class ComplainClickListener(private val activity: RechargeHistoryActivity, private val history: RechargeHistory) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (isNetworkAvailable(activity, true)) {
            // The details sheet's own progress bar is shown before the request, and only when the
            // network is available.
            activity.layoutDetails.findViewById<ProgressBar>(R.id.progressBar).show()
            // The request is added to the activity's composite disposable, so it can be disposed
            // along with the screen.
            activity.compositeDisposable.add(ApiClient.getApiService().rechargeComplaint(
                history.orderID.toString(), ApiConstants.getPassword(), ApiConstants.getMemberId(), "json", ApiConstants.getToken(), ApiConstants.getApiKey()
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RechargeHistoryResponseCallback(activity), RechargeHistoryErrorCallback(activity)))
        }
    }
}
