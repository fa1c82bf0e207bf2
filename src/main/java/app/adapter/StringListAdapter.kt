/*
 * Lists plain strings, one per item_textview row. Every row shares one click listener and stores
 * its position in the view tag, so the listener can read it back to find which string was tapped.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_textview.view.*

class StringListAdapter(private val list: List<String>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<StringListAdapter.StringViewHolder>() {

    class StringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StringViewHolder
    {
        return StringViewHolder(inflate(viewGroup, R.layout.item_textview))
    }

    override fun onBindViewHolder(holder: StringViewHolder, position: Int) {
        holder.itemView.apply {

            setOnClickListener(onClick)

            tag = position

            list[position].apply {

                // Inside apply, this is the String element itself, so the row shows the list value
                // unchanged.
                tvName.text = this

            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
