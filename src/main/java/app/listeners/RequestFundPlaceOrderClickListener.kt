/*
 * Checks the fund request form and submits it. Each tap re-reads the text fields into
 * RequestFundActivity and finds the first empty or invalid value in a fixed order. That field's
 * layout shows the message. Only when every check passes and the network is up is the request
 * sent, on the IO scheduler with results on the main thread. RequestFundProgressListener and
 * RequestFundHideProgressAction bracket the request, and the subscription joins the activity's
 * CompositeDisposable.
 */
package app.listeners

import android.view.View
import android.widget.LinearLayout
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.activities.RequestFundActivity
import com.weldero.android.utils.isNetworkAvailable
import app.api.ApiClient
import app.dialog.ApiConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Reads the form into the activity's fields, shows the first missing one as a field error, and
 * otherwise places the fund request. The manual bank fields count only when the upline has no banks.
 */
class RequestFundPlaceOrderClickListener(private val activity: RequestFundActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.apply {
            // Manual entry is decided by whether the bank detail block is visible, so the layout's
            // current state picks which checks apply.
            val manual = findViewById<LinearLayout>(R.id.llBankDetail).visibility == View.VISIBLE
            // When the block is hidden, bankName, bankBranch and payerAccount keep whatever values
            // the activity already holds, and those values are sent.
            if (manual) {
                bankName = text(R.id.etBankName)
                bankBranch = text(R.id.etBankBranch)
                payerAccount = text(R.id.etPayerAccount)
            }
            amount = text(R.id.etAmount)
            refNo = text(R.id.etRefNo)
            remark = text(R.id.etRemark)
            // when stops at the first true branch, so one tap shows at most one error. The amount
            // is parsed as an Int: "500" passes, while "0", "-5", "12.5" and "abc" all become 0 or
            // less through toIntOrNull ?: 0 and show "Enter amount".
            when {
                paymentMode.isEmpty() -> error(R.id.tilRequestTo, "Please select from options")
                bankId.isEmpty() -> error(R.id.tilPaymentMode, "Please select payment mode")
                !manual && requestTo.isEmpty() -> error(R.id.tilBank, "Please select bank")
                manual && bankName.isEmpty() -> error(R.id.tilBankName, "Enter bank name")
                manual && bankBranch.isEmpty() -> error(R.id.tilBankBranch, "Enter bank branch")
                manual && payerAccount.isEmpty() -> error(R.id.tilPayerAccount, "Enter payer account")
                (amount.toIntOrNull() ?: 0) <= 0 -> error(R.id.tilAmount, "Enter amount")
                selectedDate.isEmpty() -> error(R.id.tilDate, "Select deposit date")
                refNo.isEmpty() -> error(R.id.tilRefNo, "Enter reference number")
                remark.isEmpty() -> error(R.id.tilRemark, "Enter remark")
                // If the network check fails, no branch runs and no request is made.
                isNetworkAvailable(this, true) -> ApiClient.getApiService().submitFundRequest(
                    paymentMode, bankId, requestTo, bankName, bankBranch, accountNo, payerAccount,
                    amount, selectedDate, refNo, remark,
                    ApiConstants.getToken(), ApiConstants.deviceToken(), ApiConstants.getAppVersion(), ApiConstants.platform()
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(RequestFundProgressListener(this))
                    .doFinally(RequestFundHideProgressAction(this))
                    .subscribe(RequestFundResponseConsumer(this), RequestFundErrorHandler(this))
                    .also { compositeDisposable.add(it) }
            }
        }
    }

    /**
     * The text is trimmed, so a field holding only spaces counts as empty.
     */
    private fun text(id: Int) = activity.findViewById<TextInputEditText>(id).text.toString().trim()

    /**
     * Only sets this field's message. Errors shown on other fields by earlier taps stay in place.
     */
    private fun error(id: Int, msg: String) {
        activity.findViewById<TextInputLayout>(id).error = msg
    }
}
