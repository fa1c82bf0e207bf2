// Stand-in for the location helper library: location through LocationManager.
package core.location.helper.base.impl

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import core.location.helper.base.LocationHelper
import core.location.helper.base.params.LocationParams

private const val REQUEST_LOCATION = 7301
private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * [start] hands the last known location to the callback; with none, it asks every enabled provider
 * and passes on each fix until [stop].
 */
class LocationHelperImpl : LocationHelper {

    private var manager: LocationManager? = null
    private var callback: ((Location) -> Unit)? = null
    private var waiting: (() -> Unit)? = null

    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            callback?.invoke(location)
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}
    }

    @SuppressLint("MissingPermission")
    override fun start(activity: Activity, params: LocationParams, onLocation: (Location) -> Unit) {
        if (PERMISSIONS.none { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            waiting = { start(activity, params, onLocation) }
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_LOCATION)
            return
        }
        val lm = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = lm.getProviders(true)
        val last = providers.mapNotNull { lm.getLastKnownLocation(it) }.maxByOrNull { it.time }
        if (last != null) {
            onLocation(last)
            return
        }
        manager = lm
        callback = onLocation
        for (provider in providers) lm.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper())
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Unit? {
        if (requestCode != REQUEST_LOCATION) return null
        val retry = waiting
        waiting = null
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) retry?.invoke()
        return Unit
    }

    override fun stop() {
        manager?.removeUpdates(listener)
        manager = null
        callback = null
    }
}
