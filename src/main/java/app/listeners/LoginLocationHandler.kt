/*
 * Receives a location fix on the login screen. It stores the fix on the activity as
 * "latitude,longitude" and saves it under the "LOCATION" preference.
 */
package app.listeners

import android.location.Location
import app.dialog.ApiConstants
import com.weldero.android.activities.LoginActivity

class LoginLocationHandler(private val activity: LoginActivity) : ((Location) -> Unit) {
    override fun invoke(location: Location) {
        activity.location =
            "${location.latitude},${location.longitude}"
        // apply() writes the preference in the background, so the value is in memory at once but
        // may not yet be on disk.
        ApiConstants.getPreferences().edit().putString("LOCATION", activity.location).apply()
        // The string always holds at least the comma, so this check passes and
        // locationHelper.stop() runs after each stored fix.
        if (activity.location.isNotEmpty()) {
            activity.locationHelper.stop()
        }
    }
}
