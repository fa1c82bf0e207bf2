/*
 * Closes the dialog it was built with each time it is invoked.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog

/**
 * Lets the balance dialog's dismissal be passed wherever a () -> Unit callback is expected.
 */
class DismissBalanceDialogAction(private val dialog: AlertDialog) : () -> Unit {
    override fun invoke() = dialog.dismiss()
}
