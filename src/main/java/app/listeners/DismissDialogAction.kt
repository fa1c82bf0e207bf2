/*
 * An invokable action that dismisses the AlertDialog it was built with.
 */
package app.listeners

import androidx.appcompat.app.AlertDialog

class DismissDialogAction(private val dialog: AlertDialog) : (() -> Unit) {
    override fun invoke() {
        dialog.dismiss()
    }
}
