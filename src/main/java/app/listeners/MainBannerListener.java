/*
 * Builds MainActivity's banner slider from a banner list reply. On status 1, the parsed Banners
 * replace the activity's banners, and their src values replace bannerUrls. One DefaultSliderView
 * per URL is then added to the SliderLayout's adapter, with centre-crop loading and a visible
 * progress bar. Next the slider gets a bottom-centre preset indicator, the custom indicator view,
 * a description animation and a 4000 ms duration, with cycling continuing while touched. Replies
 * with any other status leave everything unchanged and show no dialog.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import com.weldero.android.R;
import com.weldero.android.activities.MainActivity;
import com.weldero.android.models.Banners;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.utils.ExtKt;
import com.bumptech.glide.request.RequestOptions;
import com.glide.slider.library.SliderAdapter;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.animations.DescriptionAnimation;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.slidertypes.DefaultSliderView;
import com.glide.slider.library.indicators.PagerIndicator;

import java.util.ArrayList;
import java.util.Objects;

public final class MainBannerListener implements Consumer {
    public final MainActivity activity;

    @Override
    public final void accept(Object obj) {
        MainActivity mainActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultFlag = MainActivity.DEFAULT_FLAG;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        if (baseResponse.getStatus() == 1) {
            // Gson takes the element type from BannerListType's type token.
            ArrayList<Banners> newBanners = new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new BannerListType().getType());
            mainActivity.banners.clear();
            mainActivity.banners.addAll(newBanners);
            ArrayList<String> bannerUrls = mainActivity.bannerUrls;
            // Like banners, the URLs and the slides hold only the latest response's.
            bannerUrls.clear();
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).sliderAdapter.sliders.clear();
            // Filled in banner order, so bannerUrls index i is the src of banners index i.
            ArrayList urls = new ArrayList(mainActivity.banners.size());
            for (Banners src : mainActivity.banners) {
                urls.add(src.getSrc());
            }
            bannerUrls.addAll(urls);
            SliderLayout sliderLayout = (SliderLayout) mainActivity.findViewById(R.id.slider);
            Intrinsics.checkNotNullExpressionValue(sliderLayout, "slider");
            // The slider is shown even when there are no URLs; in that case no slides are added.
            ExtKt.show(sliderLayout);
            int size = mainActivity.bannerUrls.size();
            // Example: with size 3, count goes 1, 2, 3, reading indices 0, 1 and 2, and the loop
            // stops when count reaches 3. With size 0, the loop is skipped.
            if (size > 0) {
                int count = 0;
                while (true) {
                    count++;
                    RequestOptions requestOptions = new RequestOptions().centerCrop();
                    Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions()\n                .centerCrop()");
                    BaseSliderView sliderView = new DefaultSliderView(mainActivity);
                    // count was already incremented, so count - 1 is the current index.
                    sliderView.imageUrl = mainActivity.bannerUrls.get(count - 1);
                    sliderView.requestOptions = requestOptions;
                    sliderView.progressBarVisible = true;
                    new Bundle();
                    // attach the slide to the slider's adapter and refresh it
                    SliderAdapter sliderAdapter = ((SliderLayout) mainActivity.findViewById(R.id.slider)).sliderAdapter;
                    // Throws if the slider has no adapter, before any slide is attached.
                    Objects.requireNonNull(sliderAdapter);
                    sliderView.adapter = sliderAdapter;
                    sliderAdapter.sliders.add(sliderView);
                    // Refreshes after each slide is added, so a list of N URLs triggers N
                    // refreshes.
                    sliderAdapter.notifyDataSetChanged();
                    ((SliderLayout) mainActivity.findViewById(R.id.slider)).onSlideClickListener = new MainBannerSliderListener(mainActivity);
                    if (count >= size) {
                        break;
                    }
                }
            }
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).setCustomIndicator((PagerIndicator) mainActivity.findViewById(R.id.indicator));
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).setCustomAnimation(new DescriptionAnimation());
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).setDuration(4000L);
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).stopCyclingWhenTouch = false;
        }
    }

    public MainBannerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
