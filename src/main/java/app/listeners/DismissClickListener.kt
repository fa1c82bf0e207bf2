/*
 * Passes the close-icon click to the activity's balance dialog dismissal.
 */
package app.listeners

import android.view.View
import com.weldero.android.activities.ManageMemberActivity

/** The balance dialog's close icon: runs the dismissal the activity stored for it. */
class DismissClickListener(private val activity: ManageMemberActivity) : View.OnClickListener {
    override fun onClick(v: View) = activity.balanceDialogDismiss()
}
