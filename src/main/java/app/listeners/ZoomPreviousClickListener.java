/*
 * Click handler that moves ZoomImageActivity one image back. When currentIndex is above 0, the
 * index is decremented, the image at the new index is loaded into the ivZoom PhotoView, and
 * updateCounter refreshes the counter. At index 0, a tap does nothing.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.weldero.android.R;
import com.weldero.android.activities.ZoomImageActivity;
import com.weldero.android.utils.ExtKt;
import com.github.chrisbanes.photoview.PhotoView;

public final class ZoomPreviousClickListener implements View.OnClickListener {
    public final ZoomImageActivity activity;

    @Override
    public final void onClick(View view) {
        ZoomImageActivity zoomImageActivity = activity;
        int defaultFlag = ZoomImageActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(zoomImageActivity, "this$0");
        // Example: index 1 moves to 0, and index 0 stays where it is, so the index never goes
        // negative.
        if (zoomImageActivity.currentIndex > 0) {
            PhotoView photoView = (PhotoView) zoomImageActivity.findViewById(R.id.ivZoom);
            Intrinsics.checkNotNullExpressionValue(photoView, "ivZoom");
            // The pre-decrement updates currentIndex before the URL is read, so the loaded image
            // and the counter agree.
            ExtKt.loadImage(photoView, zoomImageActivity.imageUrls.get(--zoomImageActivity.currentIndex), false);
            zoomImageActivity.updateCounter();
        }
    }

    public ZoomPreviousClickListener(ZoomImageActivity zoomImageActivity) {
        this.activity = zoomImageActivity;
    }
}
