/*
 * Shows a list of Operator entries as single text rows in item_textview, with one click listener
 * shared by all rows.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.Operator
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_textview.view.*

/** The operator sheet's rows: the name; the click listener reads the position from the tag. */
class OperatorAdapter(private val list: List<Operator>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<OperatorAdapter.OperatorViewHolder>() {

    class OperatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int) = OperatorViewHolder(inflate(viewGroup, R.layout.item_textview))

    override fun onBindViewHolder(holder: OperatorViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            // The tag is rewritten on every bind because holders are recycled. Without it, a click
            // would report the position of the row the view showed last.
            tag = position
            tvName.text = list[position].operatorName
        }
    }

    override fun getItemCount() = list.size
}
