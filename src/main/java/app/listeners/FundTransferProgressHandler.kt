/*
 * When given an RxJava Disposable, this consumer shows the fund-transfer screen's progress
 * indicator; the disposable itself is not used.
 */
package app.listeners

import com.weldero.android.activities.FundTransferActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class FundTransferProgressHandler(private val activity: FundTransferActivity) : Consumer<Disposable> {
    override fun accept(disposable: Disposable) {
        activity.showProgress()
    }
}
