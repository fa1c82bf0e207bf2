package com.weldero.android.activities

import android.os.Bundle
import android.view.View
import com.weldero.android.R
import com.weldero.android.models.MemberReport
import com.weldero.android.utils.alpha
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.hide
import com.weldero.android.utils.isConnected
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.setBoxStrokeColor
import com.weldero.android.utils.setupWindow
import com.weldero.android.utils.show
import app.api.ApiClient
import app.dialog.ApiConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_fund_transfer.*

class FundTransferActivity : BaseActivity() {

    // memberId and mobile are what fetchMember sends to searchMember. They are refreshed from each
    // member that is accepted and cleared when a search finds nothing or fails.
    var memberId = ""
    var mobile = ""
    var lastSearchText = ""
    var member = MemberReport()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_transfer)
        // A member passed in under the MemberReport class name is shown at once. It can be
        // replaced later by the getMemberReport result below.
        if (intent.hasExtra(MemberReport::class.java.name)) {
            @Suppress("DEPRECATION")
            member = (intent.getSerializableExtra(MemberReport::class.java.name)) as MemberReport
            etMemberId.setText(member.mobile)
            memberId = member.memID
            mobile = member.mobile
            showMemberDetails()
        }
        setThemeOnToolbar1(R.string.fund_transfer)
        setupWindow()
        tilMemberId.setBoxStrokeColor(primaryColor().alpha(0.2f))
        tilAmount.setBoxStrokeColor(primaryColor().alpha(0.2f))
        tilConfirmAmount.setBoxStrokeColor(primaryColor().alpha(0.2f))

        btnTransfer.backgroundTintList = buttonTint()
        tilMemberId.setEndIconOnClickListener { fetchMember() }

        // Emptying the field drops the selected member and mobile, so the transfer check fails
        // until a member is set again. memberId is kept.
        etMemberId.onTextChanged {
            if (it.isNotEmpty()) {
                tilMemberId.isErrorEnabled = false
            } else {
                llDetails.hide()
                member = MemberReport()
                mobile = ""
            }
        }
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

        // Checks run in order, and only the first failure is shown. The amounts are compared as
        // trimmed text, so "100" and "100.0" count as different.
        btnTransfer.setOnClickListener {
            when {
                // This tests the selected member, not the typed text. A member is set only by the
                // intent extra or a lookup that returns a non-empty memID.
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
                    showTransferPinDialog(
                        "Continue to Transfer amount ₹ ${etAmount.text.toString()}",
                        member.memID,
                        etAmount.text.toString()
                    ) { showMsg(",", true) }
                }
            }
        }

        // A non-empty result replaces any member taken from the intent, because this response
        // arrives after onCreate has already applied the extra.
        if (isConnected(true)) {
            ApiClient.getApi()
                .getMemberReport(
                    ApiConstants.loginId(),
                    ApiConstants.loginPassword(),
                    "json",
                    ApiConstants.accessToken(),
                    ApiConstants.deviceId()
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
                    }
                }) {
                    // A failure here keeps whatever member is already selected.
                    showMsg("Something went wrong. Try again later", true)
                }.also {
                    compositeDisposable.add(
                        it
                    )
                }
        }
    }

    // The search uses the stored memberId and mobile, not the current text of etMemberId.
    fun fetchMember() {
        if (isConnected(true)) {
            ApiClient.getApi().searchMember(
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
                        // Setting empty text also runs the field's empty-text branch.
                        etMemberId.setText("")
                        member = MemberReport()
                        etAmount.setText("")
                        etConfirmAmount.setText("")
                        llDetails.hide()
                        showError("please enter a Valid Member Id ")
                    }
                }) {
                    // A failed request clears the same state as an empty result but shows a
                    // generic message.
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

    fun showMemberDetails() {
        llDetails.show()
        tvName.text = member.name
        tvMemberId.text = member.memID
        tvRole.text = member.post
        // The balance is formatted through the R.string.balance template.
        tvBalance.text = getString(R.string.balance, member.balance)
    }

}
