/*
 * Zero-argument action that reports RESULT_OK to the calling screen and then closes the add-member
 * screen.
 */
package app.listeners

import android.app.Activity
import com.weldero.android.activities.AddMemberActivity

class AddMemberFinishAction(private val activity: AddMemberActivity):
    () -> Unit {
    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
