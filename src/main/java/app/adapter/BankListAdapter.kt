/*
 * Shows each bank's name in a one-text row; the whole row shares the supplied click listener and
 * carries its list position as tag, so the listener reads the chosen bank from the same list.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.BankData
import com.weldero.android.utils.inflate

class BankListAdapter(private val list: List<BankData>, private val onClick: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BankViewHolder(inflate(viewGroup, R.layout.item_textview))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(onClick)
        // Reset on every bind because holders are recycled across positions.
        holder.itemView.tag = position
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvName).text=list[position].bankName
    }

    class BankViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView)
}
