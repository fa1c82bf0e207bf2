/*
 * Builds the registration screen: it tints the form fields, turns the gender and state fields into
 * bottom-sheet pickers, clears a field's error once it gets text, wires the submit button and asks
 * the server for the state list in the background. Work is handed to listener objects built with
 * the activity itself, so the public fields below are the shared state they can reach. Property
 * initializers run at construction, so stateList already exists when onCreate hands it to the
 * state adapter.
 */
package com.weldero.android.activities

import android.content.res.ColorStateList
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldero.android.R
import com.weldero.android.models.KeyValue
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.primaryColor
import com.weldero.android.utils.setBoxColor
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.withAlpha
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.listeners.RegisterDialogClickListener
import app.listeners.RegisterErrorHandler
import app.listeners.RegisterGenderClickListener
import app.listeners.RegisterGenderSheetOpener
import app.listeners.RegisterHideProgressAction
import app.listeners.RegisterProgressObserver
import app.listeners.RegisterSheetClickListener
import app.listeners.RegisterStatesHandler
import app.listeners.RegisterStateClickListener
import app.listeners.RegisterSubmitClick
import app.adapter.RoleAdapter
import app.adapter.StringListAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_register.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

class RegisterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)
        setThemeOnToolbar2("Register", root)
        applyTheme(this)

        //setting field color
        tilFirstName.setBoxColor(withAlpha(primaryColor(), .20f))
        // Every remaining box and the proceed button get the same value: the theme's primary
        // colour passed through withAlpha with .20f.
        tilLastName.setBoxColor(withAlpha(primaryColor(), .20f))
        tilMobile.setBoxColor(withAlpha(primaryColor(), .20f))
        tilEmail.setBoxColor(withAlpha(primaryColor(), .20f))
        tilGender.setBoxColor(withAlpha(primaryColor(), .20f))
        tilAge.setBoxColor(withAlpha(primaryColor(), .20f))
        tilState.setBoxColor(withAlpha(primaryColor(), .20f))
        tilCity.setBoxColor(withAlpha(primaryColor(), .20f))
        tilAddress.setBoxColor(withAlpha(primaryColor(), .20f))
        tilPass.setBoxColor(withAlpha(primaryColor(), .20f))
        btnProceed.backgroundTintList =
            ColorStateList.valueOf(withAlpha(primaryColor(), .20f))

        // With focus off, a tap does not open the keyboard and goes to the click listener instead,
        // so the value comes only from the picker sheet.
        etGender.isFocusable = false
        etGender.isClickable = true
        etState.isFocusable = false
        etState.isClickable = true

        //for selection of gender
        var bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheet =
            this.layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(bottomSheet)
        // The same list instance goes to both the adapter and the click listener.
        var data = arrayListOf("Male", "Female")
        val adapter = StringListAdapter(data, RegisterGenderClickListener( this, data, bottomSheetDialog ) )

        bottomSheet.rvBottomSheet.layoutManager =
            LinearLayoutManager(
                this,
                LinearLayoutManager.VERTICAL,
                false
            )
        bottomSheet.rvBottomSheet.adapter = adapter

        // The field and its end icon share one dialog instance, so either of them opens the same
        // sheet.
        etGender.setOnClickListener(RegisterGenderSheetOpener( bottomSheetDialog ))
        tilGender.setEndIconOnClickListener(RegisterGenderSheetOpener( bottomSheetDialog ))

        //for selection of state
        bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetState =
            this.layoutInflater.inflate(R.layout.bottom_sheet, null)
        // bottomSheetDialog now points at a second dialog; the gender listeners built above still
        // hold the first one, because reassigning the variable does not change what they captured.
        bottomSheetDialog.setContentView(bottomSheetState)
        // stateList is still empty here; the adapter is built over that same list object before
        // the states request below runs.
        stateAdapter = RoleAdapter(stateList,RegisterStateClickListener(
                this,
                bottomSheetDialog
            ))
        bottomSheetState.rvBottomSheet.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        bottomSheetState.rvBottomSheet.adapter = stateAdapter

        // The field and the end icon use different listener classes, but both get the state
        // dialog.
        etState.setOnClickListener(RegisterSheetClickListener( bottomSheetDialog))
        tilState.setEndIconOnClickListener(RegisterDialogClickListener( bottomSheetDialog))

        // An error is cleared only when the text becomes non-empty; deleting the text back to
        // empty does not turn the error on again.
        etFirstName.onTextChanged { if (it.isNotEmpty()) { tilFirstName.isErrorEnabled = false } }
        etLastName.onTextChanged { if (it.isNotEmpty()) { tilLastName.isErrorEnabled = false } }
        etMobile.onTextChanged { if (it.isNotEmpty()) { tilMobile.isErrorEnabled = false } }
        etEmail.onTextChanged { if (it.isNotEmpty()) { tilEmail.isErrorEnabled = false } }
        etGender.onTextChanged { if (it.isNotEmpty()) { tilGender.isErrorEnabled = false } }
        etState.onTextChanged { if (it.isNotEmpty()) { tilState.isErrorEnabled = false } }
        etCity.onTextChanged { if (it.isNotEmpty()) { tilCity.isErrorEnabled = false } }
        etAddress.onTextChanged { if (it.isNotEmpty()) { tilAddress.isErrorEnabled = false } }
        etPass.onTextChanged { if (it.isNotEmpty()) { tilPass.isErrorEnabled = false } }

        btnProceed.setOnClickListener(RegisterSubmitClick( this ))

        //get states

        if (isNetworkAvailable(this, true)) {
            // The request runs on the IO scheduler and results arrive on the main thread. Progress
            // starts on subscribe, and doFinally hides it after either success or error. The
            // disposable is added to compositeDisposable. With no network, no request is made and
            // the state list stays empty.
            ApiClient.getApiService().getStates(ApiConstants.getReqDomain())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(RegisterProgressObserver( this ))
                .doFinally(RegisterHideProgressAction(this))
                .subscribe(RegisterStatesHandler( this ), RegisterErrorHandler( this ))
                .also { compositeDisposable.add(it) }
        }
    }

    // Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var stateAdapter: RoleAdapter
    // @JvmField exposes these as plain public Java fields with no getters or setters; each starts
    // as an empty string until something assigns it.
    @JvmField var firstName = ""
    @JvmField var lastName = ""
    @JvmField var mobile = ""
    @JvmField var email = ""
    @JvmField var gender = ""
    @JvmField var age = ""
    @JvmField var state = ""
    @JvmField var stateId = ""
    @JvmField var referralCode = ""
    @JvmField var city = ""
    @JvmField var address = ""
    @JvmField var password = ""
    var selectedGender = ""
    var selectedState = ""
    var selectedCity = ""
    // Built at construction; the state adapter shares this instance.
    @JvmField var stateList = ArrayList<KeyValue>()

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
