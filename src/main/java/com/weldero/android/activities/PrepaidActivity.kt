/*
 * Runs a prepaid recharge screen where the user enters a phone number, an amount and an operator,
 * and then follows an order through a status dialog. At creation it fetches the operator list
 * through ApiClient into a bottom sheet, and each time the number reaches ten characters it sends
 * a single operator lookup. Every RxJava call runs on the io scheduler, delivers on the main
 * thread and is held in compositeDisposable. The many listener classes are given this activity and
 * share its public fields, so the number, amount and operator they see are whatever the fields and
 * dialog hold at that moment. Contact and amount choices come back through onActivityResult and
 * refill the input fields.
 */
package com.weldero.android.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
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
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.show
import com.weldero.android.utils.primaryTint
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.withAlpha
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.adapter.OperatorAdapter
import app.dialog.ApiConstants
import app.mobile.core.listeners.PrepaidBestOfferClickListener
import app.listeners.PrepaidClearClick
import app.mobile.core.listeners.PrepaidContactPickListener
import app.listeners.PrepaidDialogDismissListener
import app.listeners.PrepaidErrorCallback
import app.listeners.PrepaidErrorHandler
import app.listeners.PrepaidHistoryClickListener
import app.mobile.core.listeners.PrepaidLookupErrorConsumer
import app.listeners.PrepaidOperatorCallback
import app.listeners.PrepaidOperatorClickListener
import app.mobile.core.listeners.PrepaidOperatorsCallback
import app.listeners.PrepaidPlansClickListener
import app.mobile.core.listeners.PrepaidProceedClickListener
import app.listeners.PrepaidProcessingClickListener
import app.listeners.PrepaidProgressConsumer
import app.listeners.PrepaidProgressHandler
import app.listeners.ShowBottomSheetClickListener
import app.api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class PrepaidActivity : BaseActivity() {
    /**
     * Backing list for the operator bottom sheet; onCreate hands this same instance to
     * OperatorAdapter.
     */
    var operators = ArrayList<Operator>()
    @JvmField var phoneNumber = ""
    @JvmField var amount = ""
    @JvmField var operator = ""
    @JvmField var circle = ""
    var offerCode = ""

    lateinit var dialog: AlertDialog
    lateinit var operatorAdapter: OperatorAdapter
    lateinit var dialogView: View

    companion object {
        const val initialMode = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid)
        setThemeOnToolbar2("Prepaid Recharge", findViewById<ConstraintLayout>(R.id.root))
        applyTheme(this)
        findViewById<TextInputLayout>(R.id.tilNumber).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilAmount).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilOperator).setBoxColor(withAlpha(primaryColor(), 0.2f))
        findViewById<MaterialButton>(R.id.btnProceed).setBackgroundTintList(buttonTint())
        findViewById<TextInputLayout>(R.id.tilNumber).setEndIconOnClickListener(PrepaidContactPickListener(this))
        // Runs on every edit: it stores the text as phoneNumber and clears the number error once
        // the field is non-empty.
        findViewById<TextInputEditText>(R.id.etNumber).onTextChanged { phoneNumber = it; if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilNumber).isErrorEnabled = false
            // The lookup fires only when the length is exactly 10 and the network is up, so typing
            // "98765432101" sends nothing, and deleting back to ten characters sends a fresh
            // request.
            if (it.length == 10 && isNetworkAvailable(this)) {
                compositeDisposable.add(ApiClient.getApiService().lookupOperator(phoneNumber, "YOUR_API_KEY")
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(PrepaidProgressConsumer(this)).doOnError(PrepaidLookupErrorConsumer(this))
                    .subscribe(PrepaidOperatorCallback(this), PrepaidErrorCallback(this)))
            }
            // Called on every edit, so the plans and offers row hides again as soon as the number
            // stops meeting the rule in updateOffersVisibility.
            updateOffersVisibility()
        }
        findViewById<TextInputEditText>(R.id.etAmount).onTextChanged { if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false }
        findViewById<AutoCompleteTextView>(R.id.etOperator).onTextChanged { if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilOperator).isErrorEnabled = false }
        // With focus off, tapping the operator field opens no keyboard; the click listener set
        // below opens the bottom sheet instead.
        findViewById<AutoCompleteTextView>(R.id.etOperator).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etOperator).isClickable = true
        // One sheet is shared by the field click, the end icon and the operator item listener, so
        // whichever opens it, the same list appears.
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(bottomSheetView)
        operatorAdapter = OperatorAdapter(operators, PrepaidOperatorClickListener(this, bottomSheetDialog))
        bottomSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        bottomSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = operatorAdapter
        findViewById<AutoCompleteTextView>(R.id.etOperator).setOnClickListener(ShowBottomSheetClickListener(bottomSheetDialog))
        findViewById<TextInputLayout>(R.id.tilOperator).setEndIconOnClickListener(ShowBottomSheetClickListener(bottomSheetDialog))
        findViewById<AppCompatTextView>(R.id.tvPlans).setOnClickListener(PrepaidPlansClickListener(this))
        findViewById<AppCompatTextView>(R.id.tvBestOffer).setOnClickListener(PrepaidBestOfferClickListener(this))
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(PrepaidProceedClickListener(this))
        // Operators are requested once per onCreate; the progress handler runs on subscribe and
        // errors go to both the doOnError consumer and the subscribe error handler.
        if (isNetworkAvailable(this, true)) compositeDisposable.add(ApiClient.getApiService().fetchOperators("json", ApiConstants.getApiKey(),
            ApiConstants.getApiToken()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(PrepaidProgressHandler(this)).doOnError(PrepaidLookupErrorConsumer(this))
            .subscribe(PrepaidOperatorsCallback(this), PrepaidErrorHandler(this)))
    }

    // code 1 opens the dialog; 2, 3 and 4 show the order result in it
    fun showStatusDialog(code: Int, msg: String) {
        // Codes 2, 3 and 4 read dialogView, which is assigned only in case 1, so case 1 must have
        // run first on this activity; any other code does nothing.
        when (code) {
            1 -> {
                val builder = AlertDialog.Builder(this)
                dialogView = View.inflate(this, R.layout.dialog_recharge, null)
                builder.setView(dialogView)
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader)
                    .setBackgroundColor(primaryColor())
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).setTextColor(primaryTint())
                dialogView.findViewById<AppCompatTextView>(R.id.tvOperator)
                    .setText(getString(R.string.recharge_for, operator))
                dialogView.findViewById<AppCompatTextView>(R.id.tvNumber).text = phoneNumber
                dialogView.findViewById<AppCompatTextView>(R.id.tvAmount)
                    .setText(getString(R.string.balance, amount.toFloat()))
                dialogView.findViewById<ProgressBar>(R.id.progressBar)
                    .indeterminateTintList = ColorStateList.valueOf(withAlpha(Color.parseColor(ApiConstants.themeColor()), 0.6f))
                // Not cancelable, so the dialog closes only through its buttons' listeners.
                builder.setCancelable(false)
                dialog = builder.create()
                dialog.show()
                // Listeners are attached after show(); the positive button keeps
                // PrepaidProcessingClickListener in case 3, where it is relabelled Retry.
                dialogView.findViewById<MaterialButton>(R.id.btnPositive).setOnClickListener(PrepaidProcessingClickListener(this))
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(PrepaidDialogDismissListener(this))
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).setOnClickListener(PrepaidClearClick(this))
            }
            // Success: shows the check mark and message and relabels the negative button Close,
            // which still runs PrepaidClearClick from case 1.
            2 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_check_mark_button))
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = msg
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
            // Failure: brings back all three buttons so the user can retry with the same listener,
            // use the neutral button or close.
            3 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_cancel))
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = msg
                dialogView.findViewById<MaterialButton>(R.id.btnPositive).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).show()
                dialogView.findViewById<MaterialButton>(R.id.btnPositive).text = "Retry"
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
            // Unknown outcome: the neutral button loses its dismiss listener and opens history
            // through PrepaidHistoryClickListener instead.
            4 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_unknown))
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = msg
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).text = "Check Status"
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(PrepaidHistoryClickListener(this))
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
        }
    }

    fun updateOffersVisibility() {
        // Shown only for ten characters whose first digit is above 5 and an operator that is
        // already set; for example "9876543210" with an operator gives 9 > 5 and shows the row,
        // while "4876543210" leaves it INVISIBLE, which still reserves its space.
        if (phoneNumber.length == 10 && phoneNumber.take(1).toInt() > 5 && operator.isNotEmpty()) findViewById<LinearLayout>(R.id.llPlansOffers).show()
        else findViewById<LinearLayout>(R.id.llPlansOffers).visibility = View.INVISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // For request 101 the data URI is queried for its phone number column, and the
                // first row is read.
                101 -> if (data != null) {
                    try {
                        // A null URI or cursor throws here; the catch prints the trace and leaves
                        // the number field unchanged.
                        val contactUri: Uri = data.data!!
                        val cursor: Cursor = contentResolver.query(contactUri, null, null, null, null)!!
                        cursor.moveToFirst()
                        val column: Int = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        var number: String = cursor.getString(column)
                        cursor.close()
                        // Strips every whitespace character, so "+91 98765 43210" becomes
                        // "+919876543210".
                        number = Pattern.compile("\\s").matcher(number).replaceAll("")
                        // The leading "+91" is removed, turning "+919876543210" into "9876543210";
                        // numbers without that prefix are copied as they are.
                        if (number.startsWith("+91")) findViewById<TextInputEditText>(R.id.etNumber).setText(number.removePrefix("+91"))
                        else findViewById<TextInputEditText>(R.id.etNumber).setText(number)
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                    }
                }
                // For request 201 the "Amount" extra fills the amount field; with no data or no
                // extra the text becomes null, which clears the field.
                201 -> findViewById<TextInputEditText>(R.id.etAmount).setText(data?.getStringExtra("Amount"))
            }
        }
    }
}
