/*
 * Gson TypeToken that keeps the LayoutConfig element type for list parsing.
 */
package app.listeners

import com.weldero.android.models.LayoutConfig
import com.google.gson.reflect.TypeToken

class LayoutConfigListType : TypeToken<ArrayList<LayoutConfig>>()
