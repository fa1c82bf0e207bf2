package app.listeners

import e.b.c.i_2

/**
 * Lets the sheet's dismissal be passed wherever a () -> Unit callback is expected.
 */
class DismissSheetAction(private val sheet: i_2) : () -> Unit {
    override fun invoke() = sheet.dismiss()
}
