package app.listeners

import android.location.Location
import app.dialog.ApiConstants
import com.weldero.android.activities.LoginActivity

class LoginLocationHandler(private val activity: LoginActivity) : ((Location) -> Unit) {
    override fun invoke(location: Location) {
        // Stored as "latitude,longitude", for example "12.5,77.6", and saved under the LOCATION
        // preference key.
        activity.deviceId =
            "${location.latitude},${location.longitude}"
        ApiConstants.preferences().edit().putString("LOCATION", activity.deviceId).apply()
        if (activity.deviceId.isNotEmpty()) {
            activity.permissionHelper.onLocationAvailable()
        }
    }
}
