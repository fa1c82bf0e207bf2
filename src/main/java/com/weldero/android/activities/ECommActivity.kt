/*
 * Lets the user pick a service and an operator from two bottom sheets, then proceed. onCreate
 * loads services and operators in two parallel requests, and their results go to listener objects
 * given this activity. The operator sheet shows filteredOperators, not the operators list. Both
 * its openers receive the activity as well as the sheet, while the service sheet's openers get
 * only the sheet. selectedOperator starts null, and the proceed listener gets only the activity,
 * so it reads the choice from these fields and views.
 */
package com.weldero.android.activities

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.OperatorListAdapter
import app.adapter.ServiceListAdapter
import app.listeners.BottomSheetShowClickListener
import app.listeners.BottomSheetShowListener
import app.listeners.ECommErrorHandler
import app.listeners.ECommHideProgressRunnable
import app.listeners.ECommOperatorsHandler
import app.listeners.ECommProgressConsumer
import app.listeners.ECommProgressHandler
import app.listeners.ECommServiceClickListener
import app.client.android.listeners.ECommServicesConsumer
import app.listeners.ECommSubmitClickListener
import app.listeners.EComOperatorClickListener
import app.listeners.ServiceClickListener
import app.api.ApiClient
import com.weldero.android.R
import com.weldero.android.models.OperatorList
import com.weldero.android.models.ServiceList
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.withAlpha
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout

class ECommActivity : BaseActivity() {

    var services = ArrayList<ServiceList>()
    @JvmField var operators = ArrayList<OperatorList>()
    /**
     * Backs the operator sheet's adapter. operators itself is bound to no adapter here.
     */
    @JvmField var filteredOperators = ArrayList<OperatorList>()
    /**
     * Null until something assigns an operator, so any code reading it has to handle null.
     */
    @JvmField var selectedOperator : OperatorList? = null
    lateinit var serviceAdapter : ServiceListAdapter
    lateinit var operatorAdapter : OperatorListAdapter

    companion object { const val NO_INDEX = 0 }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_comm)
        setThemeOnToolbar2("E-Commerce", findViewById<ConstraintLayout>(R.id.root))
        applyTheme(this)
        findViewById<TextInputLayout>(R.id.tilService).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilOperator).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<MaterialButton>(R.id.btnProceed).setBackgroundTintList(buttonTint())
        // Each field's error clears once the field has text. The error returns only if other code
        // sets it again.
        findViewById<AutoCompleteTextView>(R.id.etService).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilService).setErrorEnabled(false)
        }
        findViewById<AutoCompleteTextView>(R.id.etOperator).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilOperator).setErrorEnabled(false)
        }
        // Both pickers are non-focusable and clickable, so taps reach the sheet-opening listeners
        // instead of the keyboard.
        findViewById<AutoCompleteTextView>(R.id.etService).setFocusable(false)
        findViewById<AutoCompleteTextView>(R.id.etService).setClickable(true)
        findViewById<AutoCompleteTextView>(R.id.etOperator).setFocusable(false)
        findViewById<AutoCompleteTextView>(R.id.etOperator).setClickable(true)

        val serviceSheet = BottomSheetDialog(this)
        val serviceView : View = layoutInflater.inflate(R.layout.bottom_sheet, null)
        serviceSheet.setContentView(serviceView)
        serviceAdapter = ServiceListAdapter(services, ServiceClickListener(this, serviceSheet))
        serviceView.findViewById<RecyclerView>(R.id.rvBottomSheet).setLayoutManager(LinearLayoutManager(this))
        serviceView.findViewById<RecyclerView>(R.id.rvBottomSheet).setAdapter(serviceAdapter)
        // The service field and its end icon use two different listener classes, both given only
        // the sheet.
        findViewById<AutoCompleteTextView>(R.id.etService).setOnClickListener(BottomSheetShowListener(serviceSheet))
        findViewById<TextInputLayout>(R.id.tilService).setEndIconOnClickListener(BottomSheetShowClickListener(serviceSheet))

        val operatorSheet = BottomSheetDialog(this)
        val operatorView : View = layoutInflater.inflate(R.layout.bottom_sheet, null)
        operatorSheet.setContentView(operatorView)
        // The selection listener gets both the activity and the sheet, so it can update activity
        // state and close the dialog.
        operatorAdapter = OperatorListAdapter(filteredOperators, EComOperatorClickListener(this, operatorSheet))
        operatorView.findViewById<RecyclerView>(R.id.rvBottomSheet).setLayoutManager(LinearLayoutManager(this))
        operatorView.findViewById<RecyclerView>(R.id.rvBottomSheet).setAdapter(operatorAdapter)
        // Both operator openers receive the activity along with the sheet. They can therefore read
        // activity state, such as the service choice, before showing the sheet.
        findViewById<AutoCompleteTextView>(R.id.etOperator).setOnClickListener(ECommServiceClickListener(this, operatorSheet))
        findViewById<TextInputLayout>(R.id.tilOperator).setEndIconOnClickListener(ECommServiceClickListener(this, operatorSheet))

        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(ECommSubmitClickListener(this))

        // doOnSubscribe runs on the main thread during this subscribe call. Only the upstream
        // request work moves to the io scheduler.
        if (isNetworkAvailable(this, true)) {
            // subscribed on a worker scheduler, results observed on the main thread
            val d = ApiClient.getApiService().getServices().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ECommProgressHandler(this))
                .doFinally(ECommHideProgressRunnable(this))
                .subscribe(ECommServicesConsumer(this), ECommErrorHandler(this))
            compositeDisposable.add(d)
        }

        // Independent of the services request, and either may finish first. Both use
        // ECommHideProgressRunnable in doFinally and ECommErrorHandler for errors.
        if (isNetworkAvailable(this, true)) {
            val d = ApiClient.getApiService().getOperators().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ECommProgressConsumer(this))
                .doFinally(ECommHideProgressRunnable(this))
                .subscribe(ECommOperatorsHandler(this), ECommErrorHandler(this))
            compositeDisposable.add(d)
        }
    }
}
