/*
 * Handles the ledger response. On success it rebuilds the full, debit and credit lists from one
 * parsed array and then asks the activity to redraw.
 */
package app.listeners

import com.google.gson.Gson
import com.weldero.android.activities.LedgerActivity
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.Ledger
import io.reactivex.functions.Consumer

/**
 * Status 1 replaces the entries and splits them by Type into debit and credit, then refreshes the
 * shown list. Any other status goes to the logout dialog.
 */
class LedgerSuccessConsumer(private val activity: LedgerActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        if (response.status == 1) {
            val entries: ArrayList<Ledger> = Gson().fromJson(response.dataList.asJsonArray.toString(), LedgerListType().type)
            // Each list is cleared first, so a reload replaces the entries and does not add to
            // them.
            activity.allEntries.clear()
            activity.allEntries.addAll(entries)
            activity.debitEntries.clear()
            // Type matching ignores case. An entry whose type is neither Debit nor Credit stays
            // only in allEntries.
            activity.debitEntries.addAll(entries.filter { it.type.equals("Debit", true) })
            activity.creditEntries.clear()
            activity.creditEntries.addAll(entries.filter { it.type.equals("Credit", true) })
            // The refresh runs after all three lists are filled, so whichever list is shown is
            // already current.
            activity.refreshEntryList()
        } else {
            activity.showLogoutDialog(response.isAppOut)
        }
    }
}
