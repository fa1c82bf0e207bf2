package app.listeners;

import android.os.Bundle;

import com.weldero.android.R;
import com.weldero.android.activities.MainActivity;
import com.weldero.android.models.Banners;
import com.weldero.android.models.BaseResponse;
import com.weldero.android.utils.ExtKt;
import com.glide.slider.library.SliderLayout;
import com.glide.slider.library.indicators.PagerIndicator;

import java.util.ArrayList;
import java.util.Objects;

/**
 * On status 1, rebuilds the banner list and adds one slider slide per entry in bannerUrls. It also
 * sets the slider's indicator, animation and timing. Any other status leaves the slider untouched.
 */
public final class MainBannerListener implements g.a.l.b {
    public final MainActivity activity;

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultFlag = MainActivity.DEFAULT_FLAG;
        h.o.b.e_2.e(mainActivity, "this$0");
        if (baseResponse.getStatus() == 1) {
            ArrayList<Banners> newBanners = (ArrayList) new f.i.b.j_2().d(baseResponse.getDataList().a().toString(), new BannerListType().getType());
            // banners is cleared before the add, so it holds only the latest response's banners.
            mainActivity.banners.clear();
            mainActivity.banners.addAll(newBanners);
            ArrayList<String> bannerUrls = mainActivity.bannerUrls;
            ArrayList urls = new ArrayList(f.k.a.a.n(mainActivity.banners, 10));
            for (Banners src : (Iterable<Banners>) mainActivity.banners) {
                urls.add(src.getSrc());
            }
            bannerUrls.addAll(urls);
            SliderLayout sliderLayout = (SliderLayout) mainActivity.findViewById(R.id.slider);
            h.o.b.e_2.d(sliderLayout, "slider");
            ExtKt.show(sliderLayout);
            // size is read once, before the loop. count runs from 1 to size and each pass takes
            // the URL at count - 1. For example, size 3 takes indexes 0, 1 and 2.
            int size = mainActivity.bannerUrls.size();
            // With no URLs, no slides are added. The slider is still shown and configured below.
            if (size > 0) {
                int count = 0;
                while (true) {
                    count++;
                    // A new centre-crop options object is built for every slide.
                    f.e.a.q.a options = new f.e.a.q.f_2().u(f.e.a.m.w.c.l_2.c, new f.e.a.m.w.c.i_2());
                    h.o.b.e_2.d(options, "RequestOptions()\n                .centerCrop()");
                    f.e.a.q.f_2 requestOptions = (f.e.a.q.f_2) options;
                    f.h.a.a.f.d sliderView = new f.h.a.a.f.e_2(mainActivity);
                    sliderView.b_3 = mainActivity.bannerUrls.get(count - 1);
                    sliderView.d = requestOptions;
                    sliderView.e = true;
                    new Bundle();
                    // attach the slide to the slider's adapter and refresh it
                    f.h.a.a.b sliderAdapter = ((SliderLayout) mainActivity.findViewById(R.id.slider)).f_4;
                    // Throws NullPointerException if the slider has no adapter yet, before the
                    // slide is linked to it.
                    Objects.requireNonNull(sliderAdapter);
                    sliderView.c = sliderAdapter;
                    sliderAdapter.c.add(sliderView);
                    sliderAdapter.g();
                    ((SliderLayout) mainActivity.findViewById(R.id.slider)).t = new BannerClickListener(mainActivity);
                    if (count >= size) {
                        break;
                    }
                }
            }
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).setPresetIndicator(SliderLayout.d.Center_Bottom);
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).setCustomIndicator((PagerIndicator) mainActivity.findViewById(R.id.indicator));
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).setCustomAnimation(new f.h.a.a.e.a());
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).setDuration(4000L);
            ((SliderLayout) mainActivity.findViewById(R.id.slider)).o = false;
        }
    }

    public MainBannerListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
