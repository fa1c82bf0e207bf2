/*
 * Robolectric tests of the dashboard run against the test server's state. Each test signs in,
 * launches MainActivity and waits until the reports card, the banner slider and the balance are
 * ready. It then taps tiles, banners, ads or the side menu and checks either the next started
 * intent or the dialog text. Server data is changed before launch or before a tap to steer what
 * the screen receives. Tests call nextStarted() once before tapping to drain intents queued during
 * start-up, so that opened() reports only the screen the tap started.
 */
package com.weldero.android.dashboard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.adapter.PagerStateAdapter
import app.dialog.ApiConstants
import app.listeners.MainBannerListener
import com.glide.slider.library.SliderLayout
import com.weldero.android.AppTest
import com.weldero.android.R
import com.weldero.android.activities.ChangePasswordActivity
import com.weldero.android.activities.HelpActivity
import com.weldero.android.activities.LoginActivity
import com.weldero.android.activities.MainActivity
import com.weldero.android.activities.WebActivity
import com.weldero.android.models.BaseResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import kotlin.concurrent.timerTask

class MainActivityTest : AppTest() {
    // A device has an ANDROID_ID; Robolectric's is unset, and the sign-in reads it.
    @Before
    fun deviceId() {
        // Runs before every test, so the value is already in place when signIn() or launch() reads
        // it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
    }

    /**
     * Returns the dashboard only once it is ready: the reports card and slider are both visible
     * and the balance text is non-empty. The defaults give the retailer view. Distributor tests
     * pass their own user and role, because the role decides which cards show.
     */
    private fun dashboard(userId: String = "retailer1", role: String = "Retailer"): MainActivity {
        val main = launch(MainActivity::class.java, signIn(userId, role = role))
        idleUntil { visible(main, R.id.cvReports, R.id.slider) == listOf(true, true) && main.view<TextView>(R.id.tvBalance).text.isNotEmpty() }
        settle()
        // An explicit 1080x1920 measure and layout gives the RecyclerViews a size so they bind
        // their rows. Without it, tile() and tiles() would find no children.
        main.window.decorView.apply { measure(exactly(1080), exactly(1920)); layout(0, 0, 1080, 1920) }
        return main
    }

    /**
     * Finds a tile by its tag anywhere under R.id.root. An unknown key gives null, and the click
     * that follows then fails.
     */
    private fun MainActivity.tile(key: String) = view<View>(R.id.root).findViewWithTag<View>(key)

    /** The simple name of the next screen the app opens. */
    private fun opened(): String {
        var next: Intent? = null
        idleUntil { next = nextStarted(); next != null }
        return next!!.component!!.className.substringAfterLast('.')
    }

    /**
     * Reads the tags of the rows the list has laid out, in adapter order. It sees only bound rows,
     * which is why dashboard() lays the window out first.
     */
    private fun MainActivity.tiles(id: Int) = view<RecyclerView>(id).let { rv -> (0 until rv.childCount).map { rv.getChildAt(it).tag } }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    /**
     * Gives one flag per id in argument order; for example, a retailer's features, services and
     * reports read [false, true, true].
     */
    private fun visible(a: Activity, vararg ids: Int) = ids.map { a.view<View>(it).visibility == View.VISIBLE }

    @Test
    fun showsTheWalletBalance() {
        assertEquals("₹ 5000.00", dashboard().view<TextView>(R.id.tvBalance).text.toString())
    }

    @Test
    fun aBalanceRefusedForALoginElsewhereAsksToLoginAgain() {
        // The sign-in happens before the server token changes, so the app holds the old token. The
        // balance request is then refused as a login from another phone.
        val intent = signIn()
        server.state.member("retailer1").addProperty("token", "other-phone")
        launch(MainActivity::class.java, intent)
        idleUntil { latestAlert()?.isShowing == true }
        assertTrue(dialogMessage()!!.startsWith("Duplicate Login"))
    }

    @Test
    fun aRetailerSeesServicesAllReportsAndTheCompanyNews() {
        val main = dashboard()
        assertEquals(listOf(false, true, true), visible(main, R.id.cvFeatures, R.id.cvServices, R.id.cvReports))
        assertEquals("wAppsURL", main.tiles(R.id.rvServices).last())
        assertTrue(main.tiles(R.id.rvReports).containsAll(listOf("BBPSReports", "AePSReport", "UpdateBank", "ECommerceReport")))
        // The company-news dialog shows the server's companyNews text verbatim. Signing in also
        // stores the web-apps URL built from the request domain.
        assertEquals(server.state.data.get("companyNews").asString, dialogMessage())
        assertEquals("http://${ApiConstants.getReqDomain()}/webApps", ApiConstants.getPreferences().getString("WEB_APPS_URL", ""))
    }

    @Test
    fun aDistributorSeesFeaturesWithoutTheRetailReportsAndItsAlert() {
        val main = dashboard("distributor1", "Distributor")
        assertEquals(listOf(true, false, true), visible(main, R.id.cvFeatures, R.id.cvServices, R.id.cvReports))
        assertEquals(listOf("LedgerReports", "RechargeReports", "CommissionSlab", "FundReport", "News"), main.tiles(R.id.rvReports))
        assertEquals("Distributors: settle pending fund requests before Friday.", dialogMessage())
        // Drains the start-up intent so that each opened() below reads only the screen its tile
        // started.
        nextStarted()
        for (key in listOf("AddMember", "ManageMember", "FundTransfer")) {
            main.tile(key).performClick()
            assertEquals(key + "Activity", opened())
        }
    }

    @Test
    fun eachTileOpensItsScreen() {
        val main = dashboard()
        val screens = mapOf("Prepaid" to "PrepaidActivity", "Postpaid" to "PostpaidActivity", "DTH" to "DTHActivity",
            "BBPS" to "BBPSActivity", "ECommerce" to "ECommActivity", "RequestFund" to "RequestFundActivity",
            "WalletTopUp" to "AddMoneyUpiActivity", "wAppsURL" to "WAppsActivity", "LedgerReports" to "LedgerActivity",
            "RechargeReports" to "RechargeHistoryActivity", "CommissionSlab" to "CommissionActivity", "FundReport" to "FundReportActivity",
            "BBPSReports" to "BBPSReportActivity", "ECommerceReport" to "EComReportActivity", "AePSReport" to "NewAepsReportsActivity",
            "UpdateBank" to "NewAepsAddUpdateBankActivity", "AePSBank" to "NewAepsActivity", "News" to "WebActivity")
        nextStarted()
        for ((key, screen) in screens) {
            main.tile(key).performClick()
            assertEquals(key, screen, opened())
        }
        // The AePS eKYC flag is read again on each click. With ekyc set to false, the same
        // AePSBank tile now routes to the eKYC screen.
        server.state.data.getAsJsonObject("aepsKyc").getAsJsonObject("retailer1").addProperty("ekyc", false)
        main.tile("AePSBank").performClick()
        assertEquals("AepsEKycActivity", opened())
        main.tile("DMRGateway1").performClick()
        // peek leaves the intent queued, so nextStarted() on the next line reads the same one to
        // check its title extra.
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("DMR Gateway 1", nextStarted()!!.getStringExtra("title"))
        main.tile("DMRGateway2").performClick()
        // This gateway starts no screen and shows a maintenance dialog instead.
        idleUntil { dialogMessage() == "DMR Gateway 2 is under maintenance. Please use Gateway 1." }
    }

    @Test
    fun aWebRedirectBannerOpensItsPageAndAPlainOneDoesNothing() {
        val main = dashboard()
        val pages = main.view<SliderLayout>(R.id.slider).getChildAt(0) as ViewPager
        // The slider holds two banners. The second is a plain banner, so tapping it starts
        // nothing, while the first is a web-redirect banner that opens WebActivity with its URL
        // and title.
        assertEquals(2, pages.adapter!!.count)
        nextStarted()
        (pages.getChildAt(1)).performClick()
        assertNull(nextStarted())
        pages.getChildAt(0).performClick()
        val web = nextStarted()!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("http://${ApiConstants.getReqDomain()}/companyNews", web.getStringExtra("url"))
        assertEquals("Offers", web.getStringExtra("title"))
        // banners answered again replace the slides
        MainBannerListener(main).accept(BaseResponse(status = 1, dataList = server.state.data.getAsJsonObject("dashboard")["banners"]))
        assertEquals(2, pages.adapter!!.count)
    }

    @Test
    fun enabledAdsFillThePagerAndATapOpensTheWebsite() {
        val main = dashboard()
        val pager = main.view<ViewPager>(R.id.adsViewPager)
        assertEquals(View.VISIBLE, pager.visibility)
        val ads = pager.adapter as PagerStateAdapter
        // Four ads come back enabled, and a tap on an ad's image opens WebActivity titled with
        // that ad.
        assertEquals(4, ads.count)
        nextStarted()
        ads.items[1].view!!.findViewById<View>(R.id.ivAd).performClick()
        val web = nextStarted()!!
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals("Cashback week", web.getStringExtra("title"))
    }

    @Test
    fun closingTheDashboardStopsItsAds() {
        val screen = Robolectric.buildActivity(MainActivity::class.java, signIn()).setup()
        // Waits until every ad page has made its view, because the image turns are scheduled from
        // those views.
        idleUntil { (screen.get().view<ViewPager>(R.id.adsViewPager).adapter as? PagerStateAdapter)?.items?.all { it.view != null } == true }
        // The screen runs through pause, stop and destroy. Idling three seconds then lets any
        // image turn due at two seconds fire against the closed screen. java.util.Timer.schedule
        // throws IllegalStateException once the timer is cancelled, so the check below shows the
        // ads timer was cancelled.
        screen.pause().stop().destroy()
        // the first image turn is due 2 s after each ad's view was made
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // and the pager's scrolling timer takes no more turns
        assertThrows(IllegalStateException::class.java) { screen.get().adsTimer!!.schedule(timerTask {}, 0) }
    }

    @Test
    fun disabledAdsHideThePager() {
        // The ad is turned off before launch, because the screen reads the flag from the dashboard
        // response.
        server.state.data.getAsJsonObject("dashboard").getAsJsonObject("ad").addProperty("isEnabled", 0)
        assertEquals(View.GONE, dashboard().view<View>(R.id.adsViewPager).visibility)
    }

    @Test
    fun theSideMenuOpensItsScreensAndLogsOutAfterAsking() {
        val main = dashboard()
        nextStarted()
        main.view<View>(R.id.ivMenu).performClick()
        // Idling one second lets the drawer's open request run. The draw on the next line then
        // advances its slide so the drawer reports itself visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))) // the drawer slides in as it draws
        assertTrue(main.view<DrawerLayout>(R.id.drawer).isDrawerVisible(GravityCompat.START))
        main.view<View>(R.id.tvChangePassword).performClick()
        assertEquals(ChangePasswordActivity::class.java.name, nextStarted()!!.component!!.className)
        main.view<View>(R.id.tvHelp).performClick()
        assertEquals(HelpActivity::class.java.name, nextStarted()!!.component!!.className)
        main.view<View>(R.id.tvLogout).performClick()
        assertEquals(main.getString(R.string.msg_logout), dialogMessage())
        // Confirming the logout clears the stored token to "" and starts LoginActivity. The dialog
        // is dismissed along the way.
        main.logoutDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted()!!.component!!.className)
        assertEquals("", ApiConstants.getToken())
        assertTrue(!main.logoutDialog.isShowing)
    }
}
