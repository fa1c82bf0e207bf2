/*
 * Binds each RechargeHistory record into an item_recharge_history row showing date, number,
 * operator, amount and status, with the status text coloured by outcome. Rows share one click
 * listener and carry their position in the view tag, which the listener can use to look up the
 * record in the same list.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.RechargeHistory
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_recharge_history.view.*

class RechargeHistoryAdapter(private val list: List<RechargeHistory>, private val onClick: View.OnClickListener) :
        RecyclerView.Adapter<RechargeHistoryAdapter.HistoryViewHolder>() {

    class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HistoryViewHolder
    {
        return HistoryViewHolder(inflate(viewGroup, R.layout.item_recharge_history))
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.itemView.apply {

            setOnClickListener(onClick)

            tag = position

            list[position].apply {

                tvDate.text = date
                tvNumber.text = mobileNo
                tvOperator.text = provider
                // The amount always shows two decimals, so 12.5 becomes "12.50"; String.format
                // uses the device's default locale for the decimal mark.
                tvAmount.text = "%.2f".format(amount)
                tvStatus.text = status

                // Matching ignores case, so "SUCCESS" is green. Failure and Rollback are red, and
                // any other value, including an empty status, is blue. Every branch sets a colour,
                // so a recycled row never keeps the previous record's colour.
                if (status.equals("Success", true))
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorLightGreen))
                else if (status.equals("Failure", true) || status.equals("Rollback", true))
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                else
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
