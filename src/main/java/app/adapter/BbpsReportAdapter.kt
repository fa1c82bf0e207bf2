/*
 * Binds a fixed list of BBPS bill payment records into rows showing date, consumer number,
 * operator, amount and status. The whole row uses the shared click listener and holds its position
 * as tag, which is rewritten on each bind because holders are reused. The status colour is chosen
 * on every bind, so no colour carries over from a recycled row.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.BBPSReport
import com.weldero.android.utils.inflate

class BbpsReportAdapter(private val list: List<BBPSReport>, private val onClick: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BbpsReportViewHolder(inflate(viewGroup, R.layout.item_b_b_p_s_report))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(onClick)
        holder.itemView.tag=position
        holder.itemView.apply {
            val item=list[position]
            findViewById<AppCompatTextView>(R.id.tvDate).text=item.date
            findViewById<AppCompatTextView>(R.id.tvNumber).text=item.consumerNumber
            findViewById<AppCompatTextView>(R.id.tvOperator).text=item.operatorName
            // Two decimals in the device's default locale: 150.5 becomes "150.50", and the
            // separator may be a comma in some locales.
            findViewById<AppCompatTextView>(R.id.tvAmount).text="%.2f".format(item.billAmount)
            findViewById<AppCompatTextView>(R.id.tvStatus).text=item.status
            // Case-insensitive: "SUCCESS" is green, "Failure" or "Rollback" is red, and any other
            // status is blue.
            when {
                item.status.equals("Success", ignoreCase = true) -> findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(androidx.core.content.ContextCompat.getColor(context, com.weldero.android.R.color.colorLightGreen))
                item.status.equals("Failure", ignoreCase = true) || item.status.equals("Rollback", ignoreCase = true) -> findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(androidx.core.content.ContextCompat.getColor(context, com.weldero.android.R.color.colorRed))
                else -> findViewById<AppCompatTextView>(R.id.tvStatus).setTextColor(androidx.core.content.ContextCompat.getColor(context, com.weldero.android.R.color.colorBlue))
            }
        }
    }

    class BbpsReportViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
