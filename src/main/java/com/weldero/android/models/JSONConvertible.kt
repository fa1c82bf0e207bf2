package com.weldero.android.models

/**
 * Marker for models that String.toObject() may build.
 */
interface JSONConvertible
