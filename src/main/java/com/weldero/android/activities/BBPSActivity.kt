/*
 * Sets up the bill payment screen and then loads the categories. Two bottom sheets are built, one
 * listing category names and one listing biller names, each backed by a StringListAdapter over a
 * string list held here. The picker fields, the end icons and the proceed button get their
 * listeners. Filling categoryNames or billerNames and notifying the matching adapter is what
 * updates a sheet.
 */
package com.weldero.android.activities

import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.StringListAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.*
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.models.BillerCategory
import com.weldero.android.models.FetchedBill
import com.weldero.android.models.InputObject
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.onTextChanged
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Bill payment: pick a category and a biller, fill the biller's inputs, fetch the bill, then pay it.
 * billFetched is true once a bill is fetched, so the next tap on btnProceed pays it.
 */
class BBPSActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    var billFetched = false
    // The amount to pay, and the biller's inputs as JSON.
    var billAmount = ""
    var billInputs = ""
    /**
     * Reading fetchedBill before a bill has been fetched, or selectedCategory before a category
     * has been picked, throws UninitializedPropertyAccessException.
     */
    lateinit var fetchedBill: FetchedBill
    lateinit var selectedCategory: BillerCategory
    /**
     * These lists are vals and change only in place, never by replacement, because the adapters
     * keep references to categoryNames and billerNames.
     */
    val fetchBillInputObjects = ArrayList<InputObject>()
    val billerCategories = ArrayList<BillerCategory>()
    val categoryNames = ArrayList<String>()
    val billerNames = ArrayList<String>()
    lateinit var categoryAdapter: StringListAdapter
    lateinit var billerAdapter: StringListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_b_b_p_s)
        setThemeOnToolbar1(R.string.bbps)

        ////// Category sheet
        val categorySheet = BottomSheetDialog(this)
        // Inflated with a null parent, so the layout's root parameters are not applied; the sheet
        // takes the view as its content.
        val categorySheetLayout = layoutInflater.inflate(R.layout.bottom_sheet, null)
        categorySheet.setContentView(categorySheetLayout)
        categoryAdapter = StringListAdapter(categoryNames, BillerCategoryClickListener(this, categorySheet))
        categorySheetLayout.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        categorySheetLayout.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = categoryAdapter

        ////// Biller sheet
        val billerSheet = BottomSheetDialog(this)
        // Both sheets inflate the same bottom_sheet layout, so each finds rvBottomSheet within its
        // own inflated view rather than through the activity.
        val billerSheetLayout = layoutInflater.inflate(R.layout.bottom_sheet, null)
        billerSheet.setContentView(billerSheetLayout)
        billerAdapter = StringListAdapter(billerNames, BillerNameClickListener(this, billerSheet))
        billerSheetLayout.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        billerSheetLayout.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = billerAdapter

        // The pickers are not focusable (layout), so a tap opens the sheet; the biller's only once a category is set.
        findViewById<AutoCompleteTextView>(R.id.etBillerCategory).setOnClickListener(BBPSCategorySheetOpenListener(categorySheet))
        findViewById<TextInputLayout>(R.id.tilBillerCategory).setEndIconOnClickListener(BBPSCategorySheetOpenListener(categorySheet))
        findViewById<AutoCompleteTextView>(R.id.etBillerName).setOnClickListener(BbpsCategoryClickListener(this, billerSheet))
        findViewById<TextInputLayout>(R.id.tilBillerName).setEndIconOnClickListener(BbpsBillerCategoryClick(this, billerSheet))
        // Each field is paired with its own TextInputLayout in TextInputErrorClearer, which runs
        // on every text change of that field.
        findViewById<AutoCompleteTextView>(R.id.etBillerCategory).onTextChanged(TextInputErrorClearer(findViewById(R.id.tilBillerCategory)))
        findViewById<AutoCompleteTextView>(R.id.etBillerName).onTextChanged(TextInputErrorClearer(findViewById(R.id.tilBillerName)))
        findViewById<TextInputEditText>(R.id.etFinalBill).onTextChanged(TextInputErrorClearer(findViewById(R.id.tilFinalBill)))
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(BbpsClickListener(this))

        // Categories load once here. With no network the category sheet stays empty until
        // loadCategories is called again.
        loadCategories()
    }

    fun loadCategories() {
        if (isNetworkAvailable(this, true)) {
            // The subscription goes straight into compositeDisposable. BbpsProgressHandler2 runs
            // on subscribe and BbpsHideProgressTask runs after success, error or disposal.
            compositeDisposable.add(ApiClient.getApiService().getBillerCategories(
                ApiConstants.getUserId(), ApiConstants.getToken(), "json",
                ApiConstants.getDeviceId(), ApiConstants.deviceToken()
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(BbpsProgressHandler2(this))
                .doFinally(BbpsHideProgressTask(this))
                .subscribe(BillerCategoriesConsumer(this), BBPSErrorHandler(this)))
        }
    }
}
