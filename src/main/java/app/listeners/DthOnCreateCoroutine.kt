/*
 * Suspends three seconds, then requests the DTH operator for activity.number, but only if the
 * network is available. The request runs on the io scheduler, and the result goes to
 * DthOperatorMatcher or DthErrorHandler on the main thread.
 */
package app.listeners

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiClient
import com.weldero.android.activities.DTHActivity
import com.weldero.android.utils.isNetworkAvailable
import kotlinx.coroutines.delay

suspend fun dthOnCreateCoroutine(activity: DTHActivity) {
    delay(3000)
    if (isNetworkAvailable(activity)) {
        val apiService = ApiClient.getApiService()
        val disposable = apiService
            .fetchDthOperator(activity.number, "YOUR_API_KEY")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DthOperatorMatcher(activity), DthErrorHandler(activity))
        activity.compositeDisposable.add(disposable)
    }
}
