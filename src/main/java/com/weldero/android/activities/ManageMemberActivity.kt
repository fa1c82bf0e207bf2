/*
 * Shows the members for the chosen role and reloads them on demand. The role sheet's adapter and
 * click listener share the roles list and this activity. loadMembers reads role when it is called,
 * so the role must be set before the search button or an activity result triggers a load. Replies
 * go to ManageMemberResponseCallback with this activity, which holds memberList, the same list
 * that memberAdapter displays.
 */
package com.weldero.android.activities

import android.content.Intent
import android.os.Bundle
import android.widget.AutoCompleteTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.MemberAdapter
import app.adapter.RoleAdapter
import app.api.ApiClient
import app.dialog.ApiConstants
import app.listeners.ManageMemberClickListener
import app.listeners.ManageMemberDialogClickListener
import app.listeners.ManageMemberHideProgressTask
import app.listeners.ManageMemberProgressHandler
import app.listeners.ManageMemberResponseCallback
import app.listeners.ManageMemberRoleClickListener
import app.listeners.ManageMemberThrowableHandler
import app.listeners.MemberActionListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.R
import com.weldero.android.models.MemberReport
import com.weldero.android.utils.isNetworkAvailable
import com.weldero.android.utils.roles
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in member's downline, filtered by role. A row opens the action sheet
 * (MemberActionListener); a member updated or funded from there brings RESULT_OK and a reload.
 */
class ManageMemberActivity : BaseActivity() {
    companion object {
        const val DEFAULT_FLAG = 0
    }

    /** The picked role without spaces; "" lists every role. */
    var role = ""
    /**
     * memberList is the adapter's backing list; members below is a read-only view of the same
     * object, not a copy.
     */
    @JvmField val memberList = arrayListOf<MemberReport>()
    val members: List<MemberReport> get() = memberList
    lateinit var memberAdapter: MemberAdapter
    /**
     * Starts as a no-op, so calling it before anything assigns a real callback does nothing.
     */
    var balanceDialogDismiss: () -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_member)
        setThemeOnToolbar1("Manage Member")

        // The role sheet is built once and reused on every open.
        val roleSheet = BottomSheetDialog(this)
        val roleView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        roleSheet.setContentView(roleView)
        roleView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this)
        roleView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter =
            RoleAdapter(roles, ManageMemberRoleClickListener(roles, this, roleSheet))
        // The field and the layout's end icon each get their own listener, but both listeners show
        // the same roleSheet.
        findViewById<AutoCompleteTextView>(R.id.etRole).setOnClickListener(ManageMemberDialogClickListener(roleSheet))
        findViewById<TextInputLayout>(R.id.tilRole).setEndIconOnClickListener(ManageMemberDialogClickListener(roleSheet))
        findViewById<MaterialButton>(R.id.btnSearch).setOnClickListener(ManageMemberClickListener(this))

        memberAdapter = MemberAdapter(memberList, MemberActionListener(this))
        findViewById<RecyclerView>(R.id.rvList).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvList).adapter = memberAdapter
        // The first load runs with role still "", so it fetches the full list.
        loadMembers()
    }

    fun loadMembers() {
        // When there is no network, nothing is requested and the list keeps whatever rows it
        // already shows.
        if (isNetworkAvailable(this, true)) {
            compositeDisposable.add(
                ApiClient.getApiService()
                    .getMemberList(role, ApiConstants.getUserId(), ApiConstants.getToken(), ApiConstants.getDeviceId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ManageMemberProgressHandler(this))
                    .doFinally(ManageMemberHideProgressTask(this))
                    .subscribe(ManageMemberResponseCallback(this), ManageMemberThrowableHandler(this))
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any screen that returns RESULT_OK triggers a reload, whatever its request code; a
        // cancelled screen leaves the list as it is.
        if (resultCode == RESULT_OK) loadMembers()
    }
}
