/*
 * Runs a DTH recharge form in which the user enters a subscriber number, picks an operator from a
 * bottom sheet and sets an amount, while a status dialog reports the recharge stages. onCreate
 * themes the fields, backs the operator sheet with an adapter over the operators list, and loads
 * that list once if the network is available. The number, amount and operatorName fields are the
 * shared state read by the listener classes and by showStatusDialog. A coroutine lookup restarts
 * whenever the number has at least seven characters.
 */
package com.weldero.android.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import com.weldero.android.models.Operator
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.primaryTint
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.withAlpha
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.hide
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.show
import com.weldero.android.utils.setBoxColor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.adapter.OperatorAdapter
import app.listeners.DTHOperatorClickListener
import app.listeners.DTHHideProgressRunnable
import app.listeners.DTHPlansOpenListener
import app.listeners.DthDialogDismissClickListener
import app.listeners.DthDismissClickListener
import app.listeners.DthErrorHandler
import app.listeners.DthOperatorsCallback
import app.listeners.DthProgressConsumer
import app.listeners.DthRechargeClickListener
import app.listeners.ProceedClickListener
import app.listeners.RechargeCancelListener
import app.listeners.RechargeConfirmListener
import app.listeners.ShowBottomSheetClickListener
import app.listeners.dthOnCreateCoroutine
import app.dialog.ApiConstants
import app.api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DTHActivity : BaseActivity() {
    lateinit var operatorAdapter: OperatorAdapter
    /**
     * Unlike the operator sheet, this sheet is built in onCreate from bottom_sheet_customer_info
     * and kept as a field, so code holding the activity can reach it later.
     */
    lateinit var customerInfoSheet: BottomSheetDialog
    lateinit var customerInfoView: View
    @JvmField
    var operators = ArrayList<Operator>()
    /**
     * rechargeDialog and dialogView are assigned only by showStatusDialog(1). Reading either one
     * before that call throws UninitializedPropertyAccessException.
     */
    lateinit var rechargeDialog: AlertDialog
    lateinit var dialogView: View
    @JvmField
    var number = ""
    @JvmField
    var amount = ""
    @JvmField
    var operatorName = ""
    var operatorCode: String = ""
    /**
     * Holds the most recent operator lookup so the next keystroke can cancel it. It stays null
     * until the number first reaches seven characters.
     */
    var lookupJob: Job? = null

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dth)
        val root = findViewById<ConstraintLayout>(R.id.root)
        setThemeOnToolbar2("DTH Recharge", root)
        applyTheme(this)

        findViewById<TextInputLayout>(R.id.tilNumber).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilAmount).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilOperator).setBoxColor(
            withAlpha(
                primaryColor(),
                0.2f
            )
        )
        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = buttonTint()

        // Making the operator field unfocusable keeps the keyboard from opening on it. Keeping it
        // clickable lets a tap still reach its click listener.
        findViewById<AutoCompleteTextView>(R.id.etOperator).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etOperator).isClickable = true
        // The operator sheet is a local variable, so only the adapter's item listener and the two
        // ShowBottomSheetClickListener instances hold a reference to it.
        val bottomSheetDialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(view)

        operatorAdapter =
            OperatorAdapter(
                operators,
                DTHOperatorClickListener(
                    this,
                    bottomSheetDialog
                )
            )
        view.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = operatorAdapter

        findViewById<TextInputEditText>(R.id.etNumber).onTextChanged { it ->
            if (it.isNotEmpty())
                findViewById<TextInputLayout>(R.id.tilNumber).isErrorEnabled = false
            // The text is stored before updatePlansVisibility runs, because that method reads
            // this.number rather than the new text.
            this.number = it
            updatePlansVisibility()

            // Any change that leaves seven or more characters cancels the previous job and
            // launches a new one. Typing 1234567 and then 8 starts two lookups and cancels the
            // first. Cancellation only takes effect at the job's suspension points. Deleting back
            // below seven characters launches nothing and leaves a running job alone.
            if (it.length >= 7) {
                // Cancel any previous job
                lookupJob?.cancel()
                // Each launch uses a fresh CoroutineScope on Dispatchers.Default, so the work runs
                // off the main thread. Launches are linked only through lookupJob, and any view
                // updates inside the job need a switch to the main thread.
                lookupJob = CoroutineScope(Dispatchers.Default).launch {
                    dthOnCreateCoroutine(this@DTHActivity)
                }
            }
        }

        findViewById<TextInputEditText>(R.id.etAmount).onTextChanged {
            if (it.isNotEmpty())
                findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false
        }

        findViewById<AutoCompleteTextView>(R.id.etOperator).onTextChanged {
            if (it.isNotEmpty())
                findViewById<TextInputLayout>(R.id.tilOperator).isErrorEnabled = false
        }

        // The field and the end icon of tilOperator both get listeners bound to the same operator
        // sheet.
        findViewById<AutoCompleteTextView>(R.id.etOperator).setOnClickListener(
            ShowBottomSheetClickListener(
                bottomSheetDialog
            )
        )
        findViewById<AppCompatTextView>(R.id.tvPlans).setOnClickListener(DTHPlansOpenListener(this))
        findViewById<TextInputLayout>(R.id.tilOperator).setEndIconOnClickListener(
            ShowBottomSheetClickListener(
                bottomSheetDialog
            )
        )

        customerInfoSheet = BottomSheetDialog(this)
        customerInfoView =
            layoutInflater.inflate(R.layout.bottom_sheet_customer_info, null)
        customerInfoSheet.setContentView(customerInfoView)

        findViewById<AppCompatTextView>(R.id.tvInfo).setOnClickListener(
            DthRechargeClickListener(
                this
            )
        )
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(ProceedClickListener(this))

        // Operators load once per onCreate. doOnSubscribe sits below subscribeOn, so it fires on
        // the main thread. doFinally follows either success or error, and DthOperatorsCallback
        // receives results on the main thread.
        if (isNetworkAvailable(this, true)) {
            compositeDisposable.add(
                ApiClient.getApiService().getDthOperators(
                    "json",
                    ApiConstants.lang(),
                    ApiConstants.platform()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(DthProgressConsumer(this))
                    .doFinally(
                        DTHHideProgressRunnable(
                            this
                        )
                    )
                    .subscribe(DthOperatorsCallback(this), DthErrorHandler(this))
            )
        }
    }

    /**
     * status picks a stage. Status 1 inflates and shows a non-cancelable dialog and binds its
     * three buttons. Statuses 2 (check-mark icon), 3 (cancel icon with Retry) and 4 (unknown icon
     * with Check Status) restyle that same dialogView in place, and any other value does nothing.
     * Statuses 2 to 4 only show buttons and set text and never hide any, so each button keeps the
     * visibility it already had. msg is read only by statuses 2 to 4.
     */
    fun showStatusDialog(status: Int, msg: String) {
        when (status) {
            1 -> {
                val builder = AlertDialog.Builder(this)
                dialogView =
                    View.inflate(this, R.layout.dialog_recharge, null)
                builder.setView(dialogView)
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader)
                    .setBackgroundColor(primaryColor())
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader)
                    .setTextColor(primaryTint())
                dialogView.findViewById<AppCompatTextView>(R.id.tvOperator).text =
                    getString(R.string.recharge_for, operatorName)
                dialogView.findViewById<AppCompatTextView>(R.id.tvNumber).text =
                    number
                // amount must be text that toFloat accepts; for example, 199 gives 199.0f. Empty
                // or non-numeric text throws NumberFormatException here, before the dialog is
                // created.
                dialogView.findViewById<AppCompatTextView>(R.id.tvAmount).text =
                    getString(R.string.balance, amount.toFloat())
                // ApiConstants.themeColor must return a string that Color.parseColor accepts, such
                // as #RRGGBB; otherwise this line throws IllegalArgumentException.
                dialogView.findViewById<ProgressBar>(R.id.progressBar).indeterminateTintList =
                    ColorStateList.valueOf(
                        withAlpha(Color.parseColor(ApiConstants.themeColor()), 0.6f)
                    )
                // Because the dialog is not cancelable, back presses and outside taps leave it
                // open, and only its buttons can act on it.
                builder.setCancelable(false)
                rechargeDialog = builder.create()
                rechargeDialog.show()
                dialogView.findViewById<MaterialButton>(R.id.btnPositive)
                    .setOnClickListener(
                        RechargeConfirmListener(
                            this
                        )
                    )
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral)
                    .setOnClickListener(
                        DthDismissClickListener(
                            this
                        )
                    )
                dialogView.findViewById<MaterialButton>(R.id.btnNegative)
                    .setOnClickListener(
                        RechargeCancelListener(
                            this
                        )
                    )

                return
            }
            2 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text =
                    "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(
                        AppCompatResources.getDrawable(this, R.drawable.ic_check_mark_button)
                    )
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage)
                    .show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg)
                    .text = msg
                dialogView.findViewById<MaterialButton>(R.id.btnNegative)
                    .show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative)
                    .text = "Close"
            }
            3 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text =
                    "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(
                        AppCompatResources.getDrawable(this, R.drawable.ic_cancel)
                    )
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage)
                    .show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg)
                    .text = msg
                dialogView.findViewById<MaterialButton>(R.id.btnPositive)
                    .show()
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral)
                    .show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative)
                    .show()
                // Retry keeps the RechargeConfirmListener bound at status 1, so it repeats the
                // positive-button action.
                dialogView.findViewById<MaterialButton>(R.id.btnPositive)
                    .text = "Retry"
                dialogView.findViewById<MaterialButton>(R.id.btnNegative)
                    .text = "Close"
            }
            4 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text =
                    "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_unknown))
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage)
                    .show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg)
                    .text = msg
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral)
                    .show()
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral)
                    .text = "Check Status"
                // This replaces the DthDismissClickListener bound at status 1, so from status 4 on
                // the neutral button runs DthDialogDismissClickListener instead.
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral)
                    .setOnClickListener(
                        DthDialogDismissClickListener(
                            this
                        )
                    )
                dialogView.findViewById<MaterialButton>(R.id.btnNegative)
                    .show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative)
                    .text = "Close"
            }
        }
    }

    /**
     * tvInfo and tvPlans show only when the number has at least five characters and an operator
     * name is set. For example, 12345 with an empty operatorName hides them. Setting any name
     * shows them, but only once this method runs again, because it reads the fields at call time.
     */
    fun updatePlansVisibility() {
        if (number.length >= 5 && operatorName.isNotEmpty()) {
            findViewById<AppCompatTextView>(R.id.tvInfo).show()
            findViewById<AppCompatTextView>(R.id.tvPlans).show()
        } else {
            findViewById<AppCompatTextView>(R.id.tvInfo).hide()
            findViewById<AppCompatTextView>(R.id.tvPlans).hide()
        }
    }

    /**
     * Only RESULT_OK with request code 201 is handled. In that case the Amount extra is written
     * into etAmount, which runs its text watcher. A null intent or a missing extra leaves the
     * field empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                201 -> {
                    findViewById<TextInputEditText>(R.id.etAmount).setText(data?.getStringExtra("Amount"))
                }
            }
        }
    }
}
