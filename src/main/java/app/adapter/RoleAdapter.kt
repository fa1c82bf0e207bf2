/*
 * Shows KeyValue entries as single text rows in item_textview, with only each entry's text on
 * screen. The caller maps a click back to the full entry through the row position.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.KeyValue
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_textview.view.*

/** A picker list of KeyValue rows (roles, states, groups...): each row shows its text; the tag is its position. */
class RoleAdapter(private val list: List<KeyValue>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<RoleAdapter.RoleViewHolder>() {

    class RoleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RoleViewHolder {
        return RoleViewHolder(inflate(viewGroup, R.layout.item_textview))
    }

    override fun onBindViewHolder(holder: RoleViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            // The tag is rewritten on each bind because holders are recycled; otherwise it would
            // still hold an earlier position.
            tag = position
            tvName.text = list[position].text
        }
    }

    override fun getItemCount(): Int = list.size
}
