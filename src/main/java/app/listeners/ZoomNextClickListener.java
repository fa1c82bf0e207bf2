/*
 * Click handler that moves ZoomImageActivity one image forward. When a next URL exists,
 * currentIndex is advanced, that image is loaded into the ivZoom PhotoView, and updateCounter
 * refreshes the counter. On the last image, a tap does nothing.
 */
package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.weldero.android.R;
import com.weldero.android.activities.ZoomImageActivity;
import com.weldero.android.utils.ExtKt;
import com.github.chrisbanes.photoview.PhotoView;

public final class ZoomNextClickListener implements View.OnClickListener {
    public final ZoomImageActivity activity;

    @Override
    public final void onClick(View view) {
        ZoomImageActivity zoomImageActivity = activity;
        int defaultFlag = ZoomImageActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(zoomImageActivity, "this$0");
        // Example: with 4 URLs and currentIndex 2 the index moves to 3, while at 3 nothing
        // happens. An empty list gives size - 1 = -1, so the tap is ignored.
        if (zoomImageActivity.currentIndex < zoomImageActivity.imageUrls.size() - 1) {
            PhotoView photoView = (PhotoView) zoomImageActivity.findViewById(R.id.ivZoom);
            Intrinsics.checkNotNullExpressionValue(photoView, "ivZoom");
            // The pre-increment stores the new index before the URL is read, so updateCounter sees
            // the updated value.
            ExtKt.loadImage(photoView, zoomImageActivity.imageUrls.get(++zoomImageActivity.currentIndex), false);
            zoomImageActivity.updateCounter();
        }
    }

    public ZoomNextClickListener(ZoomImageActivity zoomImageActivity) {
        this.activity = zoomImageActivity;
    }
}
