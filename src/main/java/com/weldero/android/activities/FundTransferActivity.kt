/*
 * Lets the user pick a member and send them an amount after a transaction PIN prompt. The member
 * can come from the intent, from the first entry of the member report loaded on start, or from
 * searching the typed text. The choice lives in member, with memberId and mobile mirroring it; a
 * blank member.memID blocks the transfer button, and a failed search or an emptied field resets
 * it. Each network call runs on the io scheduler, delivers on the main thread, shows pbLoading
 * while active and is kept in compositeDisposable.
 */
package com.weldero.android.activities

import android.os.Bundle
import android.view.View
import com.weldero.android.R
import com.weldero.android.models.MemberReport
import com.weldero.android.utils.withAlpha
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.hide
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.resolveColor
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.show
import com.weldero.android.utils.hideKeyboard
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.listeners.FundTransferErrorHandler
import app.listeners.FundTransferHideProgressTask
import app.listeners.FundTransferProgressHandler
import app.listeners.FundTransferResponseHandler
import app.listeners.FundTransferSubmitClickListener
import app.api.ApiClient
import app.dialog.ApiConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_fund_transfer.*

class FundTransferActivity : BaseActivity() {

    // Search keys for the member lookup: the end-icon handler sets one of memberId and mobile and
    // blanks the other, and fetchMember sends both. @JvmField exposes them to Java callers as
    // plain fields.
    @JvmField
    var memberId = ""
    @JvmField
    var mobile = ""
    var lastSearchText = ""
    // Currently selected member. The transfer button refuses while its memID is blank, and it is
    // replaced by a fresh MemberReport() when the field is emptied or a search finds nothing or
    // fails.
    @JvmField
    var member = MemberReport()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_transfer)
        // The extra is keyed by the class name. A member passed this way takes priority, because
        // the member report loaded below only picks its first entry while member.memID is still
        // empty.
        if (intent.hasExtra(MemberReport::class.java.name)) {
            // getSerializableExtra(String) is deprecated from API 33, hence the suppression; the
            // cast throws ClassCastException if the extra holds another Serializable type.
            @Suppress("DEPRECATION")
            member = (intent.getSerializableExtra(MemberReport::class.java.name)) as MemberReport
            // The field shows the member's mobile, not the id, so a later end-icon search of this
            // text goes in as a mobile number when it is all digits.
            etMemberId.setText(member.mobile)
            memberId = member.memID
            mobile = member.mobile
            showMemberDetails()
        }
        setThemeOnToolbar1(R.string.fund_transfer)
        applyTheme(this)
        tilMemberId.setBoxStrokeColor(withAlpha(primaryColor(), 0.2f))
        tilAmount.setBoxStrokeColor(withAlpha(primaryColor(), 0.2f))
        tilConfirmAmount.setBoxStrokeColor(withAlpha(primaryColor(), 0.2f))

        btnTransfer.backgroundTintList = buttonTint()
        tilMemberId.setEndIconOnClickListener {
            // The typed text is searched as a mobile number when it is all digits, else as a member id.
            etMemberId.text.toString().trim().let { if (it.all(Char::isDigit)) { mobile = it; memberId = "" } else { memberId = it; mobile = "" } }
            // memberId and mobile are assigned above before this listener runs, so it sees the new
            // search key.
            FundTransferSubmitClickListener(this).onClick(it)
        }

        // Emptying the field hides the details panel and drops the selected member, which blocks
        // the transfer until another member is chosen; memberId keeps its value.
        etMemberId.onTextChanged {
            if (it.isNotEmpty()) {
                tilMemberId.isErrorEnabled = false
            } else {
                llDetails.hide()
                member = MemberReport()
                mobile = ""
            }
        }
        // Losing focus with a blank member field shows an inline error.
        etMemberId.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus: Boolean ->
                if (hasFocus.not()) {
                    if (etMemberId.text.toString().isBlank()) {
                        showError(tilMemberId, "Enter Member Id here")
                    }
                }
            }

        etAmount.onTextChanged {
            if (it.isNotEmpty()) {
                tilAmount.isErrorEnabled = false
            }
        }
        etConfirmAmount.onTextChanged {
            if (it.isNotEmpty()) {
                tilConfirmAmount.isErrorEnabled = false
            }
        }

        // Checks stop at the first failure, in this order: selected member, amount, confirmation,
        // then equality. The amounts are compared as trimmed text, not as numbers, so "500 "
        // matches "500" but "500.00" does not.
        btnTransfer.setOnClickListener {
            when {
                member.memID.isBlank() -> {
                    showError("Enter a valid Member Id")
                }
                etAmount.text.toString().isEmpty() -> {
                    showError(tilAmount, "Amount can't be empty")
                }
                etConfirmAmount.text.toString().isEmpty() -> {
                    showError(tilConfirmAmount, "Confirm Amount can't be empty")
                }
                etConfirmAmount.text.toString().trim() != etAmount.text.toString()
                    .trim() -> {
                    showError(tilConfirmAmount, "Amount and Confirm Amount not same")
                }
                else -> {
                    // The dialog receives member.memID, the selected member, rather than the
                    // memberId search field. The keyboard is hidden once the transfer request has
                    // been subscribed.
                    showTransferPinDialog(
                        "Continue to Transfer amount ₹ ${etAmount.text.toString()}",
                        member.memID,
                        etAmount.text.toString()
                    ) { hideKeyboard(this) }
                }
            }
        }

        // A non-empty result selects the first member only when none came with the intent.
        if (isNetworkAvailable(this, true)) {
            // doFinally hides pbLoading after success, error or disposal. A load error only shows
            // a snackbar and leaves any existing selection as it is.
            ApiClient.getApiService()
                .getMemberReport(
                    ApiConstants.getUserId(),
                    ApiConstants.getPassword(),
                    "json",
                    ApiConstants.getToken(),
                    ApiConstants.getDeviceId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { pbLoading.show() }
                .doFinally { pbLoading.hide() }
                .subscribe({ reports: MutableList<MemberReport>? ->
                    if (member.memID.isEmpty() && reports!!.isNotEmpty() && reports[0].memID.isNotEmpty()) {
                        member = reports[0]
                        etMemberId.setText(member.mobile)
                        memberId = member.memID
                        mobile = member.mobile
                        showMemberDetails()
                    }
                }) {
                    showMsg("Something went wrong. Try again later", true)
                }.also {
                    compositeDisposable.add(
                        it
                    )
                }
        }
    }

    // Looks up a member by the current memberId and mobile. The first result with a non-empty
    // memID becomes the selection, and the field is rewritten to its mobile. An empty result or a
    // request error clears the search keys, the member, both amount fields and the details panel;
    // the two cases differ only in the message shown.
    fun fetchMember() {
        if (isNetworkAvailable(this, true)) {
            ApiClient.getApiService().searchMember(
                memberId,
                mobile
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { pbLoading.show() }
                .doFinally { pbLoading.hide() }
                .subscribe({ reports: MutableList<MemberReport>? ->
                    if (reports!!.isNotEmpty() && reports[0].memID.isNotEmpty()) {
                        member = reports[0]
                        etMemberId.setText(member.mobile)
                        memberId = member.memID
                        mobile = member.mobile
                        showMemberDetails()
                    } else {
                        memberId = ""
                        mobile = ""
                        etMemberId.setText("")
                        member = MemberReport()
                        etAmount.setText("")
                        etConfirmAmount.setText("")
                        llDetails.hide()
                        showError("please enter a Valid Member Id ")
                    }
                }) {
                    memberId = ""
                    mobile = ""
                    etMemberId.setText("")
                    member = MemberReport()
                    etAmount.setText("")
                    etConfirmAmount.setText("")
                    llDetails.hide()
                    showMsg("Something went wrong. Try again later", true)
                }.also {
                    compositeDisposable.add(
                        it
                    )
                }
        }
    }

    // Fills the details panel from member; the balance is passed as the argument of the
    // R.string.balance format string.
    fun showMemberDetails() {
        llDetails.show()
        tvName.text = member.name
        tvMemberId.text = member.memID
        tvRole.text = member.post
        tvBalance.text = getString(R.string.balance, member.balance)
    }

    // Shows the error inline on one input layout, unlike the snackbar overload below.
    fun showError(til: TextInputLayout, msg: String) {
        til.error = msg
    }

    fun showError(msg: String) = showMsg(msg, true)

    // The snackbar is anchored on the window's root view, which exists even while llDetails is
    // hidden. Errors get colorRed and other messages the primary colour.
    fun showMsg(msg: String, isError: Boolean) {
        Snackbar.make(llDetails.rootView, msg, Snackbar.LENGTH_LONG)
            .setBackgroundTint(if (isError) resolveColor(R.color.colorRed) else primaryColor()).show()
    }

    /** Asks for the transaction PIN, then sends the transfer of amount to memberId; onDone runs once it is sent. */
    fun showTransferPinDialog(message: String, memberId: String, amount: String, onDone: () -> Unit) {
        // Inflated with no parent, because the dialog supplies its own container.
        val view = layoutInflater.inflate(R.layout.dialog_prompt, null)
        view.findViewById<TextInputLayout>(R.id.tilInput).hint = "Transaction PIN"
        // Gives a digits-only keyboard with masked input for the PIN.
        view.findViewById<TextInputEditText>(R.id.etInput).inputType =
            android.text.InputType.TYPE_CLASS_NUMBER or android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD
        // show() builds and displays the dialog; the reference is kept so the submit button can
        // dismiss it.
        val dialog = AlertDialog.Builder(this).setMessage(message).setView(view).show()
        view.findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener {
            val pin = view.findViewById<TextInputEditText>(R.id.etInput).text.toString()
            // An empty PIN leaves the dialog open with an inline error and sends nothing.
            if (pin.isEmpty()) {
                showError(view.findViewById(R.id.tilInput), "Enter your PIN")
                return@setOnClickListener
            }
            // The dialog closes before the request starts. Its outcome goes to
            // FundTransferResponseHandler or FundTransferErrorHandler, each given the activity.
            dialog.dismiss()
            ApiClient.getApiService()
                .transferFund(memberId, amount, pin, ApiConstants.getUserId(), ApiConstants.getToken(), ApiConstants.getDeviceId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(FundTransferProgressHandler(this))
                .doFinally(FundTransferHideProgressTask(this))
                .subscribe(FundTransferResponseHandler(this), FundTransferErrorHandler(this))
                .also { compositeDisposable.add(it) }
            // onDone runs on the main thread right after subscribing, without waiting for the
            // server's answer.
            onDone()
        }
    }

    companion object {
        const val FLAG_NONE = 0
    }

}
