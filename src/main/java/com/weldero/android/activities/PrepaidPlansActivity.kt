/*
 * Shows the prepaid plans for an operator and number taken from the launching intent, fetched from
 * the plans API with zone and type filters. onCreate reads the extras and takes one of two paths.
 * With the best-offer flag it hides the filter card, fills zone and type from fixed list entries
 * and fetches at once. Otherwise it makes the zone and type fields open a bottom-sheet picker.
 * loadPlans runs the request on the IO scheduler and delivers to the main thread, passing
 * progress, completion, success and failure to listener objects that receive this activity.
 * plansAdapter is built over the plans field.
 */
package com.weldero.android.activities

import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PrepaidPlansAdapter
import app.adapter.StringListAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.*
import com.weldero.android.R
import com.weldero.android.models.Plan
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.hide
import com.weldero.android.utils.percentOf
import com.weldero.android.utils.screenWidth
import com.weldero.android.utils.setLayoutWidth
import com.weldero.android.utils.typeList
import com.weldero.android.utils.zoneList
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PrepaidPlansActivity : BaseActivity() {

    lateinit var zoneAdapter: StringListAdapter
    lateinit var typeAdapter: StringListAdapter
    lateinit var plansAdapter: PrepaidPlansAdapter

    /**
     * These four strings are the request parameters of loadPlans; outside the best-offer path
     * onCreate never assigns zone or type, so they stay empty unless something else sets them.
     */
    var zone = ""
    var type = ""
    var operator = ""
    var number = ""
    var bestOffer = false
    @JvmField var plans = java.util.ArrayList<Plan>()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Nothing is sent when isNetworkAvailable returns false, so the list keeps its current
     * contents.
     */
    fun loadPlans() {
        if (isNetworkAvailable(this, true)) {
            val request = ApiClient.getApiService().getPrepaidPlans(
                operator,
                zone,
                type,
                number,
                ApiConstants.getPassword(),
                ApiConstants.getMemberId(),
                ApiConstants.getToken(),
                ApiConstants.getApiKey()
            )
            // doOnSubscribe runs before the request starts, and doFinally runs once after success,
            // error or disposal.
            val disposable = request.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(PrepaidPlansProgressObserver(this))
                .doFinally(PrepaidPlansHideProgressTask(this))
                .subscribe(
                    PrepaidPlansResponseHandler(this),
                    PrepaidPlansErrorHandler(this)
                )
            // Keeping the disposable in compositeDisposable lets it be disposed along with the
            // other subscriptions held there.
            compositeDisposable.add(disposable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid_plans)

        // Missing extras fall back to empty strings and false, so a request can still be built
        // with an empty operator or number.
        operator = intent?.getStringExtra("Operator") ?: ""
        number = intent?.getStringExtra("Number") ?: ""
        bestOffer = intent?.getBooleanExtra("BestOffer", false) ?: false

        setThemeOnToolbar1(R.string.prepaid_plans)
        applyTheme(this)

        // zoneList needs at least 5 entries and typeList at least 10, or these index reads throw
        // IndexOutOfBoundsException.
        if (bestOffer) {
            findViewById<MaterialCardView>(R.id.card).hide()
            zone = zoneList[4]
            findViewById<AutoCompleteTextView>(R.id.etZone).setText(zone)
            type = typeList[9]
            findViewById<AutoCompleteTextView>(R.id.etType).setText(type)
            // loadPlans runs before plansAdapter exists, but results are delivered on the main
            // thread, so they arrive only after onCreate returns.
            loadPlans()
        } else {

            // Both input layouts get the width that percentOf returns for 0.2f of the screen
            // width.
            findViewById<TextInputLayout>(R.id.tilZone).setLayoutWidth(percentOf(screenWidth(), 0.2f))
            findViewById<TextInputLayout>(R.id.tilType).setLayoutWidth(percentOf(screenWidth(), 0.2f))
            // A field that is clickable but not focusable sends taps to its click listener instead
            // of opening the keyboard.
            findViewById<AutoCompleteTextView>(R.id.etZone).isFocusable = false
            findViewById<AutoCompleteTextView>(R.id.etZone).isClickable = true
            // One bottom sheet is shared by the zone and type pickers
            val zoneSheet = BottomSheetDialog(this)
            val zoneSheetLayout = layoutInflater.inflate(R.layout.bottom_sheet, null)
            zoneSheet.setContentView(zoneSheetLayout)
            zoneSheetLayout.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(
                this,
                RecyclerView.VERTICAL,
                false
            )
            zoneAdapter = StringListAdapter(zoneList, PrepaidZoneClickListener(this, zoneSheet))
            findViewById<AutoCompleteTextView>(R.id.etZone).setOnClickListener(PrepaidZoneSheetClickListener(zoneSheetLayout, this, zoneSheet))
            findViewById<TextInputLayout>(R.id.tilZone).setEndIconOnClickListener(PrepaidZoneSheetClickListener(zoneSheetLayout, this, zoneSheet))

            findViewById<AutoCompleteTextView>(R.id.etType).isFocusable = false
            findViewById<AutoCompleteTextView>(R.id.etType).isClickable = true
            // The zone and type pick listeners receive the same sheet, so either pick acts on that
            // one dialog.
            typeAdapter = StringListAdapter(typeList, PrepaidTypeClickListener(this, zoneSheet))
            findViewById<AutoCompleteTextView>(R.id.etType).setOnClickListener(PrepaidPlansSheetClickListener(zoneSheetLayout, this, zoneSheet))
            findViewById<TextInputLayout>(R.id.tilType).setEndIconOnClickListener(PrepaidPlansSheetClickListener(zoneSheetLayout, this, zoneSheet))
        }

        // The plans list is created in both paths, after the filters are set up.
        plansAdapter = PrepaidPlansAdapter(plans, PrepaidPlanSelectClickListener(this))
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        findViewById<RecyclerView>(R.id.rvList).adapter = plansAdapter
    }
}
