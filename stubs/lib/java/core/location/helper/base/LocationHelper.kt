// Stand-in for the location helper library: location updates for an activity.
package core.location.helper.base

import android.app.Activity
import android.location.Location
import core.location.helper.base.params.LocationParams

interface LocationHelper {
    fun start(activity: Activity, params: LocationParams, onLocation: (Location) -> Unit)

    fun stop()

    /** Null when [requestCode] is not the helper's own permission request. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Unit?
}
