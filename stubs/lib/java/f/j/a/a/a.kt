// Stand-in for the location helper library: one location fix through LocationManager.
package f.j.a.a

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

private const val REQUEST_LOCATION = 7301
private val PERMISSIONS = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/**
 * [b] hands the last known location to the callback; with none, it asks every enabled provider
 * and passes on each fix until [onLocationAvailable].
 */
class a internal constructor() {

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
    fun b(activity: Activity, settings: c, onLocation: (Location) -> Unit) {
        if (PERMISSIONS.none { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            waiting = { b(activity, settings, onLocation) }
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

    /** Null when [requestCode] is not this helper's own permission request. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Unit? {
        if (requestCode != REQUEST_LOCATION) return null
        val retry = waiting
        waiting = null
        if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) retry?.invoke()
        return Unit
    }

    /** The caller has its fix: stops asking the providers. */
    fun onLocationAvailable() {
        manager?.removeUpdates(listener)
        manager = null
        callback = null
    }
}
