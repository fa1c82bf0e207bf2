/*
 * Shows the DTH plans for one operator, taken from the launching intent, for a pack type the user
 * picks from a bottom sheet. onCreate builds the pack sheet and the plans list, then calls
 * fetchPlans. fetchPlans requests plans for the current operator and packType off the main thread.
 * It passes progress, success, failure and cleanup to separate listener objects, each given this
 * activity. operator, packType and plans are the state those objects and the request share.
 */
package com.weldero.android.activities

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PrepaidPlansAdapter
import app.adapter.StringListAdapter
import app.dialog.ApiConstants
import app.listeners.DTHPlansProgressObserver
import app.listeners.DTHPlansSheetOpenListener
import app.listeners.DTHPlansSheetShowListener
import app.listeners.DthPackSelectClickListener
import app.listeners.DthPlanSelectClickListener
import app.listeners.DthPlansErrorCallback
import app.listeners.DthPlansHideProgressTask
import app.listeners.DthPlansLoadHandler
import app.api.ApiClient
import com.weldero.android.R
import com.weldero.android.models.Plan
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.dthPackTypes
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.withAlpha
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout

class DTHPlansActivity : BaseActivity() {

    /**
     * Set from the "Operator" intent extra in onCreate. It stays empty if the intent or the extra
     * is missing, and is sent unchanged in every plans request.
     */
    var operator = ""
    /**
     * Starting pack for the first request and the text first shown in the pack field. fetchPlans
     * reads whatever value it holds at call time.
     */
    var packType = "Monthly Pack"
    @JvmField
    var plans = ArrayList<Plan>()
    lateinit var plansAdapter : PrepaidPlansAdapter
    lateinit var packAdapter : StringListAdapter

    companion object { const val NO_INDEX = 0 }

    /**
     * Does nothing when isNetworkAvailable returns false. Otherwise doOnSubscribe runs as the
     * request starts, the first subscribe argument takes a successful response and the second any
     * error, and doFinally runs after either outcome or after disposal.
     */
    fun fetchPlans() {
        if (isNetworkAvailable(this, true)) {
            // subscribed on a worker scheduler, results observed on the main thread
            val d = ApiClient.getApiService().getDthPlans(
                operator, packType, ApiConstants.getUserId(), ApiConstants.getToken(),
                ApiConstants.getDeviceId(), ApiConstants.getAppVersion()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(DTHPlansProgressObserver(this))
                .doFinally(DthPlansHideProgressTask(this))
                .subscribe(DthPlansLoadHandler(this), DthPlansErrorCallback(this))
            // The subscription is added to compositeDisposable so it can be disposed together with
            // the activity's other requests.
            compositeDisposable.add(d)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dth_plans)
        // Must be read before fetchPlans runs at the end of onCreate, because the request uses it.
        operator = intent?.getStringExtra("Operator") ?: ""
        setThemeOnToolbar1(R.string.dth_plans)
        applyTheme(this)
        findViewById<TextInputLayout>(R.id.tilPack).setBoxColor(withAlpha(primaryColor(), 0.2f))
        // The field cannot take focus, so a tap never opens the keyboard. The tap goes to the
        // click listener set below, which opens the pack sheet.
        findViewById<AutoCompleteTextView>(R.id.etPack).setFocusable(false)
        findViewById<AutoCompleteTextView>(R.id.etPack).setClickable(true)

        val packSheet = BottomSheetDialog(this)
        val packView : View = layoutInflater.inflate(R.layout.bottom_sheet, null)
        packSheet.setContentView(packView)
        // One dialog instance is handed to the pack select listener and to both openers, so all
        // three act on the same sheet.
        packAdapter = StringListAdapter(dthPackTypes, DthPackSelectClickListener(this, packSheet))
        packView.findViewById<RecyclerView>(R.id.rvBottomSheet).setLayoutManager(LinearLayoutManager(this))
        packView.findViewById<RecyclerView>(R.id.rvBottomSheet).setAdapter(packAdapter)
        findViewById<AutoCompleteTextView>(R.id.etPack).setOnClickListener(DTHPlansSheetOpenListener(packSheet))
        findViewById<TextInputLayout>(R.id.tilPack).setEndIconOnClickListener(DTHPlansSheetShowListener(packSheet))

        plansAdapter = PrepaidPlansAdapter(plans, DthPlanSelectClickListener(this))
        findViewById<RecyclerView>(R.id.rvList).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rvList).setAdapter(plansAdapter)
        // Passing false turns off autocomplete filtering, so setting the initial text does not pop
        // up a dropdown.
        findViewById<AutoCompleteTextView>(R.id.etPack).setText(packType, false)

        // Called last, after both adapters exist. Results are observed on the main thread, so none
        // can be delivered before onCreate returns.
        fetchPlans()
    }
}
