/*
 * Decides whether the device should be treated as being in GB by combining two signals: the
 * default locale's country code, checked once at construction, and a single location fix from the
 * GPS or network provider. Callers get the one shared instance from getInstance. They call
 * requestLocationPermissions, and once permission is granted, startLocationUpdates is posted to
 * the main thread and registers the listener. The first fix stores the location, tests it against
 * a latitude/longitude box, notifies verifyComplete and unregisters the listener. isOnGB then ORs
 * the locale result with the location result.
 */
package com.lanrotro.ledlamppro.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.content.ContextCompat

import com.hjq.permissions.OnPermissionCallback
import com.lanrotro.ledlamppro.R

import java.util.Locale

class GloablLocationManager private constructor(private val mContext: Context) {

    /**
     * Written only by the listener, so it stays null until the first fix arrives.
     */
    private var currentLocation: Location? = null
    private var areaIsGB: Boolean = false
    /**
     * Starts as true, so isOnGB returns true until a fix arrives and falls outside the box.
     */
    private var locationIsGB = true

    private val locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    /**
     * Set by the caller and invoked once per fix check; if it is null, the check still runs but
     * nobody is notified.
     */
    var verifyComplete: LocationCompleteListener? = null

    /**
     * Runs after the fields declared above it. checkCountryCode only touches areaIsGB and the
     * companion's countryList, so it does not matter that locationListener below is not yet set.
     */
    init {
        checkCountryCode()
    }

    private val locationListener: LocationListener = object : LocationListener {
        // Both providers share this listener. The first fix to arrive is used, and removeUpdates
        // then detaches the listener from every provider, so later fixes are not processed.
        override fun onLocationChanged(location: Location) {
            currentLocation = location
            val latitude = currentLocation?.latitude
            val longitude = currentLocation?.longitude
            Log.d(TAG, "获取到了经纬度：$latitude - $longitude")
            checkIfLocationIsInGB()
            stopLocationUpdates()
        }

        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {
            Log.d(TAG, "onStatusChanged")
        }

        override fun onProviderEnabled(providewr: String) {
            Log.d(TAG, "onProviderEnabled")
        }

        override fun onProviderDisabled(provider: String) {
            Log.d(TAG, "onProviderDisabled")
        }
    }

    private fun checkCountryCode() {
        val country = Locale.getDefault().country
        val countryCodeUpp = country.uppercase(Locale.ROOT)
        Log.d(TAG, "当前国家Code：$countryCodeUpp")

        // For example, locale country "gb" is uppercased to "GB" and matches; "US" does not match
        // and gives false.
        areaIsGB = countryCodeUpp in countryList
        Log.d(TAG, "当前是否在英国1：$areaIsGB")
    }

    /**
     * Returns silently without fine-location permission. If neither provider is enabled, nothing
     * is registered and verifyComplete is never called. The requestLocationUpdates overload
     * without a Looper delivers callbacks on the calling thread's Looper, which is why the
     * permission callback posts this call to the main thread.
     */
    fun startLocationUpdates() {
        if (!hasLocationPermission()) {
            return
        }

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // A minimum time of 0 and a distance of 0f ask for updates as often as the provider
            // produces them. Only the first fix matters, because the listener unregisters itself
            // after it.
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                0,
                0f,
                locationListener
            )
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            locationManager.requestLocationUpdates(
                LocationManager.NETWORK_PROVIDER,
                0,
                0f,
                locationListener
            )
        }
    }

    private fun checkIfLocationIsInGB() {
        currentLocation?.let { location ->
            val latitude = location.latitude
            val longitude = location.longitude
            // Both ranges are inclusive. For example, latitude 51.5 and longitude -0.1 fall inside
            // and give true, while longitude 2.35 is outside and gives false.
            locationIsGB = latitude in 49.906..60.860 && longitude in -8.649..1.768
            Log.d(TAG, "当前是否在英国2：$locationIsGB")
            verifyComplete?.locationComplete()
        }
    }

    private fun stopLocationUpdates() {
        locationManager.removeUpdates(locationListener)
    }

    fun isOnGB(): Boolean {
        // Either signal alone is enough: a GB locale gives true even when the fix lies outside the
        // box.
        return areaIsGB || locationIsGB
    }

    fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            mContext,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocationPermissions(activity: Activity) {
        val permissions = listOf(
            PermissionsUtils.Permission(
                listOf(android.Manifest.permission.ACCESS_FINE_LOCATION).toTypedArray(),
                R.string.location_title_des.string(),
                R.string.location_message_des.string()
            )
        )
        // Updates start only when every requested permission is granted (all == true). A partial
        // grant does nothing.
        PermissionsUtils.requestPermission(activity, permissions, object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                if (all) {
                    Handler(Looper.getMainLooper()).post {
                        startLocationUpdates()
                    }
                }
            }

            // A denial leaves all state unchanged, so locationIsGB keeps its current value.
            override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                super.onDenied(permissions, doNotAskAgain)
            }
        })
    }

    interface LocationCompleteListener {
        fun locationComplete()
    }

    companion object {
        private const val TAG = "GloablLocationManager"

        /**
         * Volatile together with the synchronized re-check in getInstance means at most one
         * instance is created across threads.
         */
        @Volatile
        private var instance: GloablLocationManager? = null

        private val countryList = arrayOf("GB", "UK", "XI")

        fun getInstance(context: Context): GloablLocationManager {
            return instance ?: synchronized(this) {
                // Uses the application context so that the singleton does not keep an Activity
                // alive.
                instance ?: GloablLocationManager(context.applicationContext).also { instance = it }
            }
        }
    }
}
