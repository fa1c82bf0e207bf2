/*
 * Gives Gson the generic type ArrayList<Plan> for parsing JSON lists.
 */
package app.listeners

import com.google.gson.reflect.TypeToken
import com.weldero.android.models.Plan

class PlanListTypeToken : TypeToken<ArrayList<Plan>>()
