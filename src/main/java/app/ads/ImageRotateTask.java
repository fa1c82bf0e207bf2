/*
 * Runnable that loads the next of an ad's image links into the fragment's ivAd view. The position
 * comes from the static AdFragment.currentIndex, shared by every task and fragment, taken modulo
 * the link count and then incremented.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.weldero.android.R;
import com.weldero.android.models.AdsItem;
import com.weldero.android.utils.ExtKt;

import kotlin.jvm.internal.Intrinsics;

public final class ImageRotateTask implements Runnable {
    public final AdFragment owner;
    public final AdsItem adItem;

    public ImageRotateTask(AdFragment owner, AdsItem adItem) {
        this.owner = owner;
        this.adItem = adItem;
    }

    @Override
    public final void run() {
        ImageRotateTask.showNextImage(owner, adItem);
    }

    // Shows the next image of the ad and advances the shared index
    private static final void showNextImage(AdFragment fragment, AdsItem adItem) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(adItem, "$adItem");
        View view = fragment.getView();
        ImageView imageView = view == null ? null : (ImageView) view.findViewById(R.id.ivAd);
        // Throws when the fragment has no view, for example before its view is created or after it
        // is destroyed.
        Intrinsics.checkNotNullExpressionValue(imageView, "ivAd");
        // With 3 links and currentIndex 4, link 1 is loaded; an empty link list makes the modulo
        // throw ArithmeticException.
        ExtKt.loadImage(imageView, adItem.getImageLinks().get(AdFragment.currentIndex % adItem.getImageLinks().size()), false);
        AdFragment.currentIndex++;
    }
}
