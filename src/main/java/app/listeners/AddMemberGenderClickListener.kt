/*
 * Handles a tap on a bottom-sheet row. The row's tag indexes genderList, and the entry goes to
 * activity.company and etGender before the sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.AddMemberActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class AddMemberGenderClickListener(
    private val activity: AddMemberActivity,
    private val genderList: ArrayList<String>,
    private val bottomSheetGender: BottomSheetDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A null view or a non-Int tag throws here.
        activity.company = genderList[v?.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etGender)
            .setText(activity.company)
        bottomSheetGender.dismiss()
    }
}
