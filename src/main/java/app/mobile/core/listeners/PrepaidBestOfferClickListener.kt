/*
 * Passes PrepaidActivity's current operator and phone number, plus a BestOffer flag set to true,
 * to PrepaidPlansActivity.
 */
package app.mobile.core.listeners

import android.content.Intent
import android.view.View
import com.weldero.android.activities.PrepaidActivity
import com.weldero.android.activities.PrepaidPlansActivity

/** Opens the plans screen in best-offer mode; the chosen amount comes back under request code 201. */
class PrepaidBestOfferClickListener(private val activity: PrepaidActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The extra keys "Operator", "Number" and "BestOffer" must match the names the plans
        // screen reads.
        activity.startActivityForResult(Intent(activity, PrepaidPlansActivity::class.java).putExtra("Operator", activity.operator)
            .putExtra("Number", activity.phoneNumber).putExtra("BestOffer", true), 201)
    }
}
