/*
 * Wraps the dismissal of one dialog as a reusable callback.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog

/**
 * Dismisses the AlertDialog it was built with, each time it is invoked.
 */
class DismissOtpDialogAction(private val dialog: AlertDialog) : (() -> Unit) {
    override fun invoke() {
        dialog.dismiss()
    }
}
