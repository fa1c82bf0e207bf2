/*
 * Gson type token for the same ArrayList<Operator> list type as OperatorListTypeToken3.
 */
package app.listeners

import com.weldero.android.models.Operator
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

class OperatorListTypeTokenAlt : TypeToken<ArrayList<Operator>>()
