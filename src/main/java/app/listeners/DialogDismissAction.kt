package app.listeners

import e.b.c.i_2

/**
 * An action that only dismisses the dialog it was given.
 */
class DialogDismissAction(private val dialog: i_2) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
