/*
 * Success callback for the main dashboard's configuration request. On status 1 it stores the
 * config on the activity and saves the web-app link, icon and name to preferences. It builds the
 * Features, Services and Reports sections from the bundled dashboard.json asset and picks which
 * sections the current user type sees. It then shows a per-user-type alert or company news dialog.
 * If ads are enabled it fills the auto-scrolling ad pager and restarts its timer; otherwise it
 * hides the pager.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import android.os.Handler;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.weldero.android.R;
import com.weldero.android.activities.MainActivity;
import com.weldero.android.models.AdsItem;
import com.weldero.android.models.AppConfiguration;
import com.weldero.android.models.Config;
import com.weldero.android.models.DashboardItems;
import com.weldero.android.models.ImageConfig;
import com.weldero.android.utils.AutoScrollViewPager;
import com.weldero.android.utils.ExtKt;
import com.google.android.material.card.MaterialCardView;

import app.ads.AdFragment;
import app.adapter.DashboardAdapter;
import app.adapter.PagerStateAdapter;
import app.dialog.ApiConstants;
import app.dialog.DepthPageTransformer;
import app.util.PreferenceHelper;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Timer;

public final class MainConfigConsumer implements Consumer {

    public final MainActivity activity;

    public MainConfigConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        MainActivity mainActivity = this.activity;
        AppConfiguration appConfiguration = (AppConfiguration) obj;
        int defaultIndex = MainActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Every step below needs status 1; any other status returns without touching views,
        // preferences or the ads timer.
        if (appConfiguration.getStatus() == 1) {
            Config config = appConfiguration.getConfig();
            // The config is stored on the activity first, and later reads go through
            // mainActivity.config, so the ad section at the end sees this same object.
            mainActivity.config = config;
            String wAppsURL = config.getWApps().getWAppsURL();
            Intrinsics.checkNotNullParameter(wAppsURL, "wAppsURL");
            // The services tile built below reads WEB_APPS_URL_ICON and WEB_APPS_URL_NAME back
            // from ApiConstants.getPreferences(), so these writes have to come before that read.
            PreferenceHelper.putString("WEB_APPS_URL", wAppsURL);
            String wAppsURLIcon = mainActivity.config.getWApps().getWAppsURLIcon();
            Intrinsics.checkNotNullParameter(wAppsURLIcon, "wAppsURLIcon");
            PreferenceHelper.putString("WEB_APPS_URL_ICON", wAppsURLIcon);
            String wAppsURLIconName = mainActivity.config.getWApps().getWAppsURLIconName();
            Intrinsics.checkNotNullParameter(wAppsURLIconName, "wAppsURLName");
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // read a few lines below already sees this name.
            ApiConstants.getPreferences().edit().putString("WEB_APPS_URL_NAME", wAppsURLIconName).apply();
            // Section layout comes from the bundled asset, not the server config. A fresh copy is
            // parsed on each call, so the tile added to Services below never builds up across
            // calls.
            DashboardItems dashboardItems = new Gson().fromJson(ExtKt.readAsset(mainActivity, "dashboard.json"), DashboardItems.class);
            // Each non-empty section gets a 4-column grid and a DashboardAdapter wired to the
            // activity's itemClickListener; an empty section hides its card.
            if (!dashboardItems.getFeatures().getItems().isEmpty()) {
                MaterialCardView materialCardView = (MaterialCardView) mainActivity.findViewById(R.id.cvFeatures);
                Intrinsics.checkNotNullExpressionValue(materialCardView, "cvFeatures");
                ExtKt.show(materialCardView);
                ((AppCompatTextView) mainActivity.findViewById(R.id.tvFeatures)).setText(dashboardItems.getFeatures().getTitle());
                ((RecyclerView) mainActivity.findViewById(R.id.rvFeatures)).setLayoutManager(new GridLayoutManager(mainActivity, 4));
                ((RecyclerView) mainActivity.findViewById(R.id.rvFeatures)).setAdapter(new DashboardAdapter(dashboardItems.getFeatures().getItems(), mainActivity.itemClickListener));
            } else {
                MaterialCardView materialCardView2 = (MaterialCardView) mainActivity.findViewById(R.id.cvFeatures);
                Intrinsics.checkNotNullExpressionValue(materialCardView2, "cvFeatures");
                ExtKt.hide(materialCardView2);
            }
            String string = ApiConstants.getPreferences().getString("WEB_APPS_URL_ICON", "");
            // Null results become empty strings, so the ImageConfig below never receives a null
            // icon or name.
            if (string == null) {
                string = "";
            }
            String string2 = ApiConstants.getPreferences().getString("WEB_APPS_URL_NAME", "");
            if (string2 == null) {
                string2 = "";
            }
            // The web-app tile is appended before the emptiness check. The Services list is
            // therefore never empty at that check, and its card is shown even when the asset lists
            // no services.
            dashboardItems.getServices().getItems().add(new ImageConfig(false, "wAppsURL", string, string2, true));
            if (!dashboardItems.getServices().getItems().isEmpty()) {
                MaterialCardView materialCardView3 = (MaterialCardView) mainActivity.findViewById(R.id.cvServices);
                Intrinsics.checkNotNullExpressionValue(materialCardView3, "cvServices");
                ExtKt.show(materialCardView3);
                ((AppCompatTextView) mainActivity.findViewById(R.id.tvServices)).setText(dashboardItems.getServices().getTitle());
                ((RecyclerView) mainActivity.findViewById(R.id.rvServices)).setLayoutManager(new GridLayoutManager(mainActivity, 4));
                ((RecyclerView) mainActivity.findViewById(R.id.rvServices)).setAdapter(new DashboardAdapter(dashboardItems.getServices().getItems(), mainActivity.itemClickListener));
            } else {
                MaterialCardView materialCardView4 = (MaterialCardView) mainActivity.findViewById(R.id.cvServices);
                Intrinsics.checkNotNullExpressionValue(materialCardView4, "cvServices");
                ExtKt.hide(materialCardView4);
            }
            // The Utilities items feed the cvReports card, with their title, grid and adapter.
            if (!dashboardItems.getUtilities().getItems().isEmpty()) {
                MaterialCardView materialCardView5 = (MaterialCardView) mainActivity.findViewById(R.id.cvReports);
                Intrinsics.checkNotNullExpressionValue(materialCardView5, "cvReports");
                ExtKt.show(materialCardView5);
                ((AppCompatTextView) mainActivity.findViewById(R.id.tvReports)).setText(dashboardItems.getUtilities().getTitle());
                ((RecyclerView) mainActivity.findViewById(R.id.rvReports)).setLayoutManager(new GridLayoutManager(mainActivity, 4));
                ((RecyclerView) mainActivity.findViewById(R.id.rvReports)).setAdapter(new DashboardAdapter(dashboardItems.getUtilities().getItems(), mainActivity.itemClickListener));
            } else {
                MaterialCardView materialCardView6 = (MaterialCardView) mainActivity.findViewById(R.id.cvReports);
                Intrinsics.checkNotNullExpressionValue(materialCardView6, "cvReports");
                ExtKt.hide(materialCardView6);
            }
            // Type "3" sees Services only and every other type sees Features only, overriding the
            // visibility set above. For example, type "3" hides Features even when it has items.
            if (Intrinsics.areEqual(ApiConstants.getUserType(), "3")) {
                MaterialCardView materialCardView7 = (MaterialCardView) mainActivity.findViewById(R.id.cvFeatures);
                Intrinsics.checkNotNullExpressionValue(materialCardView7, "cvFeatures");
                ExtKt.hide(materialCardView7);
                MaterialCardView materialCardView8 = (MaterialCardView) mainActivity.findViewById(R.id.cvServices);
                Intrinsics.checkNotNullExpressionValue(materialCardView8, "cvServices");
                ExtKt.show(materialCardView8);
            } else {
                MaterialCardView materialCardView9 = (MaterialCardView) mainActivity.findViewById(R.id.cvFeatures);
                Intrinsics.checkNotNullExpressionValue(materialCardView9, "cvFeatures");
                ExtKt.show(materialCardView9);
                MaterialCardView materialCardView10 = (MaterialCardView) mainActivity.findViewById(R.id.cvServices);
                Intrinsics.checkNotNullExpressionValue(materialCardView10, "cvServices");
                ExtKt.hide(materialCardView10);
                // For users other than type "3", these four keys are dropped from Utilities, which
                // is the list already handed to the Reports adapter above.
                ArrayList hiddenKeys = CollectionsKt.arrayListOf(new String[]{"BBPSReports", "AePSReport", "UpdateBank", "ECommerceReport"});
                Iterable items = dashboardItems.getUtilities().getItems();
                // Matches are collected first and removed afterwards in one removeAll, so the list
                // is not changed while it is being iterated.
                ArrayList arrayList = new ArrayList();
                for (Object item : items) {
                    if (hiddenKeys.contains(((ImageConfig) item).getKey())) {
                        arrayList.add(item);
                    }
                }
                dashboardItems.getUtilities().getItems().removeAll(arrayList);
            }
            String userType = ApiConstants.getUserType();
            // 49, 50 and 51 are the hash codes of "1", "2" and "3", and the equals checks guard
            // against collisions. Each of these types shows its own HTML alert when that alert is
            // enabled, and the company news otherwise. Any other user type gets no dialog.
            switch (userType.hashCode()) {
                case 49:
                    if (userType.equals("1")) {
                        if (appConfiguration.getV2sAlertMaster().isEnabled()) {
                            String string3 = mainActivity.getString(R.string.message);
                            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.message)");
                            mainActivity.showMessageDialog(string3, "", appConfiguration.getV2sAlertMaster().getHtml(), true);
                            break;
                        } else {
                            String string4 = mainActivity.getString(R.string.company_news);
                            Intrinsics.checkNotNullExpressionValue(string4, "getString(R.string.company_news)");
                            mainActivity.showMessageDialog(string4, ApiConstants.getCompanyNews());
                            break;
                        }
                    }
                    break;
                case 50:
                    if (userType.equals("2")) {
                        if (appConfiguration.getV2sAlertDistributor().isEnabled()) {
                            String string5 = mainActivity.getString(R.string.message);
                            Intrinsics.checkNotNullExpressionValue(string5, "getString(R.string.message)");
                            mainActivity.showMessageDialog(string5, "", appConfiguration.getV2sAlertDistributor().getHtml(), true);
                            break;
                        } else {
                            String string6 = mainActivity.getString(R.string.company_news);
                            Intrinsics.checkNotNullExpressionValue(string6, "getString(R.string.company_news)");
                            mainActivity.showMessageDialog(string6, ApiConstants.getCompanyNews());
                            break;
                        }
                    }
                    break;
                case 51:
                    if (userType.equals("3")) {
                        if (appConfiguration.getV2sAlertRetailer().isEnabled()) {
                            String string7 = mainActivity.getString(R.string.message);
                            Intrinsics.checkNotNullExpressionValue(string7, "getString(R.string.message)");
                            mainActivity.showMessageDialog(string7, "", appConfiguration.getV2sAlertRetailer().getHtml(), true);
                            break;
                        } else {
                            String string8 = mainActivity.getString(R.string.company_news);
                            Intrinsics.checkNotNullExpressionValue(string8, "getString(R.string.company_news)");
                            mainActivity.showMessageDialog(string8, ApiConstants.getCompanyNews());
                            break;
                        }
                    }
                    break;
            }
            // isEnabled yields an int here, and only the value 1 turns ads on.
            if (mainActivity.config.getAd().isEnabled() == 1) {
                ArrayList<AdFragment> fragments = new ArrayList();
                PagerStateAdapter pagerStateAdapter = new PagerStateAdapter(mainActivity.getSupportFragmentManager(), fragments);
                for (AdsItem adsItem : mainActivity.config.getAd().getItems()) {
                    // One AdFragment is built per configured ad, in the order the config lists
                    // them.
                    fragments.add(AdFragment.newInstance(adsItem));
                }
                if (!fragments.isEmpty()) {
                    // Pad both ends with copies of the last and first ad for looping
                    fragments.add(0, AdFragment.newInstance(mainActivity.config.getAd().getItems().get(mainActivity.config.getAd().getItems().size() - 1)));
                    // For example, ads A, B, C become [C, A, B, C, A], with the real ads at
                    // indices 1 to 3.
                    fragments.add(AdFragment.newInstance(mainActivity.config.getAd().getItems().get(0)));
                    ViewPager viewPager = (AutoScrollViewPager) mainActivity.findViewById(R.id.adsViewPager);
                    // The page-change listener is attached before setCurrentItem(1), so it is
                    // already registered when that first selection is made.
                    AdsPageChangeListener adsPageChangeListener = new AdsPageChangeListener(mainActivity, pagerStateAdapter);
                    viewPager.addOnPageChangeListener(adsPageChangeListener);
                    pagerStateAdapter.notifyDataSetChanged();
                    ((AutoScrollViewPager) mainActivity.findViewById(R.id.adsViewPager)).setAdapter(pagerStateAdapter);
                    ((AutoScrollViewPager) mainActivity.findViewById(R.id.adsViewPager)).setCurrentItem(1);
                    AutoScrollViewPager autoScrollViewPager = (AutoScrollViewPager) mainActivity.findViewById(R.id.adsViewPager);
                    Intrinsics.checkNotNullExpressionValue(autoScrollViewPager, "adsViewPager");
                    ExtKt.show(autoScrollViewPager);
                    ((AutoScrollViewPager) mainActivity.findViewById(R.id.adsViewPager)).setPageTransformer(true, new DepthPageTransformer());
                    AutoScrollViewPager autoScrollViewPager2 = (AutoScrollViewPager) mainActivity.findViewById(R.id.adsViewPager);
                    // This branch always has at least 3 pages, so the limit works out to size
                    // minus 1. For example, 3 ads give 5 pages and a limit of 4.
                    int size = fragments.size();
                    int size2 = fragments.size();
                    if (size > 1) {
                        size2--;
                    }
                    autoScrollViewPager2.setOffscreenPageLimit(size2);
                }
                // Scheduled whenever ads are enabled, even when the item list is empty. It first
                // fires after 4 s, then every 4 s. Each call replaces the activity's Timer, and
                // the activity cancels it when destroyed.
                if (mainActivity.adsTimer != null) mainActivity.adsTimer.cancel();
                mainActivity.adsTimer = new Timer();
                // The Handler is created here, on the thread running this callback, and is passed
                // to PostRunnableTask along with the scroll runnable for this activity.
                mainActivity.adsTimer.schedule(new PostRunnableTask(new Handler(), new AdsAutoScrollRunnable(mainActivity)), 4000L, 4000L);
                // Returning skips the hide below, so an enabled ad section never hides the pager,
                // even when it has no items and this call never showed it.
                return;
            }
            // Ads are disabled, so the pager is hidden and the timer is neither started nor
            // cancelled.
            AutoScrollViewPager autoScrollViewPager3 = (AutoScrollViewPager) mainActivity.findViewById(R.id.adsViewPager);
            Intrinsics.checkNotNullExpressionValue(autoScrollViewPager3, "adsViewPager");
            ExtKt.hide(autoScrollViewPager3);
        }
    }
}
