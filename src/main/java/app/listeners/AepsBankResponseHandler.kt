/*
 * Routes the AePS availability response to the screen that fits the member's KYC state.
 */
package app.listeners

import android.content.Intent
import com.google.gson.Gson
import com.weldero.android.activities.MainActivity
import com.weldero.android.aeps.AepsEKycActivity
import com.weldero.android.aeps.AepsManualKycActivity
import com.weldero.android.aeps.NewAepsActivity
import com.weldero.android.models.BaseResponse
import com.weldero.android.models.EKycStatus
import io.reactivex.functions.Consumer

/**
 * The AePS tile's answer opens the screen the member's KYC calls for: Status 1 the AEPS screen,
 * 2 the eKYC screen (DataList is its EKycStatus), 3 the manual KYC screen. Any other status shows
 * the duplicate-login dialog for IsAppOut, else the message.
 */
class AepsBankResponseHandler(private val activity: MainActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        when (response.status) {
            1 -> activity.startActivity(Intent(activity, NewAepsActivity::class.java))
            2 -> activity.startActivity(
                Intent(activity, AepsEKycActivity::class.java)
                    .putExtra(EKycStatus::class.java.name, Gson().fromJson(response.dataList, EKycStatus::class.java))
            )
            3 -> activity.startActivity(Intent(activity, AepsManualKycActivity::class.java))
            else -> if (response.isAppOut) activity.showLogoutDialog(true) else activity.alertDialog(response.msg)
        }
    }
}
