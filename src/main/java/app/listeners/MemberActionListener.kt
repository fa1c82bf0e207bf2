/*
 * Opens a bottom sheet of actions for the member whose position in members is the clicked view's
 * Int tag. A new sheet is inflated on every click. Its transfer and balance rows are shown or
 * hidden by comparing the logged-in user type and the member's post against entries in roles. The
 * view, transfer and balance texts each get a listener that receives the same member and the same
 * sheet.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.ManageMemberActivity
import com.weldero.android.utils.hide
import com.weldero.android.utils.roles
import com.weldero.android.utils.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.dialog.ApiConstants

class MemberActionListener(private val activity: ManageMemberActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            val manageMemberReport = members[view.tag as Int]
            val bottomSheetDialog = BottomSheetDialog(activity)
            // Inflated with a null parent because setContentView hands the view to the dialog.
            val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_action, null)
            bottomSheetDialog.setContentView(bottomSheetView)
            // Transfer and balance actions are hidden for this user type / member post combination
            if (ApiConstants.getUserType() == roles[3].value && manageMemberReport.post == roles[1].text) {
                bottomSheetView.findViewById<LinearLayout>(R.id.llTransfer).hide()
                bottomSheetView.findViewById<LinearLayout>(R.id.llBalance).hide()
            } else {
                bottomSheetView.findViewById<LinearLayout>(R.id.llTransfer).show()
                bottomSheetView.findViewById<LinearLayout>(R.id.llBalance).show()
            }
            // The row listeners are attached whether or not their rows are visible.
            bottomSheetView.findViewById<AppCompatTextView>(R.id.tvView)
                .setOnClickListener(MemberViewClickListener(activity, manageMemberReport, bottomSheetDialog))

            bottomSheetView.findViewById<AppCompatTextView>(R.id.tvTransfer)
                .setOnClickListener(ManageMemberFundTransferClickListener(activity, manageMemberReport, bottomSheetDialog))

            bottomSheetView.findViewById<AppCompatTextView>(R.id.tvBalance)
                .setOnClickListener(MemberBalanceClickListener(activity, manageMemberReport, bottomSheetDialog))
            bottomSheetDialog.show()
        }
    }
}
