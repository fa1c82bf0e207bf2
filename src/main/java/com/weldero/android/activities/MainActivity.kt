/*
 * Builds the dashboard and wires the side menu. It loads the app configuration and the banners
 * once in onCreate, and it loads the wallet balance on every onResume. Each load is an RxJava call
 * on the io scheduler that is observed on the main thread and added to compositeDisposable. The
 * replies go to named handlers from app.listeners, which receive this activity in their
 * constructors. Tile taps go through itemClickListener. requestDmrGateway passes the gateway
 * number both to the API and to DmrResponseHandler, and showDmrResponse then either opens
 * WebActivity through openWebPage or shows the gateway's message.
 */
package com.weldero.android.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.DmrResponseHandler
import app.listeners.MainBalanceHandler
import app.listeners.MainBannerListener
import app.listeners.MainConfigConsumer
import app.listeners.MainErrorHandler
import app.listeners.MainErrorHandler2
import app.listeners.MainHideProgressAction
import app.listeners.MainHideProgressRunnable
import app.listeners.MainHideProgressRunnable2
import app.listeners.MainLoadingConsumer
import app.listeners.MainLogoClickListener
import app.listeners.MainLogoutClickListener
import app.listeners.MainMenuClickListener
import app.listeners.MainMenuOpenClickListener
import app.listeners.MainProgressConsumer
import app.listeners.MainProgressConsumer2
import app.listeners.MainProgressListener2
import app.listeners.MainSnackbarErrorConsumer
import app.listeners.MainThrowableConsumer
import com.weldero.android.R
import com.weldero.android.models.Banners
import com.weldero.android.models.Config
import com.weldero.android.models.Dmt
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.loadImage
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.primaryTint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Timer

/**
 * The dashboard: wallet balance, banners, ads and the tiles of the member's configuration; the side
 * menu holds change password, help and logout.
 */
class MainActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
        const val DEFAULT_INDEX = 0
    }

    /** The side menu: the start drawer of the layout's DrawerLayout. */
    class SlidingMenu(private val drawer: DrawerLayout) {
        /**
         * GravityCompat.START is the leading edge, so the drawer moves to the right side in
         * right-to-left layouts.
         */
        fun openMenu() = drawer.openDrawer(GravityCompat.START)
        fun closeMenu() = drawer.closeDrawer(GravityCompat.START)
    }

    /**
     * Set in onCreate before any click listener that closes or opens the menu is attached.
     */
    lateinit var slidingMenu: SlidingMenu
    lateinit var logoutDialog: AlertDialog

    /**
     * Declared as val, so banners and bannerUrls stay the same list instances for the activity's
     * life and can only be filled in place.
     */
    @JvmField
    val banners = ArrayList<Banners>()

    @JvmField
    val bannerUrls = ArrayList<String>()

    @JvmField
    var config = Config()

    /** Scrolls the ads pager; set by MainConfigConsumer, cancelled in onDestroy. */
    @JvmField
    var adsTimer: Timer? = null

    /** Opens the screen of a tapped tile, by the tile's key. */
    @JvmField
    val itemClickListener: View.OnClickListener = MainMenuClickListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        applyTheme(this)
        slidingMenu = SlidingMenu(findViewById(R.id.drawer))
        findViewById<ConstraintLayout>(R.id.toolbar).setBackgroundColor(primaryColor())
        findViewById<AppCompatTextView>(R.id.tvBalance).setTextColor(primaryTint())
        findViewById<AppCompatImageView>(R.id.ivMenu).imageTintList = primaryTint()
        findViewById<AppCompatImageView>(R.id.ivMenu).setOnClickListener(MainMenuOpenClickListener(this))
        findViewById<AppCompatImageView>(R.id.ivLogo).loadImage(ApiConstants.logoUrl())
        findViewById<AppCompatImageView>(R.id.ivLogo).setOnClickListener(MainLogoClickListener(this))
        findViewById<AppCompatTextView>(R.id.tvChangePassword).setOnClickListener {
            slidingMenu.closeMenu()
            startActivity(Intent(this, ChangePasswordActivity::class.java))
        }
        findViewById<AppCompatTextView>(R.id.tvHelp).setOnClickListener {
            slidingMenu.closeMenu()
            startActivity(Intent(this, HelpActivity::class.java))
        }
        findViewById<AppCompatTextView>(R.id.tvLogout).setOnClickListener {
            slidingMenu.closeMenu()
            // The positive button gets a null listener here and its real one after show(), because
            // getButton returns the button only once the dialog is shown. A listener set directly
            // on the button replaces the dialog's own handling, so tapping Logout doesn't close
            // the dialog by itself.
            logoutDialog = AlertDialog.Builder(this).setTitle(R.string.logout).setMessage(R.string.msg_logout)
                .setPositiveButton(R.string.logout, null).setNegativeButton(android.R.string.cancel, null).show()
            logoutDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(MainLogoutClickListener(this))
        }
        // When there is no network, the menu handlers above still work, but neither the
        // configuration nor the banners are requested, and nothing here retries them.
        if (!isNetworkAvailable(this, true)) return
        // The configuration and banner calls run at the same time. Each ends in
        // MainHideProgressRunnable2, so progress is hidden whenever either one finishes, even if
        // the other is still running.
        compositeDisposable.add(
            ApiClient.getApiService().getAppConfiguration(ApiConstants.getUserType(), ApiConstants.getUserId(), ApiConstants.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(MainProgressConsumer2(this)).doFinally(MainHideProgressRunnable2(this))
                .subscribe(MainConfigConsumer(this), MainThrowableConsumer(this))
        )
        compositeDisposable.add(
            ApiClient.getApiService().getBanners(ApiConstants.getUserId(), ApiConstants.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(MainLoadingConsumer(this)).doFinally(MainHideProgressRunnable2(this))
                .subscribe(MainBannerListener(this), MainSnackbarErrorConsumer(this))
        )
    }

    /** The balance is fetched again each time the dashboard comes back, after a payment for example. */
    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so the first showing of the dashboard fetches
        // the balance too, in parallel with the two calls in onCreate.
        if (!isNetworkAvailable(this, true)) return
        compositeDisposable.add(
            ApiClient.getApiService().getBalance(ApiConstants.getUserId(), ApiConstants.getToken(), ApiConstants.getDeviceId(), ApiConstants.getAppVersion())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(MainProgressConsumer(this)).doFinally(MainHideProgressRunnable(this))
                .subscribe(MainBalanceHandler(this), MainErrorHandler(this))
        )
    }

    override fun onDestroy() {
        // The timer is cancelled before the activity goes, so its background thread stops
        // scrolling the pager; the ?. skips this when no ads timer was ever set.
        adsTimer?.cancel()
        super.onDestroy()
    }

    fun openMenu() = slidingMenu.openMenu()

    /** With isHtml the dialog shows html (formatted) instead of msg. */
    @JvmOverloads
    fun showMessageDialog(title: String, msg: String, html: String? = null, isHtml: Boolean = false) {
        AlertDialog.Builder(this).setTitle(title)
            .setMessage(if (isHtml) HtmlCompat.fromHtml(html ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY) else msg)
            .setPositiveButton(android.R.string.ok, null).show()
    }

    fun openWebPage(title: String, url: String) {
        // "url" and "title" are the extra keys that WebActivity reads.
        startActivity(Intent(this, WebActivity::class.java).putExtra("url", url).putExtra("title", title))
    }

    fun requestDmrGateway(gateway: Int) {
        if (!isNetworkAvailable(this, true)) return
        compositeDisposable.add(
            ApiClient.getApiService().getDmrGateway(gateway, ApiConstants.getUserId(), ApiConstants.getToken())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(MainProgressListener2(this)).doFinally(MainHideProgressAction(this))
                .subscribe(DmrResponseHandler(this, gateway), MainErrorHandler2(this))
        )
    }

    /** Status 1 opens the gateway's money-transfer page; otherwise its message is shown. */
    fun showDmrResponse(dmt: Dmt, title: String) {
        // Any status other than 1 goes to alertDialog with dmt.msg; dmt.url is read only when the
        // status is 1.
        if (dmt.status == 1) openWebPage(title, dmt.url) else alertDialog(dmt.msg)
    }
}
