/*
 * Turns a list of Commission entries into item_commission rows. The holder keeps no state.
 * onBindViewHolder writes every field, and it gives each row the one shared click listener with
 * the row's position as its tag.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.Commission
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_commission.view.*

/** One row per slab: the operator and its commission. */
class CommissionAdapter(private val list: List<Commission>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<CommissionAdapter.CommissionViewHolder>() {

    class CommissionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): CommissionViewHolder {
        return CommissionViewHolder(inflate(viewGroup, R.layout.item_commission))
    }

    override fun onBindViewHolder(holder: CommissionViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            // The tag is rewritten on every bind because recycled views keep their old tag. The
            // listener reads it to find the row's entry.
            tag = position
            tvOperator.text = list[position].operatorName
            tvCommission.text = list[position].commission
        }
    }

    override fun getItemCount(): Int = list.size
}
