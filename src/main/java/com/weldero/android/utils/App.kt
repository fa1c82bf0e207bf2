/*
 * Stores the Application in appContext when the process starts; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
package com.weldero.android.utils

import android.app.Application
import android.content.Context

class App : Application() {

    companion object {
        lateinit var appContext: Context
    }

    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
