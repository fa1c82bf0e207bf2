// Stand-in for the location helper library: location through LocationManager, by the other helper's stand-in.
package core.location.helper.base.impl

import android.app.Activity
import android.location.Location
import core.location.helper.base.LocationHelper
import core.location.helper.base.params.LocationParams

/**
 * [start] hands the last known location to the callback; with none, it asks every enabled
 * provider and passes on each fix until [stop] (the work of f.j.a.a.a).
 */
class LocationHelperImpl : LocationHelper {
    private val helper = f.j.a.a.b.c()

    override fun start(activity: Activity, params: LocationParams, onLocation: (Location) -> Unit) =
        helper.b(activity, f.j.a.a.c.a(), onLocation)

    override fun stop() = helper.onLocationAvailable()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Unit? =
        helper.onRequestPermissionsResult(requestCode, permissions, grantResults)
}
