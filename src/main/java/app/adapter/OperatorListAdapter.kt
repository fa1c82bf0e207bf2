/*
 * Shows each OperatorList entry as one item_textview row, with its operatorName in tvName. One
 * shared click listener serves every row, and each row's tag holds its adapter position, so the
 * listener can read the tag to find the tapped entry in the same list.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.OperatorList
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_textview.view.*

class OperatorListAdapter(private val list: List<OperatorList>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<OperatorListAdapter.OperatorViewHolder>() {

    class OperatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): OperatorViewHolder
    {
        return OperatorViewHolder(inflate(viewGroup, R.layout.item_textview))
    }

    override fun onBindViewHolder(holder: OperatorViewHolder, position: Int) {
        holder.itemView.apply {

            setOnClickListener(onClick)

            // The tag is set on every bind, so a recycled view does not keep the position of the
            // row it showed before.
            tag = position

            list[position].apply {

                tvName.text = operatorName

            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
