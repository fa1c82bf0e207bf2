/*
 * Click handler that opens an ad according to its source type. onClick passes the ad, fragment and
 * view captured at construction to openAd. A "playstore" source is opened with an ACTION_VIEW
 * intent on its parsed src, and a short Snackbar appears on the captured view when no activity can
 * handle it. A "website" source launches WebActivity with src as the "url" extra and the title as
 * the "title" extra. Any other source type, null included, does nothing.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.weldero.android.activities.WebActivity;
import com.weldero.android.models.AdsItem;
import com.google.android.material.snackbar.Snackbar;

import kotlin.jvm.internal.Intrinsics;

public final class AdClickListener implements View.OnClickListener {
    public final AdsItem adItem;
    public final AdFragment fragment;
    public final View view;

    public AdClickListener(AdsItem adItem, AdFragment fragment, View view) {
        this.adItem = adItem;
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        AdClickListener.openAd(adItem, fragment, view, v);
    }

    // Opens the ad in the Play Store or in the in-app browser, depending on its source type
    private static final void openAd(AdsItem adItem, AdFragment fragment, View view, View it) {
        // These checks throw if any captured value is null, before any intent is built.
        Intrinsics.checkNotNullParameter(adItem, "$adItem");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(view, "$view");
        if (Intrinsics.areEqual("playstore", adItem.getSrcType())) {
            Activity activity = fragment.getActivity();
            if (activity != null) {
                activity.getPackageName();
            }
            try {
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adItem.getSrc())));
                return;
            } catch (ActivityNotFoundException e) {
                Snackbar.make(view, "Unable to open at the moment", Snackbar.LENGTH_SHORT).show();
                return;
            }
        }
        // areEqual accepts a null source type and then returns false, so the click is ignored.
        if (Intrinsics.areEqual("website", adItem.getSrcType())) {
            fragment.startActivity(new Intent(fragment.getActivity(), WebActivity.class).putExtra("url", adItem.getSrc()).putExtra("title", adItem.getTitle()));
        }
    }
}
