/*
 * Turns a list of Ledger entries into item_ledger rows. Each bind rewrites every text and the
 * amount's color, so a recycled row never keeps the previous entry's values. The shared click
 * listener finds the row through its position tag.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.Ledger
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_ledger.view.*

/** One row per ledger entry: description, date, amount (red for a debit, green for a credit) and balance. */
class LedgerAdapter(private val list: List<Ledger>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<LedgerAdapter.LedgerViewHolder>() {

    class LedgerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): LedgerViewHolder {
        return LedgerViewHolder(inflate(viewGroup, R.layout.item_ledger))
    }

    override fun onBindViewHolder(holder: LedgerViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            tag = position
            list[position].apply {
                tvDescription.text = description
                tvDate.text = date
                // Amount and balance go through the same balance format string.
                tvAmount.text = context.getString(R.string.balance, amount)
                tvAmount.setTextColor(ContextCompat.getColor(context,
                    if (type.equals("Debit", true)) R.color.colorRed else R.color.colorLightGreen))
                tvBalance.text = context.getString(R.string.balance, balance)
            }
        }
    }

    override fun getItemCount(): Int = list.size
}
