/*
 * Handles taps on the main screen's banner slider. The tapped position looks up a banner in the
 * activity's banners list. Only a "WebRedirect" banner whose href is non-empty and parses as both
 * a URL and a URI opens WebActivity, with that href and the banner's title.
 */
package app.listeners;

import android.content.Intent;

import com.weldero.android.activities.MainActivity;
import com.weldero.android.activities.WebActivity;
import com.weldero.android.models.Banners;
import com.glide.slider.library.SliderLayout;

import java.net.URL;
import java.util.Objects;

public final class MainBannerSliderListener implements SliderLayout.OnSlideClickListener {

    public final MainActivity activity;

    public MainBannerSliderListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSlideClick(int position) {
        MainActivity activity = this.activity;
        // position indexes banners directly, so a position outside the list throws
        // IndexOutOfBoundsException.
        Banners banners = activity.banners.get(position);
        // Objects.equals lets a null type fall through without opening anything.
        if (Objects.equals(banners.getType(), "WebRedirect")) {
            if (banners.getHref().length() > 0) {
                String href = banners.getHref();
                // only open the link if it parses as a valid URL
                boolean validUrl = false;
                try {
                    // toURI is stricter than the URL constructor alone; for example, an href that
                    // contains a space fails here and nothing opens.
                    new URL(href).toURI();
                    validUrl = true;
                } catch (Exception ignored) {
                }
                if (validUrl) {
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtra("url", banners.getHref());
                    intent.putExtra("title", banners.getTitle());
                    // A negative request code makes startActivityForResult act like startActivity,
                    // so no result comes back.
                    activity.startActivityForResult(intent, -1, null);
                }
            }
        }
    }
}
