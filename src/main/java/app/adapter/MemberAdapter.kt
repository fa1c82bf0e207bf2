/*
 * Shows each MemberReport as two lines of text in the shared item_textview layout. Every row gets
 * the shared click listener, and its tag is rewritten on each bind so recycled rows stay matched
 * to their entry.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.MemberReport
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_textview.view.*

/** The downline rows of ManageMemberActivity: name, member id, role and mobile; the tag is the position. */
class MemberAdapter(private val list: List<MemberReport>, private val onClick: View.OnClickListener) :
    RecyclerView.Adapter<MemberAdapter.MemberViewHolder>() {

    class MemberViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MemberViewHolder {
        return MemberViewHolder(inflate(viewGroup, R.layout.item_textview))
    }

    override fun onBindViewHolder(holder: MemberViewHolder, position: Int) {
        holder.itemView.apply {
            setOnClickListener(onClick)
            tag = position
            // For name A, memID M1, post P and mobile N, the text reads "A (M1)" and then, on a
            // second line, "P | N".
            tvName.text = list[position].run { "$name ($memID)\n$post | $mobile" }
        }
    }

    override fun getItemCount(): Int = list.size
}
