/*
 * Binds UpiHistory records into item_upi_transaction rows, showing "NOT AVAILABLE" for any missing
 * field and colouring the status. As in the other list adapters, one click listener serves all
 * rows, and each row's tag holds its position so the listener can find the record.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.UpiHistory
import com.weldero.android.utils.inflate
import kotlinx.android.synthetic.main.item_upi_transaction.view.*

class UpiHistoryAdapter(private val list: List<UpiHistory>, private val onClick: View.OnClickListener) :
        RecyclerView.Adapter<UpiHistoryAdapter.UpiViewHolder>() {

    class UpiViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): UpiViewHolder
    {
        return UpiViewHolder(inflate(viewGroup, R.layout.item_upi_transaction))
    }

    override fun onBindViewHolder(holder: UpiViewHolder, position: Int) {
        holder.itemView.apply {

            setOnClickListener(onClick)

            tag = position

            list[position].apply {
                // Every field may be null here; a null shows the placeholder instead of leaving
                // the text blank.
                tvCollectionId.text = collectionID ?: "NOT AVAILABLE"
                tvDate.text = date ?: "NOT AVAILABLE"
                tvUPIId.text = clientUPI ?: "NOT AVAILABLE"
                tvUPIRefNo.text = upiRefId ?: "NOT AVAILABLE"
                tvAmount.text = amount ?: "NOT AVAILABLE"
                tvStatus.text = status ?: "NOT AVAILABLE"

                // The colour check tests the raw status, not the shown text. Kotlin's nullable
                // equals returns false for a null status, so a missing status reads "NOT
                // AVAILABLE" in blue. Unlike recharge history, Rollback is not red here.
                if (status.equals("Success", true))
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorLightGreen))
                else if (status.equals("Failure", true))
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
                else
                    tvStatus.setTextColor(ContextCompat.getColor(context, R.color.colorBlue))
            }
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
