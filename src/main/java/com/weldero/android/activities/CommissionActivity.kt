/*
 * Shows commission slabs in three vertical lists, one each for prepaid, postpaid and DTH, under
 * tappable header rows. onCreate themes the screen, binds each RecyclerView to an adapter built
 * from its own list field, and attaches the header click listeners. It then requests the slab data
 * once, but only if the network check passes. Progress, success and error handling go to listener
 * objects that receive this activity, so they reach the adapters and lists through its public
 * properties.
 */
package com.weldero.android.activities

import android.animation.LayoutTransition
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.Commission
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.withAlpha
import com.weldero.android.utils.isNetworkAvailable
import app.adapter.CommissionAdapter
import app.listeners.CommissionErrorHandler
import app.listeners.CommissionHideProgressRunnable
import app.listeners.CommissionPostpaidToggle
import app.listeners.CommissionPrepaidToggle
import app.listeners.CommissionProgressConsumer
import app.listeners.CommissionSuccessHandler
import app.listeners.DthClickListener
import app.listeners.CommissionClickListener
import app.listeners.CommissionClickListener2
import app.listeners.CommissionClickListener22
import app.dialog.ApiConstants
import app.api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class CommissionActivity : BaseActivity() {
    lateinit var prepaidAdapter: CommissionAdapter
    lateinit var postpaidAdapter: CommissionAdapter
    lateinit var dthAdapter: CommissionAdapter
    /**
     * Each list is created along with the activity, before onCreate runs, so the adapters below
     * can be built from it. A list stays empty until the slab request delivers data, and stays
     * empty if the network check fails.
     */
    var prepaidList = ArrayList<Commission>()
    var postpaidList = ArrayList<Commission>()
    var dthList = ArrayList<Commission>()

    companion object {
        const val INITIAL_TAB = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commission)
        // The root must already have a LayoutTransition, for example from animateLayoutChanges in
        // the layout. This call adds the CHANGING type, so children that change size animate too,
        // not just ones that are added or removed.
        findViewById<ConstraintLayout>(R.id.root).layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )
        setThemeOnToolbar1(R.string.commission_slab)
        applyTheme(this)
        // One ColorStateList is built once from the theme color and shared by all three header
        // icons, so they always get the same tint.
        ColorStateList.valueOf(withAlpha(primaryColor(), 0.2f)).also {
            findViewById<AppCompatImageView>(R.id.ivPrepaid).imageTintList = it
            findViewById<AppCompatImageView>(R.id.ivPostpaid).imageTintList = it
            findViewById<AppCompatImageView>(R.id.ivDTH).imageTintList = it
        }

        // Each list gets its own adapter and its own item listener instance. The three setups
        // differ only in view IDs and listener, so a change to one section usually has to be
        // repeated for the other two.
        prepaidAdapter = CommissionAdapter(prepaidList, CommissionClickListener.INSTANCE)
        findViewById<RecyclerView>(R.id.rvPrepaid).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvPrepaid).adapter = prepaidAdapter
        postpaidAdapter = CommissionAdapter(postpaidList, CommissionClickListener2.instance)
        findViewById<RecyclerView>(R.id.rvPostpaid).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvPostpaid).adapter = postpaidAdapter
        dthAdapter = CommissionAdapter(dthList, CommissionClickListener22.instance)
        findViewById<RecyclerView>(R.id.rvDTH).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.rvDTH).adapter = dthAdapter

        findViewById<LinearLayout>(R.id.llPrepaid).setOnClickListener(
            CommissionPrepaidToggle(
                this
            )
        )
        findViewById<LinearLayout>(R.id.llPostpaid).setOnClickListener(
            CommissionPostpaidToggle(
                this
            )
        )
        findViewById<LinearLayout>(R.id.llDTH).setOnClickListener(DthClickListener(this))
        // The request runs on the io scheduler and delivers results on the main thread.
        // doOnSubscribe sits below subscribeOn, so it fires on the calling main thread before any
        // network work. doFinally runs after either success or error, so every progress show is
        // paired with a hide. Adding the disposable to compositeDisposable lets it be disposed
        // along with the others held there.
        if (isNetworkAvailable(this, true))
            compositeDisposable.add(
                ApiClient.getApiService().getCommissionSlab(
                    ApiConstants.getToken(),
                    ApiConstants.getUserId(),
                    ApiConstants.lang(),
                    ApiConstants.platform()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(
                        CommissionProgressConsumer(
                            this
                        )
                    )
                    .doFinally(
                        CommissionHideProgressRunnable(
                            this
                        )
                    )
                    .subscribe(
                        CommissionSuccessHandler(this),
                        CommissionErrorHandler(this)
                    )
            )
    }
}
