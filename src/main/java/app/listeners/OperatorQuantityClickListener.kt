/*
 * Handles a tap on a quantity row by writing the quantity into the field, recomputing the amount
 * and closing the sheet.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.weldero.android.R
import com.weldero.android.activities.OperatorActivity
import com.google.android.material.bottomsheet.BottomSheetDialog

class OperatorQuantityClickListener(private val activity: OperatorActivity, private val dialog: BottomSheetDialog) :
    View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            // The tag is zero-based, so tag 0 gives quantity 1.
            val quantity = v.tag as Int + 1
            findViewById<AutoCompleteTextView>(R.id.etProductQuantity).setText(quantity.toString())
            updateFinalAmount()
            dialog.dismiss()
        }
    }
}
