/*
 * Builds an e-commerce report screen with an order-id field, bottom-sheet pickers for service,
 * operator and status, a date range picker, a result list and a search button. onCreate gives each
 * picker its own BottomSheetDialog and adapter. It then starts two independent requests, one for
 * services and one for operators, whose results go to listener objects given this activity. The
 * public fields hold the state those listeners and the search listener share: order id, dates,
 * loaded lists, report rows and selected indexes. The date picker is created only on demand,
 * through showDatePicker.
 */
package com.weldero.android.activities

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.client.android.adapters.EComReportAdapter
import app.adapter.OperatorListAdapter
import app.adapter.RoleAdapter
import app.adapter.ServiceListAdapter
import app.client.android.listeners.EComDateClickListener
import app.listeners.EComDateRangeListener
import app.listeners.EComOperatorDialogClickListener
import app.listeners.EComOrderIdClickListener
import app.listeners.EComReportBottomSheetShowListener
import app.listeners.EComReportClickListener
import app.listeners.EComReportDialogClickListener
import app.listeners.EComReportErrorCallback
import app.listeners.EComReportHideProgressTask
import app.listeners.EComReportProgressConsumer
import app.listeners.EComReportProgressListener2
import app.listeners.EComReportResponseConsumer
import app.listeners.EComReportResponseListener
import app.client.android.listeners.EComSearchClickListener
import app.listeners.EComServiceClickListener
import app.listeners.EComServiceSheetClickListener
import app.listeners.EComStatusClickListener
import app.listeners.OperatorSelectListener
import app.api.ApiClient
import com.weldero.android.R
import com.weldero.android.models.EComReport
import com.weldero.android.models.OperatorList
import com.weldero.android.models.ServiceList
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.eComStatusList
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.withAlpha
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

class EComReportActivity : BaseActivity() {

    @JvmField var orderId : String = ""
    var fromDate : String = ""
    var toDate : String = ""
    @JvmField var services = ArrayList<ServiceList>()
    lateinit var serviceAdapter : ServiceListAdapter
    /**
     * Only operators is bound to the operator sheet's adapter, so that sheet shows what is in
     * operators, not allOperators.
     */
    @JvmField var allOperators = ArrayList<OperatorList>()
    @JvmField var operators = ArrayList<OperatorList>()
    lateinit var operatorAdapter : OperatorListAdapter
    lateinit var statusAdapter : RoleAdapter
    lateinit var adapter : EComReportAdapter
    @JvmField var reports = ArrayList<EComReport>()
    /**
     * All three selections start at NO_INDEX, which is 0.
     */
    var serviceIndex = NO_INDEX
    var operatorIndex = NO_INDEX
    var statusIndex = NO_INDEX

    companion object { const val NO_INDEX = 0; const val DEFAULT_FLAG = 0 }

    /**
     * Builds a new picker on every call, so no earlier selection carries over. Default
     * CalendarConstraints set no start, no end and no validator, so any date can be chosen.
     */
    fun showDatePicker() {
        // date range picker with default calendar constraints
        val picker = MaterialDatePicker.Builder.dateRangePicker()
        picker.setCalendarConstraints(CalendarConstraints.Builder().build())
        val materialDatePicker = picker.build()
        // The fragment tag is the picker's own toString, so each new picker is shown under its own
        // tag.
        materialDatePicker.show(supportFragmentManager, materialDatePicker.toString())
        // Adding the listener after show still works, because the positive button can only be
        // pressed after the dialog is on screen. The listener receives this activity.
        materialDatePicker.addOnPositiveButtonClickListener(EComDateRangeListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_com_report)
        setThemeOnToolbar1("E-Commerce Report")
        applyTheme(this)
        findViewById<TextInputLayout>(R.id.tilOrderId).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilStatus).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<MaterialButton>(R.id.btnSearch).setBackgroundTintList(buttonTint())
        findViewById<TextInputLayout>(R.id.tilOrderId).setEndIconOnClickListener(EComOrderIdClickListener(this))
        // Clears the error only once the text is non-empty. Emptying the field again does not turn
        // the error back on here.
        findViewById<TextInputEditText>(R.id.etOrderId).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilOrderId).setErrorEnabled(false)
        }

        // All three pickers inflate the same bottom_sheet layout into separate dialogs. Each looks
        // up rvBottomSheet inside its own inflated view, so the shared id does not clash.
        val serviceSheet = BottomSheetDialog(this)
        val serviceView : View = layoutInflater.inflate(R.layout.bottom_sheet, null)
        serviceSheet.setContentView(serviceView)
        // The adapter wraps the services field, which is empty when onCreate builds it.
        serviceAdapter = ServiceListAdapter(services, EComServiceClickListener(this, serviceSheet))
        serviceView.findViewById<RecyclerView>(R.id.rvBottomSheet).setLayoutManager(LinearLayoutManager(this))
        serviceView.findViewById<RecyclerView>(R.id.rvBottomSheet).setAdapter(serviceAdapter)
        // Not focusable but clickable, so a tap opens the sheet and never the keyboard. The
        // operator and status fields follow the same pattern.
        findViewById<AutoCompleteTextView>(R.id.etService).setFocusable(false)
        findViewById<AutoCompleteTextView>(R.id.etService).setClickable(true)
        findViewById<AutoCompleteTextView>(R.id.etService).setOnClickListener(EComServiceSheetClickListener(serviceSheet))
        findViewById<TextInputLayout>(R.id.tilService).setEndIconOnClickListener(EComReportDialogClickListener(serviceSheet))

        val operatorSheet = BottomSheetDialog(this)
        val operatorView : View = layoutInflater.inflate(R.layout.bottom_sheet, null)
        operatorSheet.setContentView(operatorView)
        operatorAdapter = OperatorListAdapter(operators, OperatorSelectListener(this, operatorSheet))
        operatorView.findViewById<RecyclerView>(R.id.rvBottomSheet).setLayoutManager(LinearLayoutManager(this))
        operatorView.findViewById<RecyclerView>(R.id.rvBottomSheet).setAdapter(operatorAdapter)
        findViewById<AutoCompleteTextView>(R.id.etOperator).setFocusable(false)
        findViewById<AutoCompleteTextView>(R.id.etOperator).setClickable(true)
        findViewById<AutoCompleteTextView>(R.id.etOperator).setOnClickListener(EComOperatorDialogClickListener(operatorSheet))
        findViewById<TextInputLayout>(R.id.tilOperator).setEndIconOnClickListener(EComOperatorDialogClickListener(operatorSheet))

        val statusSheet = BottomSheetDialog(this)
        val statusView : View = layoutInflater.inflate(R.layout.bottom_sheet, null)
        statusSheet.setContentView(statusView)
        // Status choices come from eComStatusList, not from a request, and are shown through a
        // RoleAdapter.
        statusAdapter = RoleAdapter(eComStatusList, EComStatusClickListener(this, statusSheet))
        statusView.findViewById<RecyclerView>(R.id.rvBottomSheet).setLayoutManager(LinearLayoutManager(this))
        statusView.findViewById<RecyclerView>(R.id.rvBottomSheet).setAdapter(statusAdapter)
        findViewById<AutoCompleteTextView>(R.id.etStatus).setFocusable(false)
        findViewById<AutoCompleteTextView>(R.id.etStatus).setClickable(true)
        findViewById<AutoCompleteTextView>(R.id.etStatus).setOnClickListener(EComReportBottomSheetShowListener(statusSheet))
        findViewById<TextInputLayout>(R.id.tilStatus).setEndIconOnClickListener(EComReportDialogClickListener(statusSheet))

        // The date field and its end icon each get their own EComDateClickListener, both holding
        // this activity.
        findViewById<AutoCompleteTextView>(R.id.etDate).setOnClickListener(EComDateClickListener(this))
        findViewById<TextInputLayout>(R.id.tilDate).setEndIconOnClickListener(EComDateClickListener(this))

        // This row listener is taken from EComReportClickListener.instance. Unlike every other
        // listener here, it is not given this activity.
        adapter = EComReportAdapter(reports, EComReportClickListener.instance)
        findViewById<RecyclerView>(R.id.rvList).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rvList).setAdapter(adapter)

        // The search listener receives only the activity, so it reaches the query state through
        // the activity's fields and views.
        findViewById<MaterialButton>(R.id.btnSearch).setOnClickListener(EComSearchClickListener(this))

        // doOnSubscribe runs on the main thread, inside this subscribe call. subscribeOn moves
        // only the upstream work to the io scheduler, not the onSubscribe signal.
        if (isNetworkAvailable(this, true)) {
            // subscribed on a worker scheduler, results observed on the main thread
            val d = ApiClient.getApiService().getServices().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(EComReportProgressListener2(this))
                .doFinally(EComReportHideProgressTask(this))
                .subscribe(EComReportResponseConsumer(this), EComReportErrorCallback(this))
            // Registered with compositeDisposable, as the operators request below is.
            compositeDisposable.add(d)
        }

        // Runs in parallel with the services request, and either may finish first. Both use
        // EComReportHideProgressTask in doFinally and EComReportErrorCallback for errors, but
        // differ in their progress and response listeners.
        if (isNetworkAvailable(this, true)) {
            val d = ApiClient.getApiService().getOperators().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(EComReportProgressConsumer(this))
                .doFinally(EComReportHideProgressTask(this))
                .subscribe(EComReportResponseListener(this), EComReportErrorCallback(this))
            compositeDisposable.add(d)
        }
    }
}
