/*
 * Binds a fixed list of AEPS report entries into rows, each with Wallet and Bank settlement
 * buttons. Both buttons share the one click listener passed in, and each carries the row's
 * position as its tag. The listener can therefore read the clicked entry from the same list and
 * tell the two buttons apart by view id. Every bind sets all texts, the settlement panel's
 * visibility and the status colour, so a recycled row keeps nothing from the entry it showed
 * before.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.AepsReport
import com.weldero.android.utils.hide
import com.weldero.android.utils.inflate
import com.weldero.android.utils.show
import com.weldero.android.utils.buttonTint
import com.google.android.material.button.MaterialButton

class AepsReportAdapter(private val list: List<AepsReport>, private val onClick: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AepsReportViewHolder(inflate(viewGroup, R.layout.item_aeps_report))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Tags are rewritten on every bind because a holder is reused for other positions, and a
        // stale tag would point the listener at the wrong entry.
        holder.itemView.findViewById<MaterialButton>(R.id.btnWallet).setOnClickListener(onClick)
        holder.itemView.findViewById<MaterialButton>(R.id.btnWallet).tag=position
        holder.itemView.findViewById<MaterialButton>(R.id.btnBank).setOnClickListener(onClick)
        holder.itemView.findViewById<MaterialButton>(R.id.btnBank).tag=position
        holder.itemView.apply {
            val item=list[position]
            findViewById<AppCompatTextView>(R.id.tvOrderId).text=item.orderId
            findViewById<AppCompatTextView>(R.id.tvDate).text=item.date
            findViewById<AppCompatTextView>(R.id.tvCustomerNo).text=item.mobile
            findViewById<AppCompatTextView>(R.id.tvAadhaarNo).text=item.aadhaarNo
            findViewById<AppCompatTextView>(R.id.tvAmount).text=item.amount.toString()
            findViewById<AppCompatTextView>(R.id.tvCrAmount).text=item.RCR.toString()
            findViewById<AppCompatTextView>(R.id.tvStatus).text=item.status
            findViewById<AppCompatTextView>(R.id.tvRefNo).text=item.refNo
            // Any nonzero isAgentSettled reads as settled, not only 1.
            findViewById<AppCompatTextView>(R.id.tvIsSettle).text=if (item.isAgentSettled != 0) "Settled" else "Not Settled"
            // Only types 1 and 2 name a settlement target; 0 or any other code shows Not
            // Available.
            findViewById<AppCompatTextView>(R.id.tvSettleType).text=when(item.agentSettleType){
                1 -> "In Wallet"
                2 -> "In Bank"
                else -> "Not Available"
            }
            // Settlement actions are offered only for successful, not yet settled entries
            if (item.status.equals("Success", ignoreCase = true)){
                // For example, status "SUCCESS" with type 0 shows the panel, while type 1 or 2
                // hides it, because the status check ignores case.
                if (item.agentSettleType==0) findViewById<LinearLayout>(R.id.llSettlement).show() else findViewById<LinearLayout>(R.id.llSettlement).hide()
            }else findViewById<LinearLayout>(R.id.llSettlement).hide()

            // Status matching ignores case: "success" is green, "Failure" or "Rollback" is red,
            // and any other text, such as "Pending", is blue.
            when {
                item.status.equals("Success", ignoreCase = true) -> findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(androidx.core.content.ContextCompat.getColor(context, com.weldero.android.R.color.colorLightGreen))
                item.status.equals("Failure", ignoreCase = true) || item.status.equals("Rollback", ignoreCase = true) -> findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(androidx.core.content.ContextCompat.getColor(context, com.weldero.android.R.color.colorRed))
                else -> findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(androidx.core.content.ContextCompat.getColor(context, com.weldero.android.R.color.colorBlue))
            }
            // The tint is reapplied on each bind from buttonTint(), so both buttons follow
            // whatever it returns at bind time.
            findViewById<MaterialButton>(R.id.btnWallet).setBackgroundTintList(buttonTint())
            findViewById<MaterialButton>(R.id.btnBank).setBackgroundTintList(buttonTint())
        }
    }

    class AepsReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
