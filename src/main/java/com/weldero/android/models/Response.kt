/*
 * Parses a JSON string into a model type chosen at the call site.
 */
package com.weldero.android.models

import com.google.gson.Gson

/**
 * Because T is reified, T::class.java can reach Gson, and T must implement JSONConvertible.
 */
inline fun <reified T : JSONConvertible> String.toObject(): T {
    return Gson().fromJson(this, T::class.java)
}
