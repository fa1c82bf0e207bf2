/*
 * Loads the postpaid operators into an operator sheet, collects the number, operator and amount,
 * and pays through one dialog that changes in place. The fields number, amount, operator and
 * operatorCode are shared state: the sheet and submit listeners receive this activity,
 * showStatusDialog(1, …) reads number, operator and amount, and pay sends number, amount and
 * operator. The calls must come in order. showStatusDialog with code 1 comes first because it
 * creates dialog and dialogView. pay comes next, and its reply calls showStatusDialog with 2 or 3
 * to show the result in that same view.
 */
package com.weldero.android.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.OperatorAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.OperatorListTypeToken
import app.listeners.PostpaidBottomSheetShowListener
import app.listeners.PostpaidErrorHandler
import app.listeners.PostpaidOperatorClickListener
import app.listeners.PostpaidPendingHandler
import app.listeners.PostpaidProgressHandler
import app.listeners.PostpaidResetDialogClickListener
import app.listeners.PostpaidSheetClickListener
import app.listeners.PostpaidSubmitClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.weldero.android.R
import com.weldero.android.models.Operator
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.hide
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.primaryTint
import com.weldero.android.utils.show
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Postpaid bill payment: number, operator from a sheet and amount, then the same confirmation dialog as prepaid. */
class PostpaidActivity : BaseActivity() {
    /**
     * The operator adapter holds this same list, so the operator load appends to it in place.
     */
    @JvmField var operators = ArrayList<Operator>()
    @JvmField var operator = ""
    @JvmField var operatorCode = ""
    @JvmField var number = ""
    @JvmField var amount = ""

    lateinit var dialog: AlertDialog
    lateinit var dialogView: View
    lateinit var operatorAdapter: OperatorAdapter

    companion object {
        const val DEFAULT_INDEX = 0
        const val INITIAL_STATE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_postpaid)
        setThemeOnToolbar2("Postpaid Bill Payment", findViewById(R.id.root))
        applyTheme(this)
        // Each listener clears its layout's error only when the text is non-empty, so emptying a
        // field does not remove an error already shown.
        findViewById<TextInputEditText>(R.id.etNumber).onTextChanged { if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilNumber).isErrorEnabled = false }
        findViewById<TextInputEditText>(R.id.etAmount).onTextChanged { if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false }
        findViewById<AutoCompleteTextView>(R.id.etOperator).onTextChanged { if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilOperator).isErrorEnabled = false }
        // Not focusable, so a tap does not open the keyboard; the click listener shows the
        // operator sheet instead.
        findViewById<AutoCompleteTextView>(R.id.etOperator).isFocusable = false
        val sheet = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        sheet.setContentView(sheetView)
        operatorAdapter = OperatorAdapter(operators, PostpaidOperatorClickListener(this, sheet))
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this)
        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = operatorAdapter
        findViewById<AutoCompleteTextView>(R.id.etOperator).setOnClickListener(PostpaidSheetClickListener(sheet))
        findViewById<TextInputLayout>(R.id.tilOperator).setEndIconOnClickListener(PostpaidBottomSheetShowListener(sheet))
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(PostpaidSubmitClick(this))
        // When there is no network, no operators are requested and the sheet stays empty.
        if (isNetworkAvailable(this, true)) compositeDisposable.add(ApiClient.getApiService().getPostpaidOperators("json", ApiConstants.getApiKey(), ApiConstants.getApiToken())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(PostpaidProgressHandler(this)).doFinally { hideProgress() }
            .subscribe({
                // On status 1, the dataList JSON array is parsed into Operator objects through the
                // type token, appended and shown. Any other status goes to showLogoutDialog with
                // the reply's isAppOut flag.
                if (it.status == 1) {
                    operators.addAll(Gson().fromJson<ArrayList<Operator>>(it.dataList.asJsonArray, OperatorListTypeToken().type))
                    operatorAdapter.notifyDataSetChanged()
                } else showLogoutDialog(it.isAppOut)
            }, PostpaidErrorHandler(this)))
    }

    // code 1 opens the dialog; 2 (paid), 3 (failed: Retry) and 4 (pending: Check Status) show the result in it
    fun showStatusDialog(code: Int, msg: String) {
        if (code == 1) {
            // Each code-1 call inflates a new view and builds a new dialog, replacing both fields;
            // later result calls draw on this latest view.
            dialogView = View.inflate(this, R.layout.dialog_recharge, null)
            dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).setBackgroundColor(primaryColor())
            dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).setTextColor(primaryTint())
            dialogView.findViewById<AppCompatTextView>(R.id.tvOperator).text = getString(R.string.recharge_for, operator)
            dialogView.findViewById<AppCompatTextView>(R.id.tvNumber).text = number
            // The amount text is parsed as a float and formatted by R.string.balance; for example,
            // "250" becomes 250.0 before formatting.
            dialogView.findViewById<AppCompatTextView>(R.id.tvAmount).text = getString(R.string.balance, amount.toFloat())
            // Not cancelable, so back and outside taps can't close it; only its buttons can.
            dialog = AlertDialog.Builder(this).setView(dialogView).setCancelable(false).create()
            dialog.show()
            // The positive button always calls pay, so when it is relabelled "Retry" later it
            // repeats the payment with the same number, amount and operator.
            dialogView.findViewById<MaterialButton>(R.id.btnPositive).setOnClickListener { pay() }
            dialogView.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(PostpaidResetDialogClickListener(this))
            // This listener stays on the negative button after it is relabelled "Close", so
            // closing after a result also empties the inputs and the three fields.
            dialogView.findViewById<MaterialButton>(R.id.btnNegative).setOnClickListener {
                for (id in intArrayOf(R.id.etNumber, R.id.etAmount, R.id.etOperator)) findViewById<TextView>(id).text = ""
                number = ""; amount = ""; operator = ""
                dialog.dismiss()
            }
            // Returns here so that the result steps below do not run on a dialog that was just
            // built.
            return
        }
        // Codes 2 to 4 reuse the view from code 1, so dialogView must already have been set by a
        // code-1 call.
        dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
        dialogView.findViewById<AppCompatImageView>(R.id.ivImage).setImageResource(
            when (code) { 2 -> R.drawable.ic_check_mark_button; 3 -> R.drawable.ic_cancel; else -> R.drawable.ic_unknown })
        dialogView.findViewById<AppCompatImageView>(R.id.ivImage).show()
        dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = msg
        // pay hid every button, so each result shows the negative button again as Close.
        dialogView.findViewById<MaterialButton>(R.id.btnNegative).show()
        dialogView.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
        // For a failure, Retry (still pay) appears, and the neutral button reappears with the
        // reset listener and the label from the layout.
        if (code == 3) {
            dialogView.findViewById<MaterialButton>(R.id.btnPositive).show()
            dialogView.findViewById<MaterialButton>(R.id.btnPositive).text = "Retry"
            dialogView.findViewById<MaterialButton>(R.id.btnNeutral).show()
        }
        // For a pending result, the neutral listener is replaced: it opens the recharge history
        // for this number and finishes this screen.
        if (code == 4) {
            dialogView.findViewById<MaterialButton>(R.id.btnNeutral).show()
            dialogView.findViewById<MaterialButton>(R.id.btnNeutral).text = "Check Status"
            dialogView.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener {
                dialog.dismiss()
                startActivity(Intent(this, RechargeHistoryActivity::class.java).putExtra("Number", number))
                finish()
            }
        }
    }

    // The bill goes through the recharge call, under the postpaid operator's name.
    fun pay() {
        dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Processing"
        dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = "Please wait..."
        // Hides the image and all three buttons so nothing can be tapped while the call runs, and
        // the dialog can't be cancelled either.
        for (id in intArrayOf(R.id.ivImage, R.id.btnPositive, R.id.btnNeutral, R.id.btnNegative)) dialogView.findViewById<View>(id).hide()
        // No doOnSubscribe or doFinally here, since the dialog's "Please wait..." text is the only
        // progress shown; the fourth argument is an empty string.
        compositeDisposable.add(ApiClient.getApiService().recharge(number, amount, operator, "")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // On status 1, code 2 shows the reply message. If the app has been logged out, the
                // logout dialog appears and the processing view stays as it is. In any other case,
                // code 3 offers Retry.
                if (it.status == 1) showStatusDialog(2, it.msg)
                else if (it.isAppOut) showLogoutDialog(true)
                else showStatusDialog(3, it.msg)
            }, PostpaidPendingHandler(this)))
    }
}
