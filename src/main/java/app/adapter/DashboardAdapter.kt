/*
 * Fills dashboard tiles from image configs, each with an icon, a label and an optional border.
 * Each tile's tag is the config's key rather than its position, so the shared click listener
 * identifies tiles by key. Icons load either from a URL through loadImage or from a drawable
 * looked up by name, and are then tinted with theme colours.
 */
package app.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.ImageConfig
import com.weldero.android.utils.hide
import com.weldero.android.utils.inflate
import com.weldero.android.utils.loadImage
import com.weldero.android.utils.show
import com.weldero.android.utils.secondaryTint
import com.weldero.android.utils.buttonTint

class DashboardAdapter(private val list : List<ImageConfig>, private val onClick: View.OnClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DashboardViewHolder(inflate(viewGroup, R.layout.item_dashboard))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener(onClick)
        holder.itemView.tag=list[position].key
        holder.itemView.apply {
            list[position].apply {
                // When isUrl is false, imgRes must be a drawable resource name; for example,
                // "ic_wallet" resolves to that drawable's id at run time.
                if (isUrl)findViewById<AppCompatImageView>(R.id.ivImage).loadImage(imgRes,true) else findViewById<AppCompatImageView>(R.id.ivImage).setImageResource(context.resources.getIdentifier(imgRes, "drawable", context.packageName))
                findViewById<AppCompatTextView>(R.id.tvName).text=text
                // The border is shown or hidden explicitly, so a recycled tile drops its previous
                // state.
                if (isBorder)findViewById<AppCompatImageView>(R.id.ivBorder).show() else findViewById<AppCompatImageView>(R.id.ivBorder).hide()
            }

            // The casts below assume clItem's first child is a ConstraintLayout whose first two
            // children are ImageViews, and that its second child is a TextView; any other
            // structure throws ClassCastException.
            val cl: ConstraintLayout =findViewById(R.id.clItem)
            // Tint the two stacked icons and the label with the theme colours
            (((cl.getChildAt(0) as ConstraintLayout).getChildAt(0) as ImageView)).imageTintList=buttonTint()
            (((cl.getChildAt(0) as ConstraintLayout).getChildAt(1) as ImageView)).imageTintList=buttonTint()
            (cl.getChildAt(1) as TextView).setTextColor(secondaryTint())
        }
    }

    class DashboardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
