/*
 * Gives Gson the generic type ArrayList<Operator> for parsing JSON lists.
 */
package app.listeners

import com.google.gson.reflect.TypeToken
import com.weldero.android.models.Operator

class OperatorListTypeToken : TypeToken<ArrayList<Operator>>()
