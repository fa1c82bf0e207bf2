package app.listeners

import com.weldero.android.R
import com.weldero.android.activities.FundTransferActivity
import com.google.android.material.textfield.TextInputEditText

class FundTransferClearAction(private val activity: FundTransferActivity):
        () -> Unit {
    override fun invoke() {
        // The manage-members screen waits for this result (request code 101) to reload its list.
        activity.setResult(android.app.Activity.RESULT_OK)
        // Clears both amount fields, then reloads the member through fetchMember.
        activity.findViewById<TextInputEditText>(R.id.etAmount).text?.clear()
        activity.findViewById<TextInputEditText>(R.id.etConfirmAmount).text?.clear()
        activity.fetchMember()
    }
}
