/*
 * Wraps one private SharedPreferences file in typed getters and setters for branding, server
 * domain and session values. Every getter returns "" for a missing key. Every setter stores "" for
 * null, so clearing a value and never setting it read the same. The device id, app version,
 * platform, language and source are computed or fixed rather than stored.
 */
package app.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.weldero.android.utils.App

/**
 * The app's settings: the server domain and branding from assets/domain.json, and the signed-in
 * member's session. One SharedPreferences file, which AppPreferences and PreferenceHelper share.
 */
object ApiConstants {
    private const val PREFS = "app_prefs"

    @JvmStatic
    fun getPreferences(): SharedPreferences = App.appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun get(key: String) = getPreferences().getString(key, "") ?: ""
    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * straight after a write already sees the new value.
     */
    private fun put(key: String, value: String?) = getPreferences().edit().putString(key, value ?: "").apply()

    @JvmStatic fun getReqDomain() = get("REQ_DOMAIN")
    @JvmStatic fun setReqDomain(value: String?) = put("REQ_DOMAIN", value)
    @JvmStatic fun setReqDomainAeps(value: String?) = put("REQ_DOMAIN_AEPS", value)
    @JvmStatic fun setCompanyName(value: String?) = put("COMPANY_NAME", value)
    @JvmStatic fun getEmail() = get("COMPANY_EMAIL")
    @JvmStatic fun setEmail(value: String?) = put("COMPANY_EMAIL", value)
    @JvmStatic fun setMobile(value: String?) = put("COMPANY_MOBILE", value)
    /**
     * This reads the key that setMobile writes. In the same way, logoUrl pairs with setLogo and
     * themeColor pairs with setBodyColor.
     */
    @JvmStatic fun getSupportNumber() = get("COMPANY_MOBILE")
    @JvmStatic fun setLogo(value: String?) = put("LOGO", value)
    @JvmStatic fun logoUrl() = get("LOGO")
    @JvmStatic fun setBodyColor(value: String?) = put("BODY_COLOR", value)
    @JvmStatic fun themeColor() = get("BODY_COLOR")
    @JvmStatic fun setTextColor(value: String?) = put("TEXT_COLOR", value)
    @JvmStatic fun getTextColor() = get("TEXT_COLOR")
    @JvmStatic fun setBgColor(value: String?) = put("BG_COLOR", value)
    @JvmStatic fun getBgColor() = get("BG_COLOR")
    @JvmStatic fun setBgTextColor(value: String?) = put("BG_TEXT_COLOR", value)
    @JvmStatic fun getBgTextColor() = get("BG_TEXT_COLOR")

    /**
     * The user id is read from the USERNAME key. Nothing in this object writes that key or the
     * other session keys below that have no setter.
     */
    @JvmStatic fun getUserId() = get("USERNAME")
    @JvmStatic fun getPassword() = get("PASSWORD")
    @JvmStatic fun setPassword(value: String?) = put("PASSWORD", value)
    @JvmStatic fun getMemberId() = get("MEMBER_ID")
    @JvmStatic fun getToken() = get("SECURITY_TOKEN")
    @JvmStatic fun getUserType() = get("ROLE")
    @JvmStatic fun getCompanyNews() = get("COMPANY_NEWS")
    @JvmStatic fun setCompanyNews(value: String?) = put("COMPANY_NEWS", value)
    /**
     * The URL is built from the stored request domain over plain http. With no domain stored, the
     * host part is empty.
     */
    @JvmStatic fun getCompanyNewsUrl() = "http://${getReqDomain()}/companyNews"
    @JvmStatic fun getApiKey() = get("API_KEY")
    @JvmStatic fun getApiToken() = get("API_TOKEN")
    @JvmStatic fun deviceToken() = get("DEVICE_TOKEN")

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(): String = Settings.Secure.getString(App.appContext.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    @JvmStatic
    fun getAppVersion(): String =
        App.appContext.packageManager.getPackageInfo(App.appContext.packageName, 0).versionName ?: ""

    @JvmStatic fun platform() = "android"
    @JvmStatic fun lang() = "en"
    @JvmStatic fun getSource() = "APP"
}
