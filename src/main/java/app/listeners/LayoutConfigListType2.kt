/*
 * Gives Gson the generic type ArrayList<LayoutConfig> for deserializing JSON lists.
 */
package app.listeners

import com.weldero.android.models.LayoutConfig
import com.google.gson.reflect.TypeToken

class LayoutConfigListType2 : TypeToken<ArrayList<LayoutConfig>>()
