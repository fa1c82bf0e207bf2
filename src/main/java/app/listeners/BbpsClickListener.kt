/*
 * Runs the bill payment screen's single button as a two-step flow chosen by the activity's
 * billFetched flag. Before a bill is fetched, it checks the category, the biller and each dynamic
 * input field, turns the inputs into a JSON string and requests the bill. After that, it sends the
 * entered amount, the fetched bill's fields and the same input string to pay. Both requests run on
 * the IO scheduler and report on the main thread. Each shows progress on subscribe, hides it in
 * doFinally, and is added to the activity's compositeDisposable. All state it reads and writes
 * lives on the activity.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import com.weldero.android.R
import com.weldero.android.activities.BBPSActivity
import com.weldero.android.models.InputObject
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.hideKeyboard
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiClient
import app.dialog.ApiConstants

class BbpsClickListener(private val activity: BBPSActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.run {
            if (billFetched) {
                // Bill already fetched: submit the payment
                billAmount = findViewById<TextInputEditText>(R.id.etFinalBill).text.toString().trim()
                // An empty amount only sets the field error. If the network check fails, nothing
                // is sent.
                if (billAmount.isNotEmpty()) {
                    if (isNetworkAvailable(activity, true)) {
                        // billInputs is the string built in the fetch step, so the payment carries
                        // exactly the inputs the bill was fetched with. doFinally hides progress
                        // after success, error or disposal.
                        compositeDisposable.add(ApiClient.getApiService().payBill(
                            fetchedBill.firstInput, billAmount, billInputs, fetchedBill.odr,
                            fetchedBill.postdata1, fetchedBill.postdata2,
                            ApiConstants.getUserId(), ApiConstants.getToken(), "json",
                            ApiConstants.getDeviceId(), ApiConstants.deviceToken()
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(BbpsProgressHandler(activity))
                            .doFinally(BbpsHideProgressTask(activity))
                            .subscribe(BbpsPaymentResultHandler(activity), BBPSErrorHandler(activity)))
                    }
                } else {
                    findViewById<TextInputLayout>(R.id.tilFinalBill).error = "Please Enter Amount"
                }
            } else {
                // Validate the biller inputs, then fetch the bill
                hideKeyboard(this)
                val categoryName = findViewById<AutoCompleteTextView>(R.id.etBillerCategory).text.toString()
                val billerName = findViewById<AutoCompleteTextView>(R.id.etBillerName).text.toString()
                // proceed becomes true only when every custom field passes or there are no fields.
                // Any validation error or a failed network check stops the fetch.
                var proceed = false
                if (isNetworkAvailable(activity, true)) {
                    if (categoryName.isEmpty()) {
                        findViewById<TextInputLayout>(R.id.tilBillerCategory).error = "Please Select Biller Category"
                    } else if (billerName.isEmpty()) {
                        findViewById<TextInputLayout>(R.id.tilBillerName).error = "Please Select Biller Name"
                    } else {
                        // Cleared first so that a retry after a failed validation does not keep
                        // inputs from the earlier attempt.
                        fetchBillInputObjects.clear()
                        val editTextsCount = findViewById<LinearLayout>(R.id.llCustomViews).childCount
                        if (editTextsCount > 0) {
                            var x = 0
                            // x++ compares before incrementing, so the body sees x = 1 to
                            // editTextsCount and uses index x - 1.
                            while (x++ < editTextsCount) {
                                val view1 = findViewById<LinearLayout>(R.id.llCustomViews).getChildAt(x - 1) as TextInputLayout
                                val editText = view1.editText as TextInputEditText
                                // Relies on billerInputParams matching the child views one to one
                                // and in the same order.
                                val billerInputParam = selectedCategory.billerInputParams[x - 1]
                                val param = editText.text.toString().trim()
                                if (param.isEmpty()) {
                                    view1.error = "Please enter ${billerInputParam.paramName}"
                                    break
                                } else if (param.length < billerInputParam.minLength.toInt() || param.length > billerInputParam.maxLength.toInt()) {
                                    view1.error = "Please enter valid ${billerInputParam.paramName}"
                                    break
                                }
                                fetchBillInputObjects.add(InputObject(billerInputParam.paramName, param))
                                // Reached on the last field only when no break happened. For
                                // example, with three fields and the second one empty, the loop
                                // breaks at x = 2 and proceed stays false.
                                if (x == editTextsCount) {
                                    proceed = true
                                }
                            }
                        } else {
                            // A biller with no input fields is fetched with an empty list, which
                            // serializes to [].
                            proceed = true
                        }
                    }
                }
                if (proceed) {
                    // Stored on the activity so the payment branch can send the same value later.
                    billInputs = Gson().toJsonTree(fetchBillInputObjects).asJsonArray.toString()
                    if (isNetworkAvailable(activity, true)) {
                        compositeDisposable.add(ApiClient.getApiService().fetchBill(selectedCategory.billerId, billInputs,
                            ApiConstants.getUserId(), ApiConstants.getToken(), "json",
                            ApiConstants.getDeviceId(), ApiConstants.deviceToken())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(BBPSProgressListener(activity))
                            .doFinally(BbpsHideProgressTask2(activity))
                            .subscribe(BillFetchedObserver(activity), BBPSThrowableHandler(activity)))
                    }
                }
            }
        }
    }
}
