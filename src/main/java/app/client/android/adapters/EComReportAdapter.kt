/*
 * Binds each e-commerce order to a card built from item_e_com_report, filling order number,
 * amount, operator line, date and status. One click listener is shared by every card. Each card's
 * tag carries its list position, so that listener can tell which order was tapped. The adapter
 * keeps the list it was given and reads it at bind time, so changes to that list show only after a
 * notify call.
 */
package app.client.android.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.EComReport
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_e_com_report.view.*

/** The e-commerce orders: one card each; the tag is its position. */
class EComReportAdapter(private val list: List<EComReport>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<EComReportAdapter.ReportViewHolder>() {

    class ReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ReportViewHolder =
        ReportViewHolder(inflate(viewGroup, R.layout.item_e_com_report))

    override fun onBindViewHolder(holder: ReportViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            // The tag is set on every bind because holders are recycled, and a reused card would
            // otherwise report the position of the order it showed before.
            tag = position
            list[position].apply {
                tvOrderId.text = "Order #$orderID"
                // Two decimals, using the default locale, so an amount of 12.5 shows as 12.50.
                tvAmount.text = "%.2f".format(amount)
                // For example, operator A, service B and quantity 3 read "A (B) x 3".
                tvOperator.text = "$operatorName ($serviceName) x $quantity"
                tvDate.text = date
                tvStatus.text = status
            }
        }
    }

    override fun getItemCount(): Int = list.size
}
