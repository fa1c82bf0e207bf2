/*
 * Tracks the device's position through the Android location service. The constructor does all the
 * setup: it checks the location permissions once, then goes through the network and GPS providers
 * and, for each one that is enabled, registers this object for updates and takes that provider's
 * last-known fix. After that, onLocationChanged replaces the stored fix, the getters read it, and
 * stopUsingGPS ends the updates.
 */
package com.weldero.android.aeps;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * The device's location through LocationManager: canGetLocation when the GPS or network provider
 * is on; latitude and longitude from the latest fix (0.0 before any), kept current until stopUsingGPS.
 */
public class GPSTracker implements LocationListener {
    public boolean canGetLocation;
    private final LocationManager locationManager;
    private Location location;

    @SuppressLint("MissingPermission")
    public GPSTracker(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean permitted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Network is tried before GPS, so when both providers have a last-known fix, the GPS one
        // is kept.
        for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
            if (!locationManager.isProviderEnabled(provider)) continue;
            canGetLocation = true;
            // Without permission, an enabled provider still sets canGetLocation to true, but no
            // updates are registered, so both getters stay at 0.0.
            if (!permitted) continue;
            // Callbacks are delivered on the main looper, at most once per 60 seconds or 10 metres
            // of movement.
            locationManager.requestLocationUpdates(provider, 60000L, 10f, this, Looper.getMainLooper());
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null) location = last;
        }
    }

    public boolean canGetLocation() {
        return canGetLocation;
    }

    public double getLatitude() {
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }

    public void stopUsingGPS() {
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The newest fix from either provider replaces the stored one, whatever its accuracy.
        this.location = location;
    }

    // Abstract before API 30.
    @Override
    public void onStatusChanged(String provider, int status, android.os.Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}
}
