/*
 * Callback that sets the add-member screen's result to RESULT_OK and then finishes it.
 */
package app.listeners

import android.app.Activity
import com.weldero.android.activities.AddMemberActivity

class FinishWithResultAction(private val activity: AddMemberActivity) : () -> Unit {
    override fun invoke() {
        activity.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
