/*
 * Binds each fund request to a row built from item_fund_report, showing payer, request date,
 * amount and status. Every row shares one click listener. Each row's tag holds its list position,
 * so the listener can find the request in the list. The amount is formatted through the balance
 * string resource, so its layout follows that resource.
 */
package app.client.android.adapters

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.FundReport
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_fund_report.view.*

/** One row per fund request (payee, date, amount, status); the tag is its position. */
class FundReportAdapter(private val list: List<FundReport>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<FundReportAdapter.FundReportViewHolder>() {

    class FundReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FundReportViewHolder {
        return FundReportViewHolder(inflate(viewGroup, R.layout.item_fund_report))
    }

    override fun onBindViewHolder(holder: FundReportViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            // The tag is reset on each bind, since a recycled row still carries the previous row's
            // position.
            tag = position
            list[position].apply {
                tvRequestTo.text = payer
                tvRequestDate.text = requestDate
                // The balance string resource takes the amount as its format argument.
                tvAmount.text = context.getString(R.string.balance, amount)
                tvStatus.text = status
            }
        }
    }

    override fun getItemCount(): Int = list.size
}
