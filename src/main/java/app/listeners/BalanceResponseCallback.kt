/*
 * Handles a balance response from an Rx stream by casting the emitted value to Balance. On status
 * 1 it shows a non-cancelable dialog with the amount and stores a DismissBalanceDialogAction for
 * it in the activity's balanceDialogDismiss. Any other status passes balance.msg to alertDialog.
 */
package app.listeners

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.weldero.android.R
import com.weldero.android.activities.ManageMemberActivity
import com.weldero.android.models.Balance
import com.weldero.android.utils.buttonTint
import io.reactivex.functions.Consumer

class BalanceResponseCallback(private val activity: ManageMemberActivity) : Consumer<Any> {
    override fun accept(it: Any) {
        activity.run {
            // Any emitted value that is not a Balance throws ClassCastException here.
            val balance = it as Balance
            if (balance.status == 1) {
                AlertDialog.Builder(this).run {
                    val dialogView = View.inflate(activity, R.layout.dialog_balance, null)
                    setView(dialogView)

                    dialogView.findViewById<AppCompatImageView>(R.id.ivClose).imageTintList =
                        buttonTint()
                    // The "INR" prefix is stripped before parsing. For example, "INR 150.50"
                    // becomes " 150.50", and toFloat trims the space to give 150.5. Text that is
                    // still not a number throws NumberFormatException.
                    dialogView.findViewById<AppCompatTextView>(R.id.tvBalance).text = getString(
                        R.string.balance, balance.balance.replace("INR", "").toFloat()
                    )
                    dialogView.findViewById<AppCompatImageView>(R.id.ivClose)
                        .setOnClickListener(DismissClickListener(activity))

                    // Back and outside touches don't close the dialog, so the close icon is the
                    // only way out.
                    setCancelable(false)
                    create().run {
                        // The default window background is replaced with transparent, so only the
                        // inflated layout draws.
                        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                        show()
                        // The reference is stored only after show().
                        balanceDialogDismiss = DismissBalanceDialogAction(this)
                    }
                }
            } else alertDialog(balance.msg, EmptyUnitActionB)
        }
    }
}
