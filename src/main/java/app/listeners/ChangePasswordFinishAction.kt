/*
 * An action that, when invoked with resultOk true, sets RESULT_OK on the change-password activity
 * and finishes it. With false, it does nothing.
 */
package app.listeners

import android.app.Activity.RESULT_OK
import com.weldero.android.activities.ChangePasswordActivity

class ChangePasswordFinishAction(
    private val resultOk: Boolean,
    private val activity: ChangePasswordActivity
) : (() -> Unit)  {
    override fun invoke() {
        when {
            resultOk -> {
                activity.setResult(RESULT_OK)
                activity.finish()
            }
            else -> {
            }
        }
    }
}
