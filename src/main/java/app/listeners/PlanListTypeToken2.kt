/*
 * Gson type token keeping the generic ArrayList<Plan> type for deserialization.
 */
package app.listeners

import com.weldero.android.models.Plan
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class PlanListTypeToken2 : TypeToken<ArrayList<Plan>>()
