package app.listeners

import androidx.appcompat.app.AlertDialog

/**
 * Lets the sheet's dismissal be passed wherever a () -> Unit callback is expected.
 */
class DismissSheetAction(private val sheet: AlertDialog) : () -> Unit {
    override fun invoke() = sheet.dismiss()
}
