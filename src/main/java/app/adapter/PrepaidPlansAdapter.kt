/*
 * Shows a list of Plan entries as item_plan rows. Each bind rewrites all four texts, the shared
 * click listener and the position tag, so a recycled row carries nothing from the plan it showed
 * before.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.Plan
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_plan.view.*

/** Plan rows: amount, name, validity and description; the click listener reads the position from the tag. */
class PrepaidPlansAdapter(private val list: List<Plan>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<PrepaidPlansAdapter.PlanViewHolder>() {

    class PlanViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) = PlanViewHolder(inflate(viewGroup, R.layout.item_plan))

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            tag = position
            list[position].apply {
                // The amount is converted to Float before it goes into the balance format string,
                // the same string the ledger rows use for money.
                tvAmount.text = context.getString(R.string.balance, amount.toFloat())
                tvName.text = planName
                tvValidity.text = validity
                tvDescription.text = description
            }
        }
    }

    override fun getItemCount() = list.size
}
