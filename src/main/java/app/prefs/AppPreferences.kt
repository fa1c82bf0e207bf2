/*
 * Thin wrappers that send session writes through ApiConstants, so reads and writes use one
 * preferences file.
 */
package app.prefs

import android.content.SharedPreferences
import app.dialog.ApiConstants

/** The session values written at sign-in, in the settings file that ApiConstants reads. */
object AppPreferences {
    @JvmStatic
    fun preferences(): SharedPreferences = ApiConstants.getPreferences()

    @JvmStatic
    fun savePassword(password: String) = ApiConstants.setPassword(password)

    @JvmStatic
    fun saveCompanyNews(news: String) = ApiConstants.setCompanyNews(news)

    /**
     * The set operator allows prefs["key"] = value syntax. apply writes in the background and
     * returns at once.
     */
    operator fun set(key: String, value: String) = preferences().edit().putString(key, value).apply()
}
