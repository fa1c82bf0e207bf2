/*
 * Click listener that expands or collapses the prepaid commission list by spinning the arrow icon
 * a half turn and switching the list between shown and hidden. The arrow's target comes from its
 * rotation at click time: 0 turns to 180, and any other angle, even a mid-spin 90, returns to 0.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.CommissionActivity;
import com.weldero.android.utils.ExtKt;

public final class CommissionPrepaidToggle implements View.OnClickListener {
    public final CommissionActivity activity;

    public CommissionPrepaidToggle(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override
    public final void onClick(View view) {
        CommissionActivity activity = this.activity;
        // Flip the arrow and toggle the list below it
        ((AppCompatImageView) activity.findViewById(R.id.ivTPrepaid)).animate()
                .rotation(((AppCompatImageView) activity.findViewById(R.id.ivTPrepaid)).getRotation() == 0.0f
                        ? 180.0f : 0.0f)
                .start();
        // Visibility is read before any change. VISIBLE leads to hide, while INVISIBLE and GONE
        // both lead to show, so arrow and list can fall out of step if the list is hidden
        // elsewhere.
        boolean visible = ((RecyclerView) activity.findViewById(R.id.rvPrepaid)).getVisibility() == View.VISIBLE;
        RecyclerView rvPrepaid = (RecyclerView) activity.findViewById(R.id.rvPrepaid);
        if (visible) {
            ExtKt.hide(rvPrepaid);
        } else {
            ExtKt.show(rvPrepaid);
        }
    }
}
