/*
 * Toggles the DTH commission list and its arrow. Each one is driven by its own current state.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.weldero.android.R;
import com.weldero.android.activities.CommissionActivity;
import com.weldero.android.utils.ExtKt;

/**
 * Toggles the DTH commission list open or closed and turns its arrow to match.
 */
public final class DthClickListener implements View.OnClickListener {
    public final CommissionActivity activity;

    public DthClickListener(CommissionActivity commissionActivity) {
        this.activity = commissionActivity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatImageView arrow = activity.findViewById(R.id.ivTDTH);
        // The target angle comes from the arrow's current rotation. A click mid-animation, say at
        // 90, counts as not 0, so the arrow turns back to 0.
        arrow.animate().rotation(arrow.getRotation() == 0.0f ? 180.0f : 0.0f).start();
        RecyclerView rvDTH = activity.findViewById(R.id.rvDTH);
        // Only VISIBLE counts as open; both GONE and INVISIBLE lead to show.
        if (rvDTH.getVisibility() == View.VISIBLE) {
            ExtKt.hide(rvDTH);
        } else {
            ExtKt.show(rvDTH);
        }
    }
}
