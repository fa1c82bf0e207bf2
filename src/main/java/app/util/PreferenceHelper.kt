/*
 * Passing a null value to putString removes the key, following SharedPreferences rules.
 */
package app.util

import app.dialog.ApiConstants

/** Writes a setting into the file that ApiConstants reads. */
object PreferenceHelper {
    @JvmStatic
    fun putString(key: String, value: String?) = ApiConstants.getPreferences().edit().putString(key, value).apply()
}
