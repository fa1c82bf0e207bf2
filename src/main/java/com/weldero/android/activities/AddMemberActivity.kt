/*
 * Screen for creating a member or editing an existing one, chosen by whether the launching intent
 * carries a serialized MemberReport. onCreate sizes the input layouts and wires four bottom-sheet
 * pickers for gender, state, group and status. Each picker is a RecyclerView list whose row
 * listener is handed this activity and its dialog. In update mode the form is filled from the
 * report, a second card shows extra report data, the password is hidden and isUpdateMode is set;
 * otherwise the child member id and status inputs are hidden. Finally it starts separate group and
 * state list requests, whose callbacks also receive this activity.
 */
package com.weldero.android.activities

import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldero.android.R
import app.adapter.RoleAdapter
import app.adapter.StringListAdapter
import app.dialog.ApiConstants
import app.listeners.AddMemberDialogClickListener
import app.listeners.AddMemberErrorConsumer
import app.listeners.AddMemberGenderClick
import app.listeners.AddMemberGenderClickListener
import app.listeners.AddMemberGroupClickListener
import app.listeners.AddMemberGroupResponseCallback
import app.listeners.AddMemberHideProgressRunnable
import app.listeners.AddMemberHideProgressRunnable2
import app.listeners.AddMemberLoadHandler
import app.listeners.AddMemberProgressConsumer2
import app.listeners.AddMemberProgressHandler
import app.listeners.AddMemberSheetOpener
import app.listeners.AddMemberStateClickListener
import app.listeners.AddMemberStatusClickListener
import app.listeners.AddMemberSubmitListener
import app.listeners.BottomSheetShowListener
import app.listeners.GenderSheetClickListener
import app.listeners.GroupSelectListener
import com.weldero.android.models.KeyValue
import com.weldero.android.models.MemberReport
import app.api.ApiClient
import com.weldero.android.utils.onTextChanged
import com.weldero.android.utils.applyTheme
import com.weldero.android.utils.buttonTint
import com.weldero.android.utils.hide
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.percentOf
import com.weldero.android.utils.screenWidth
import com.weldero.android.utils.setLayoutWidth
import com.weldero.android.utils.show
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Form state lives in public fields rather than local variables, because listener and callback
 * objects get only a reference to this activity.
 */
class AddMemberActivity : BaseActivity() {
    companion object {
        const val initialIndex = 0
    }

    @JvmField var firstName: String = ""
    @JvmField var lastName: String = ""
    @JvmField var mobile: String = ""
    @JvmField var email: String = ""
    @JvmField var gender: String = ""
    @JvmField var company: String = ""
    @JvmField var state: String = ""
    @JvmField var city: String = ""
    @JvmField var address: String = ""
    @JvmField var userId: String = ""
    @JvmField var password: String = ""
    @JvmField var age: String = ""
    @JvmField var panNumber: String = ""
    @JvmField var nameOnPan: String = ""
    @JvmField var groupName: String = ""
    @JvmField var status: String = ""
    @JvmField var childMemberId: String = ""
    @JvmField var sponsorId: String = ""

    /**
     * These are the exact list instances handed to stateAdapter and groupAdapter in onCreate. Both
     * are still empty when the adapters are built.
     */
    @JvmField var stateList = arrayListOf<KeyValue>()
    @JvmField var groupList = arrayListOf<KeyValue>()

    /**
     * Stays false unless the intent carries a MemberReport; the update branch in onCreate sets it
     * only after the form has been filled.
     */
    @JvmField var isUpdateMode: Boolean = false

    /**
     * Assigned in onCreate before any request starts, so they are initialised before the state and
     * group callbacks are subscribed.
     */
    lateinit var stateAdapter: RoleAdapter
    lateinit var groupAdapter: RoleAdapter

    /**
     * Initialised only in update mode. Reading it after an add-mode launch throws
     * UninitializedPropertyAccessException, so check isUpdateMode first.
     */
    lateinit var memberReport: MemberReport

    /**
     * The order matters: views and pickers are wired first, then the mode is chosen from the
     * intent, then the network requests start. This way any callback runs against a fully built
     * form.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_member)
        applyTheme(this)
        // Fifteen layouts get the same width, computed by percentOf from the screen width and
        // 0.2f. tilStatus and tilChildMemberId are not resized here.
        findViewById<TextInputLayout>(R.id.tilFirstName).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilLastName).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilMobile).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilEmail).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilGender).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilAge).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilCompany).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilState).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilCity).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilAddress).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilPANNumber).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilNameOnPAN).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilGroup).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilUserId).setLayoutWidth(percentOf(screenWidth(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilPassword).setLayoutWidth(percentOf(screenWidth(), 0.2f))

        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = buttonTint()
        // Making the picker fields non-focusable means a tap does not give them focus or open the
        // keyboard for typing. It fires the click listener instead, so their values come from the
        // bottom sheets.
        findViewById<AutoCompleteTextView>(R.id.etGender).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etGender).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etState).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etState).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etGroup).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etGroup).isClickable = true
        findViewById<AutoCompleteTextView>(R.id.etStatus).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etStatus).isClickable = true

        // Each picker inflates its own copy of bottom_sheet, so every dialog has a separate
        // rvBottomSheet RecyclerView and adapter. Inflating with a null parent leaves the root's
        // layout params to the dialog.
        val genderBottomSheetDialog = BottomSheetDialog(this@AddMemberActivity)
        val view = layoutInflater.inflate(
            R.layout.bottom_sheet, null
        )
        genderBottomSheetDialog.setContentView(view)
        // The same genderList instance goes to both the adapter and the row listener, so both
        // refer to one list.
        val genderList = arrayListOf("Male", "Female")
        val genderAdapter =
            StringListAdapter(
                genderList,
                AddMemberGenderClickListener(
                    this@AddMemberActivity,
                    genderList,
                    genderBottomSheetDialog
                )
            )
        view.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this@AddMemberActivity, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = genderAdapter
        // The field tap and the end-icon tap both receive the same genderBottomSheetDialog, just
        // through different listener classes.
        findViewById<AutoCompleteTextView>(R.id.etGender).setOnClickListener(
            AddMemberGenderClick(genderBottomSheetDialog)
        )
        findViewById<TextInputLayout>(R.id.tilGender).setEndIconOnClickListener(
            GenderSheetClickListener(
                genderBottomSheetDialog
            )
        )

        val stateBottomSheetDialog = BottomSheetDialog(this@AddMemberActivity)
        val stateView = layoutInflater.inflate(
            R.layout.bottom_sheet, null
        )
        stateBottomSheetDialog.setContentView(stateView)
        // stateList is still empty at this point, because the state request is started only at the
        // end of onCreate.
        stateAdapter =
            RoleAdapter(stateList, AddMemberStateClickListener(this@AddMemberActivity, stateBottomSheetDialog))
        stateView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this@AddMemberActivity, LinearLayoutManager.VERTICAL, false)
        stateView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = stateAdapter
        // The field and the end icon of the state input get different listener classes, but both
        // are given the same stateBottomSheetDialog.
        findViewById<AutoCompleteTextView>(R.id.etState).setOnClickListener(
            BottomSheetShowListener(
                stateBottomSheetDialog
            )
        )
        findViewById<TextInputLayout>(R.id.tilState).setEndIconOnClickListener(
            AddMemberSheetOpener(
                stateBottomSheetDialog
            )
        )

        val groupBottomSheetDialog = BottomSheetDialog(this@AddMemberActivity)
        val groupView = layoutInflater.inflate(
            R.layout.bottom_sheet, null
        )
        groupBottomSheetDialog.setContentView(groupView)
        // Built the same way as the state picker: groupList starts empty, and the group request is
        // started later in onCreate.
        groupAdapter =
            RoleAdapter(groupList, GroupSelectListener(this@AddMemberActivity, groupBottomSheetDialog))
        groupView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this@AddMemberActivity, LinearLayoutManager.VERTICAL, false)
        groupView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = groupAdapter
        // Two separate AddMemberGroupClickListener instances are created, one for the field and
        // one for the end icon, both sharing groupBottomSheetDialog.
        findViewById<AutoCompleteTextView>(R.id.etGroup).setOnClickListener(
            AddMemberGroupClickListener(
                groupBottomSheetDialog
            )
        )
        findViewById<TextInputLayout>(R.id.tilGroup).setEndIconOnClickListener(
            AddMemberGroupClickListener(
                groupBottomSheetDialog
            )
        )

        val statusBottomSheetDialog = BottomSheetDialog(this@AddMemberActivity)
        val statusView = layoutInflater.inflate(
            R.layout.bottom_sheet, null
        )
        statusBottomSheetDialog.setContentView(statusView)
        // The status picker is wired here in both modes, but its input layout is hidden in add
        // mode.
        val statusList = arrayListOf("Activate", "Deactivate")
        val statusAdapter =
            StringListAdapter(
                statusList,
                AddMemberStatusClickListener(
                    this@AddMemberActivity,
                    statusList,
                    statusBottomSheetDialog
                )
            )
        statusView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this@AddMemberActivity, LinearLayoutManager.VERTICAL, false)
        statusView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = statusAdapter
        findViewById<AutoCompleteTextView>(R.id.etStatus).setOnClickListener(
            AddMemberDialogClickListener(statusBottomSheetDialog)
        )
        findViewById<TextInputLayout>(R.id.tilStatus).setEndIconOnClickListener(
            AddMemberDialogClickListener(statusBottomSheetDialog)
        )
        // Each watcher only turns an error off once the text is non-empty; clearing a field back
        // to empty does not re-enable the error. Age, PAN, name on PAN, group, status and child
        // member id get no such watcher.
        findViewById<TextInputEditText>(R.id.etFirstName).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilFirstName).isErrorEnabled =
                false
        }
        findViewById<TextInputEditText>(R.id.etLastName).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilLastName).isErrorEnabled =
                false
        }
        findViewById<TextInputEditText>(R.id.etMobile).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilMobile).isErrorEnabled =
                false
        }
        findViewById<TextInputEditText>(R.id.etEmail).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilEmail).isErrorEnabled =
                false
        }
        findViewById<AutoCompleteTextView>(R.id.etGender).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilGender).isErrorEnabled =
                false
        }
        findViewById<TextInputEditText>(R.id.etCompany).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilCompany).isErrorEnabled =
                false
        }
        findViewById<AutoCompleteTextView>(R.id.etState).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilState).isErrorEnabled =
                false
        }
        findViewById<TextInputEditText>(R.id.etCity).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilCity).isErrorEnabled =
                false
        }
        findViewById<TextInputEditText>(R.id.etAddress).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilAddress).isErrorEnabled =
                false
        }
        findViewById<TextInputEditText>(R.id.etUserId).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilUserId).isErrorEnabled =
                false
        }
        findViewById<TextInputEditText>(R.id.etPassword).onTextChanged {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilPassword).isErrorEnabled =
                false
        }
        // The submit listener is given the whole activity, so it can reach the public fields,
        // isUpdateMode and memberReport through that reference.
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(
            AddMemberSubmitListener(
                this@AddMemberActivity
            )
        )

        // The mode is chosen by the presence of an extra keyed by MemberReport's fully qualified
        // class name. The caller must use that same key for update mode to trigger.
        if (intent.hasExtra(MemberReport::class.java.name)) {
            // The as cast would throw ClassCastException if the extra under this key were not a
            // MemberReport; hasExtra above only rules out a missing key.
            memberReport = intent?.getSerializableExtra(MemberReport::class.java.name) as MemberReport
            setThemeOnToolbar2("Update Member", findViewById<ConstraintLayout>(R.id.root))
            findViewById<TextInputLayout>(R.id.tilPassword).hide()
            findViewById<MaterialButton>(R.id.btnProceed).text = getString(R.string.proceed_to_update)
            // In update mode, the child member id and mobile inputs can still be tapped but not
            // typed into, so the values shown from the report stay as loaded.
            findViewById<TextInputEditText>(R.id.etChildMemberId).isFocusable = false
            findViewById<TextInputEditText>(R.id.etChildMemberId).isClickable = true
            findViewById<TextInputEditText>(R.id.etMobile).isFocusable = false
            findViewById<TextInputEditText>(R.id.etMobile).isClickable = true
            // The full name is split on spaces into first and last name
            findViewById<TextInputEditText>(R.id.etFirstName).setText(memberReport.name.split(" ")[0])
            // With a name such as "A B C", the first name becomes "A" and the last name becomes "B
            // C". A single word gives an empty last name because of the "" fallback, and an empty
            // name gives an empty first name without an error.
            findViewById<TextInputEditText>(R.id.etLastName).setText(memberReport.name.substringAfter(' ', ""))
            findViewById<TextInputEditText>(R.id.etChildMemberId).setText(memberReport.memID)
            findViewById<TextInputEditText>(R.id.etMobile).setText(memberReport.mobile)
            findViewById<TextInputEditText>(R.id.etEmail).setText(memberReport.email)
            findViewById<AutoCompleteTextView>(R.id.etGender).setText(memberReport.gender)
            findViewById<TextInputEditText>(R.id.etAge).setText(memberReport.age)
            findViewById<TextInputEditText>(R.id.etCompany).setText(memberReport.company)
            findViewById<AutoCompleteTextView>(R.id.etState).setText(memberReport.state)
            findViewById<TextInputEditText>(R.id.etCity).setText(memberReport.city)
            findViewById<TextInputEditText>(R.id.etAddress).setText(memberReport.address1)
            findViewById<TextInputEditText>(R.id.etPANNumber).setText(memberReport.panNumber)
            findViewById<TextInputEditText>(R.id.etNameOnPAN).setText(memberReport.nameOnPANCard)
            findViewById<TextInputEditText>(R.id.etUserId).setText(memberReport.userId)
            // This is the only place etStatus gets text, so in add mode it keeps whatever the
            // layout provides.
            findViewById<AutoCompleteTextView>(R.id.etStatus).setText(memberReport.status)

            // card2 is shown only in update mode and holds read-only report values: sponsor id,
            // column1 in tvDate, minimum balance and capping.
            findViewById<MaterialCardView>(R.id.card2).show()
            findViewById<AppCompatTextView>(R.id.tvSponsorId).text = memberReport.sponsorId
            findViewById<AppCompatTextView>(R.id.tvDate).text = memberReport.column1
            // minbal is passed as a format argument into the balance string resource, not set as
            // raw text.
            findViewById<AppCompatTextView>(R.id.tvMinimum).text = getString(R.string.balance, memberReport.minbal)
            findViewById<AppCompatTextView>(R.id.tvCapping).text = memberReport.capping

            // The flag is set last, after every view has been filled from memberReport.
            isUpdateMode = true
        } else {
            setThemeOnToolbar2("Add Member", findViewById<ConstraintLayout>(R.id.root))
            // Add mode hides the child member id and status inputs, while the password input stays
            // visible for the new member.
            findViewById<TextInputLayout>(R.id.tilChildMemberId).hide()
            findViewById<TextInputLayout>(R.id.tilStatus).hide()
            findViewById<MaterialButton>(R.id.btnProceed).text = getString(R.string.proceed_to_add)
        }
        // Network availability is checked separately before each request, so either request can
        // start on its own.
        if (isNetworkAvailable(this@AddMemberActivity, true)) {
            // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
            // delivers the result and error callbacks on the main thread so they can touch views.
            // doOnSubscribe and doFinally bracket the call with progress handling. doFinally runs
            // after success, after error, or on disposal. Adding the Disposable to
            // compositeDisposable lets it be disposed together with the others.
            compositeDisposable.add(
                ApiClient.getApiService()
                    .getGroupList(
                        ApiConstants.getUserId(), ApiConstants.getPassword(),
                        ApiConstants.getMemberId(), ApiConstants.getToken()
                    )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(AddMemberProgressHandler(this@AddMemberActivity))
                    .doFinally(AddMemberHideProgressRunnable2(this@AddMemberActivity))
                    .subscribe(
                        AddMemberGroupResponseCallback(this@AddMemberActivity),
                        AddMemberErrorConsumer(this@AddMemberActivity)
                    )
            )
        }
        // This request is subscribed right after the group request without waiting for it, so both
        // can be in flight at once and either may finish first. It sends only the member id, and
        // it uses its own pair of progress handlers while sharing the error consumer class with
        // the group request.
        if (isNetworkAvailable(this@AddMemberActivity, true)) {
            compositeDisposable.add(
                ApiClient.getApiService()
                    .getStateList(ApiConstants.getMemberId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(AddMemberProgressConsumer2(this@AddMemberActivity))
                    .doFinally(AddMemberHideProgressRunnable(this@AddMemberActivity))
                    .subscribe(
                        AddMemberLoadHandler(this@AddMemberActivity),
                        AddMemberErrorConsumer(this@AddMemberActivity)
                    )
            )
        }
    }

}
