/*
 * Casts each emitted value to Balance, shows its msg in an alert, then asks the activity to fetch
 * the UPI history again.
 */
package app.listeners

import com.weldero.android.activities.AddMoneyUpiActivity
import com.weldero.android.models.Balance
import io.reactivex.functions.Consumer

class AddMoneyBalanceObserver(
    private val activity: AddMoneyUpiActivity
) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val data = o as Balance
        activity.alertDialog(data.msg)
        activity.fetchUpiHistory()
    }
}
