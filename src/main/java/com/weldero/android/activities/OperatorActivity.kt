/*
 * Shows the order form for one operator. It takes the operator from the launching intent, fetches
 * that operator's details over the API when a network is available, and wires up the input fields,
 * a quantity bottom sheet and the submit button. The listener classes for progress, response,
 * error, quantity and submit all receive this activity and act on its fields. Text watchers clear
 * field errors and keep placeOrder's quantity, amount and final amount current. Picked files come
 * back through onActivityResult, which stores the URI under currentTag and marks the matching file
 * row as selected.
 */
package com.weldero.android.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StringListAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.OperatorErrorHandler
import app.listeners.OperatorHideProgressTask
import app.listeners.OperatorProgressListener
import app.listeners.OperatorQuantityClickListener
import app.listeners.OperatorResponseHandler
import app.listeners.OperatorSheetClickListener
import app.core.main.listeners.OperatorSubmitClickListener
import com.weldero.android.R
import com.weldero.android.models.ImageData
import com.weldero.android.models.JSONData
import com.weldero.android.models.OperatorConfig
import com.weldero.android.models.OperatorList
import com.weldero.android.models.PlaceOrder
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.hide
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.show
import com.weldero.android.utils.showSnackbar
import com.weldero.android.utils.withAlpha
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_operator.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

class OperatorActivity : BaseActivity() {

    var operatorConfig: OperatorConfig? = null
    @JvmField var pendingNames = ArrayList<String>()
    var jsonDataList = ArrayList<JSONData>()
    var imageDataList = ArrayList<ImageData>()
    // Must be set to a file row's label before the picker returns. onActivityResult matches it
    // against both the ImageData tags and each row's tvFile text.
    @JvmField var currentTag = ""
    // serviceId and operatorId are set in onCreate, and productQuantity and amount are set by
    // updateFinalAmount.
    var placeOrder = PlaceOrder()
    // Assigned first thing in onCreate. Reading it earlier throws
    // UninitializedPropertyAccessException.
    lateinit var operator: OperatorList

    companion object {
        const val DEFAULT_INDEX = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_operator)
        // A missing extra, or one of another type, makes this cast throw and ends onCreate.
        operator = intent.getSerializableExtra(OperatorList::class.java.name) as OperatorList
        // The request runs on the IO scheduler and delivers on the main thread, so the handlers
        // can touch views. doFinally hides the progress after either success or error. With no
        // network, no request is made and the form is still set up below.
        if (isNetworkAvailable(this, true)) compositeDisposable.add(
            ApiClient.getApiService().getOperatorDetails(
                ApiConstants.getApiKey(), ApiConstants.getToken(), ApiConstants.getDeviceId(), operator.operatorID, ApiConstants.lang()
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(
                OperatorProgressListener(this)
            ).doFinally(OperatorHideProgressTask(this)).subscribe(
                OperatorResponseHandler(this), OperatorErrorHandler(this)
            )
        )
        placeOrder.serviceId = operator.serviceID
        placeOrder.operatorId = operator.operatorID
        setThemeOnToolbar1(operator.operatorName)
        applyTheme(this)
        tilProductInfo.setBoxColor(withAlpha(primaryColor(), 0.2f))
        tilProductQuantity.setBoxColor(withAlpha(primaryColor(), 0.2f))
        tilAmount.setBoxColor(withAlpha(primaryColor(), 0.2f))
        tilEmail.setBoxColor(withAlpha(primaryColor(), 0.2f))
        tilMobile.setBoxColor(withAlpha(primaryColor(), 0.2f))
        btnSubmit.backgroundTintList = buttonTint()
        // The keyboard never opens for quantity, so it changes only through the bottom sheet.
        // Starting at "1" gives updateFinalAmount an integer to parse.
        etProductQuantity.isFocusable = false
        etProductQuantity.isClickable = true
        etProductQuantity.setText("1")
        // Clearing the amount only hides the final field. placeOrder.amount keeps its last
        // computed value until the next non-empty edit.
        etAmount.onTextChanged {
            if (it.isNotEmpty()) {
                tilAmount.isErrorEnabled = false
                tilFinalAmount.show()
                updateFinalAmount()
            } else {
                tilFinalAmount.hide()
            }
        }
        etMobile.onTextChanged {
            if (it.isNotEmpty()) tilMobile.isErrorEnabled = false
        }
        etEmail.onTextChanged {
            if (it.isNotEmpty()) tilEmail.isErrorEnabled = false
        }
        val bottomSheetDialog = BottomSheetDialog(this)
        val dialog = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(dialog)
        // Offers the choices "1" through "1000", 1000 entries in all.
        val quantityList = (1..1000).map { it.toString() }.toList()
        val stringListAdapter = StringListAdapter(
            quantityList, OperatorQuantityClickListener(
                this, bottomSheetDialog
            )
        )
        dialog.rvBottomSheet.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        dialog.rvBottomSheet.adapter = stringListAdapter
        // Both the field and its end icon open the same sheet instance.
        etProductQuantity.setOnClickListener(OperatorSheetClickListener(bottomSheetDialog))
        tilProductQuantity.setEndIconOnClickListener(OperatorSheetClickListener(bottomSheetDialog))
        btnSubmit.setOnClickListener(OperatorSubmitClickListener(this))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // An OK result without data throws here because of the !! operator.
            val fileUri: Uri = data?.data!!
            // Reuse the entry for the current tag only when exactly one matches
            val results = imageDataList.filter { it.tag == currentTag }
            // If two or more entries share the tag, none is reused, and a further entry is
            // appended below.
            val imageData = if (results.isNotEmpty() && results.size == 1) {
                results[DEFAULT_INDEX]
            } else {
                null
            }
            if (imageData == null) {
                imageDataList.add(ImageData(currentTag, fileUri))
            } else {
                imageData.uri = fileUri
            }
            // Each child of llCustomFilesView is cast to ConstraintLayout, so a child of any other
            // view type throws ClassCastException. A row whose tvFile text equals currentTag gets
            // its button relabelled in bold.
            val fileViews = llCustomFilesView.children.iterator()
            fileViews.forEach {
                val fileRow = it as ConstraintLayout
                val iterator = fileRow.children.iterator()
                iterator.forEach {
                    val selectTextView = fileRow.findViewById<MaterialTextView>(R.id.tvFile)
                    if (selectTextView.text == currentTag) {
                        val selectImageButton = fileRow.findViewById<MaterialButton>(R.id.btnSelectFile)
                        selectImageButton.text = "File Selected"
                        selectImageButton.setTypeface(selectImageButton.typeface, Typeface.BOLD)
                    }
                }
            }
        } else if (resultCode == ImagePicker.RESULT_ERROR) {
            // Error result returned by the image picker
            val message = data?.getStringExtra("extra.error")
            // The image picker puts its error text under "extra.error", and the fallback covers a
            // null intent or a missing extra.
            root.showSnackbar(message ?: "Unknown Error!")
        } else {
            // Any other result code, such as a cancel, ends up here.
            root.showSnackbar("Task Cancelled")
        }
    }

    // Final amount is quantity times amount; for example, quantity "3" and amount "250" give 750.0.
    // An empty amount counts as 0. Non-numeric text throws NumberFormatException.
    fun updateFinalAmount() {
        placeOrder.productQuantity = etProductQuantity.text.toString()
        placeOrder.amount = if (etAmount.text.toString().isNotEmpty()) {
            etAmount.text.toString().toDouble()
        } else {
            0.0
        }
        // Quantity is parsed with toInt and multiplied by a Double, so the text reads like
        // "750.0". A non-integer quantity would throw, but the sheet only supplies whole numbers.
        etFinalAmount.setText("${placeOrder.productQuantity.toInt() * placeOrder.amount}")
    }
}
