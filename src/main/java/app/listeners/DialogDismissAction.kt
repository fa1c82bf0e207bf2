/*
 * Function object that dismisses the dialog it was built with when invoked.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog

class DialogDismissAction(private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
