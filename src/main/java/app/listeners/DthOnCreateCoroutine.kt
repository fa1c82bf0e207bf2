package app.listeners

import app.api.ApiClient
import com.weldero.android.activities.DTHActivity
import com.weldero.android.utils.isNetworkAvailable
import kotlinx.coroutines.delay

suspend fun dthOnCreateCoroutine(activity: DTHActivity) {
    // Waits 3000 ms before the lookup; with no network, nothing further happens.
    delay(3000)
    if (isNetworkAvailable(activity)) {
        val apiService = ApiClient.getApiService()
        val disposable = apiService
            .fetchDthOperator(activity.number, "YOUR_API_KEY")
            .g(g.a.n.a.a_3)
            .c(g.a.i.a.a.a())
            .d(DthOperatorMatcher(activity), DthErrorConsumer(activity))
        // The subscription is registered with the activity's compositeDisposable.
        activity.compositeDisposable.d(disposable)
    }
}
