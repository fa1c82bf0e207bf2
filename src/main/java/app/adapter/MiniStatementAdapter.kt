/*
 * Shows a list of Transaction entries as item_mini_statement rows. The adapter is typed to the
 * base ViewHolder, so each bind finds every text view by id rather than through synthetic
 * properties. The shared click listener and the position tag are set on each row.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.aeps.models.Transaction
import com.weldero.android.utils.inflate

/**
 * Mini-statement rows: date, narration and the amount marked Cr (green) or Dr (red). The row's tag
 * carries its list position.
 */
class MiniStatementAdapter(private val list: List<Transaction>, private val onClick: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TransactionViewHolder(inflate(viewGroup, R.layout.item_mini_statement))
    }

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(onClick)
        // The tag is set on every bind so that a recycled row points at the position it now shows.
        holder.itemView.tag = position
        holder.itemView.apply {
            val item = list[position]
            findViewById<AppCompatTextView>(R.id.tvDate).text = item.date
            findViewById<AppCompatTextView>(R.id.tvNarration).text = item.narration
            findViewById<AppCompatTextView>(R.id.tvAmount).text = "${item.amount} ${item.txnType}"
            // Only a "Cr" type, in any case, gives green; "Dr", an empty type or any other value
            // gives red. For amount 500 and type "cr", the row reads "500 cr" in green.
            val color = if (item.txnType.equals("Cr", ignoreCase = true)) R.color.colorLightGreen else R.color.colorRed
            findViewById<AppCompatTextView>(R.id.tvAmount).setTextColor(ContextCompat.getColor(context, color))
        }
    }

    class TransactionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
