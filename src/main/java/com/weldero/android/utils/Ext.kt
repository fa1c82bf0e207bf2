/*
 * Top-level extensions and helpers shared across the app: view visibility and sizing, text
 * watchers, colours read from the ApiConstants settings, connectivity and error display, logout,
 * file and multipart conversion, date formatting, input checks and fixed option lists. Nothing
 * here keeps state of its own. The colour functions read ApiConstants again on every call, so a
 * changed setting shows on the next call, and logout clears the same preferences the session is
 * kept in.
 */
package com.weldero.android.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.graphics.ColorUtils
import app.dialog.ApiConstants
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.weldero.android.models.KeyValue
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ---- Views

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    // GONE rather than INVISIBLE, so the view also gives up its space in the layout.
    visibility = View.GONE
}

/**
 * attachToRoot is false: the parent only supplies the layout params, and the caller adds the view
 * itself, as a RecyclerView adapter requires.
 */
fun inflate(parent: ViewGroup, @LayoutRes layout: Int): View =
    LayoutInflater.from(parent.context).inflate(layout, parent, false)

/** Loads url with Glide; isCircle crops it to a circle. */
fun ImageView.loadImage(url: String, isCircle: Boolean = false) {
    // Glide ties the load to this view's lifecycle, and into replaces any earlier request still
    // pending on the same ImageView.
    val request = Glide.with(this).load(url)
    (if (isCircle) request.circleCrop() else request).into(this)
}

fun View.setLayoutWidth(px: Int) {
    // Needs the view to have layout params, which it has once added to a parent; requestLayout is
    // what makes the changed width apply.
    layoutParams.width = px
    requestLayout()
}

fun View.setHeight(px: Int) {
    // Same as setLayoutWidth, for the height in pixels.
    layoutParams.height = px
    requestLayout()
}

/**
 * Read from the system Resources, so it needs no Context; together with percentOf it sizes views
 * as a share of the whole display.
 */
fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

/** percentOf(1080, 0.2f) = 216 */
fun percentOf(value: Int, fraction: Float): Int = (value * fraction).toInt()

fun View.showSnackbar(msg: String) {
    // Snackbar.make walks up from this view to a suitable parent, so any view on the screen can be
    // passed.
    Snackbar.make(this, msg, Snackbar.LENGTH_LONG).show()
}

/** Calls block with the whole text after every change. */
fun EditText.onTextChanged(block: (String) -> Unit) {
    // Each call adds a further listener that stays for the view's life; none is ever removed.
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Only afterTextChanged reports, so block sees the text after the edit has been
            // applied.
            block(s.toString())
        }
    })
}

/** Groups the digits in fours: "1234 5678 9012". */
fun EditText.enableAadhaarFormatting() {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Spaces are stripped before regrouping, so typing, pasting or deleting anywhere gives
            // the same grouping: "123456789" becomes "1234" "5678" "9", joined as "1234 5678 9".
            val formatted = s.toString().replace(" ", "").chunked(4).joinToString(" ")
            // Text that is already grouped is left alone, which ends the cycle after one rewrite.
            if (formatted != s.toString()) {
                // replace would fire this same watcher again from inside itself; detaching it
                // first avoids that re-entry, and it is attached again right after.
                removeTextChangedListener(this)
                s.replace(0, s.length, formatted)
                addTextChangedListener(this)
            }
        }
    })
}

fun hideKeyboard(activity: Activity) {
    val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // With nothing focused the decor view's window token is used, which still closes the keyboard
    // for that window.
    imm.hideSoftInputFromWindow((activity.currentFocus ?: activity.window.decorView).windowToken, 0)
}

// ---- Colours, from the "#RRGGBB" settings of assets/domain.json

private fun settingColor(hex: String, fallback: Int) = if (hex.isNotEmpty()) Color.parseColor(hex) else fallback

/** The theme colour (bodyColor). */
fun primaryColor(): Int = settingColor(ApiConstants.themeColor(), Color.BLACK)

/** The screen background (bgColor). */
fun backgroundColor(): Int = settingColor(ApiConstants.getBgColor(), Color.WHITE)

/** Text and icons on the theme colour (textColor). */
fun primaryTint(): ColorStateList = ColorStateList.valueOf(settingColor(ApiConstants.getTextColor(), Color.WHITE))

/** Text and icons on the screen background (bgTextColor). */
fun secondaryTint(): ColorStateList = ColorStateList.valueOf(settingColor(ApiConstants.getBgTextColor(), Color.BLACK))

/** The theme colour as a tint: buttons, icons, headings. */
fun buttonTint(): ColorStateList = ColorStateList.valueOf(primaryColor())

/**
 * A single-colour state list from a colour resource, for the tint setters that take a
 * ColorStateList.
 */
fun Context.colorStateList(@ColorRes id: Int): ColorStateList = ColorStateList.valueOf(resolveColor(id))

/**
 * ContextCompat resolves the colour against this Context's theme on every API level.
 */
fun Context.resolveColor(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

/** color with its alpha set to alpha (0..1). */
fun withAlpha(color: Int, alpha: Float): Int = ColorUtils.setAlphaComponent(color, (alpha * 255).toInt())

fun TextInputLayout.setBoxColor(backgroundColor: Int) {
    // Sets the fill colour behind the input box of this TextInputLayout.
    boxBackgroundColor = backgroundColor
}

/** Status bar in the theme colour. */
@Suppress("DEPRECATION")
fun applyTheme(activity: Activity) {
    // The window draws the status bar colour only when it draws the system bar backgrounds, so the
    // flag goes first.
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    activity.window.statusBarColor = primaryColor()
}

// ---- Network and errors

/** True when a network is connected; otherwise, if showMsg, says so in a toast. */
@Suppress("DEPRECATION")
fun isNetworkAvailable(context: Context, showMsg: Boolean = false): Boolean {
    // Uses the older activeNetworkInfo API, hence the suppression; with no active network the safe
    // call gives null, which counts as not connected.
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val connected = manager.activeNetworkInfo?.isConnected == true
    // The toast appears only when the caller asks for it and the answer is false.
    if (!connected && showMsg) Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show()
    return connected
}

/** Shows a failed request's message in an alert. */
fun handleError(th: Throwable, activity: Activity) {
    // The stack trace goes to the log; the alert's only button is OK, which just dismisses it.
    th.printStackTrace()
    AlertDialog.Builder(activity)
        .setMessage(th.message ?: "Something went wrong")
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** Shows a failed request's message in a snackbar on view. */
fun showError(th: Throwable, view: View) {
    th.printStackTrace()
    // The snackbar version of handleError, for screens that show errors inline instead of in a
    // dialog.
    view.showSnackbar(th.message ?: "Something went wrong")
}

/** Clears the stored session and opens the sign-in screen as a new task. */
fun logout(activity: Activity) {
    // clear removes every key in these preferences, not only the sign-in values, and apply writes
    // them out asynchronously.
    ApiConstants.getPreferences().edit().clear().apply()
    // By name, so this file does not depend on the activities.
    val intent = Intent().setClassName(activity, "com.weldero.android.activities.LoginActivity")
    // CLEAR_TASK together with NEW_TASK empties the current task, so Back cannot return to a
    // signed-in screen.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    // The calling activity is not finished here; the cleared task removes it.
    activity.startActivity(intent)
}

// ---- Files

fun readAsset(context: Context, name: String): String =
    context.assets.open(name).bufferedReader().use { it.readText() }

/** Where downloads and statements are written; FileProvider shares it as "files". */
fun appFilesDir(context: Context): File = context.filesDir

/**
 * The authority is the package name plus ".fileprovider"; getUriForFile throws
 * IllegalArgumentException when no provider with that authority covers the file.
 */
fun fileUri(context: Context, fileName: String): Uri =
    FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", File(appFilesDir(context), fileName))

/**
 * Each plain field of a multipart request goes through this as a text/plain body.
 */
fun String.toRequestBody(): RequestBody = RequestBody.create(MediaType.parse("text/plain"), this)

/** The file behind this Uri as the multipart part partName. */
fun Uri.toRequestBodyFile(context: Context, partName: String): MultipartBody.Part {
    // The whole file is read into memory before the part is built; a null stream from the resolver
    // throws NullPointerException here.
    val bytes = context.contentResolver.openInputStream(this)!!.use { it.readBytes() }
    return MultipartBody.Part.createFormData(partName, lastPathSegment, RequestBody.create(MediaType.parse("image/*"), bytes))
}

// ---- Dates

/** In ASCII digits by default, the form that requests send whatever the device's language. */
@JvmOverloads
fun formatDate(millis: Long, pattern: String, locale: Locale = Locale.US): String = SimpleDateFormat(pattern, locale).format(Date(millis))

/** The on-screen form, "05 Mar 2024". */
fun formatTimestamp(millis: Long): String = formatDate(millis, "dd MMM yyyy", Locale.getDefault())

// ---- Checks

/** Not 12 digits (spaces ignored). */
fun String.isInvalidAadhaar(): Boolean = replace(" ", "").let { it.length != 12 || !it.all(Char::isDigit) }

/**
 * matches needs the whole string to fit, so exactly ten characters: five capitals, four digits,
 * one capital; "ABCDE1234F" passes and lowercase input fails.
 */
fun String.isValidPAN(): Boolean = matches(Regex("[A-Z]{5}[0-9]{4}[A-Z]"))

// ---- Fixed lists

/** Member roles; the values are the user types. Entry 0 stands for all roles. */
val roles = listOf(
    KeyValue("All", "0"),
    KeyValue("Master Distributor", "1"),
    KeyValue("Distributor", "2"),
    KeyValue("Retailer", "3")
)

/** Telecom circles for prepaid plans. */
val zoneList = listOf(
    "Andhra Pradesh", "Assam", "Bihar Jharkhand", "Chennai", "Delhi NCR", "Gujarat", "Haryana",
    "Himachal Pradesh", "Jammu Kashmir", "Karnataka", "Kerala", "Kolkata", "Madhya Pradesh Chhattisgarh",
    "Maharashtra Goa", "Mumbai", "North East", "Odisha", "Punjab", "Rajasthan", "Tamil Nadu",
    "UP East", "UP West", "West Bengal"
)

/** Prepaid plan types; the last one is the best-offer list. */
val typeList = listOf(
    "Full Talktime", "Top up", "Data", "Unlimited", "SMS", "Roaming", "ISD", "Combo", "Validity", "Best Offer"
)

/** Recharge statuses to filter the history by. */
val statusList = listOf("Success", "Pending", "Failure", "Rollback")

/**
 * Plain strings, so unlike the KeyValue lists there is no separate code per entry.
 */
val dthPackTypes = listOf("Monthly Pack", "Quarterly Pack", "Half Yearly Pack", "Yearly Pack")

/** E-commerce order statuses; the values are the status codes. */
val eComStatusList = listOf(
    KeyValue("All Status", "0"),
    KeyValue("Success", "1"),
    KeyValue("Pending", "2"),
    KeyValue("Failed", "3")
)

/** Whom a fund request can go to. */
val requestToOptions = listOf("Distributor", "Master Distributor", "Admin")

/**
 * Also plain strings: the chosen text is itself the value.
 */
val paymentModeOptions = listOf("Cash", "Bank Transfer", "UPI", "Cheque")
