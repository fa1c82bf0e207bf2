/*
 * Slide click listener that opens ZoomImageActivity from the operator's image slider. It passes
 * the activity's pendingNames as imgList and the slider's current position as pos.
 */
package app.listeners;

import android.content.Intent;

import com.weldero.android.R;
import com.weldero.android.activities.OperatorActivity;
import com.weldero.android.activities.ZoomImageActivity;
import com.glide.slider.library.SliderLayout;

public final class OperatorSliderListener implements SliderLayout.OnSlideClickListener {
    public final OperatorActivity activity;

    public OperatorSliderListener(OperatorActivity operatorActivity) {
        this.activity = operatorActivity;
    }

    @Override
    public final void onSlideClick(int i) {
        OperatorActivity activity = this.activity;
        // The clicked index i is ignored. The position is read from the slider itself at the
        // moment of the click.
        activity.startActivity(new Intent(activity, ZoomImageActivity.class)
                .putExtra("imgList", activity.pendingNames)
                .putExtra("pos", ((SliderLayout) activity.findViewById(R.id.slider)).getCurrentPosition()));
    }
}
