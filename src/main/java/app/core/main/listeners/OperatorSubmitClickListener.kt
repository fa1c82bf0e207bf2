/*
 * Validates the order form and places the order as a multipart request. The checks run in a fixed
 * order, and only the first failure gets an error or a snackbar. Once every check passes and the
 * network is up, the activity's jsonDataList is rebuilt from the custom fields. Email and mobile
 * are copied into placeOrder. The order JSON, field JSON, every selected file and the session
 * values are sent on the I/O scheduler. The operator progress, hide and response handlers are
 * wired around that call.
 */
package app.core.main.listeners

import android.util.Patterns
import android.view.View
import androidx.core.view.children
import androidx.core.view.isVisible
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.OperatorErrorConsumer
import app.listeners.OperatorHideProgressAction
import app.listeners.OperatorProgressHandler
import app.listeners.OperatorResponseConsumer
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.weldero.android.R
import com.weldero.android.activities.OperatorActivity
import com.weldero.android.models.JSONData
import com.weldero.android.utils.hideKeyboard
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.showSnackbar
import com.weldero.android.utils.toRequestBody
import com.weldero.android.utils.toRequestBodyFile
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_operator.*

/**
 * Checks the order form (the product's own fields, amount, e-mail and mobile where shown, a file
 * for every file row) and places the order with its inputs and files; the first failed check is
 * marked and nothing is sent.
 */
class OperatorSubmitClickListener(private val activity: OperatorActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.apply {
            hideKeyboard(this)
            // Every child of llCustomViews is cast to TextInputLayout, so that container may hold
            // only such layouts. Each layout must also have an edit text, or the !! throws.
            val fields = llCustomViews.children.map { it as TextInputLayout }.toList()
            val emptyField = fields.firstOrNull { it.editText!!.text.isNullOrEmpty() }
            // A file row counts as missing when no imageDataList entry's tag equals that row's
            // tvFile text. For example, rows "PAN" and "Photo" with tags ["PAN"] give "Photo", and
            // the snackbar then says "Please select Photo".
            val missingFile = llCustomFilesView.children.map { it.findViewById<MaterialTextView>(R.id.tvFile).text.toString() }
                .firstOrNull { name -> imageDataList.none { it.tag == name } }
            when {
                emptyField != null -> emptyField.error = "Please enter ${emptyField.hint}"
                etAmount.text.isNullOrEmpty() -> tilAmount.error = "Please enter amount"
                // Email and mobile are checked only while their layouts are visible. A hidden
                // field never blocks the order.
                tilEmail.isVisible && !Patterns.EMAIL_ADDRESS.matcher(etEmail.text.toString()).matches() ->
                    tilEmail.error = "Please enter valid email"
                // The mobile check counts characters and does not check digits: any 10-character
                // text passes.
                tilMobile.isVisible && etMobile.text.toString().length != 10 -> tilMobile.error = "Please enter valid mobile number"
                missingFile != null -> root.showSnackbar("Please select $missingFile")
                // The network is checked last, so a form that fails validation reports its field
                // error even when offline.
                isNetworkAvailable(this, true) -> {
                    // The list is cleared first so that repeated submits do not send duplicate
                    // field entries.
                    jsonDataList.clear()
                    // Each field's hint becomes its key and the typed text its value. The hint is
                    // also the name shown in the field's "Please enter" error.
                    fields.forEach { jsonDataList.add(JSONData(it.hint.toString(), it.editText!!.text.toString())) }
                    // Email and mobile are copied even when their layouts are hidden, so hidden
                    // fields send whatever text they hold.
                    placeOrder.email = etEmail.text.toString()
                    placeOrder.mobile = etMobile.text.toString()
                    compositeDisposable.add(
                        ApiClient.getApiService().placeOrder(
                            Gson().toJson(placeOrder).toRequestBody(), Gson().toJson(jsonDataList).toRequestBody(),
                            imageDataList.map { it.uri.toRequestBodyFile(this, it.tag) },
                            ApiConstants.getUserId().toRequestBody(), ApiConstants.getToken().toRequestBody(),
                            ApiConstants.getDeviceId().toRequestBody()
                        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnSubscribe(OperatorProgressHandler(this)).doFinally(OperatorHideProgressAction(this))
                            .subscribe(OperatorResponseConsumer(this), OperatorErrorConsumer(this))
                    )
                }
            }
        }
    }
}
