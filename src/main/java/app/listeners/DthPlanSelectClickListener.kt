/*
 * Returns the tapped plan's amount in the "Amount" extra with RESULT_OK and closes the plans
 * screen. The row tag must be an Int index into activity.plans.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.weldero.android.activities.DTHPlansActivity

class DthPlanSelectClickListener(private val activity: DTHPlansActivity):View.OnClickListener {
    override fun onClick(v: View?) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("Amount",activity.plans.get(v?.tag as Int).amount))
        activity.finish()
    }
}
