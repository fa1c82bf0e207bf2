/*
 * Gson TypeToken that keeps the OperatorList element type for list parsing.
 */
package app.listeners

import com.weldero.android.models.OperatorList
import com.google.gson.reflect.TypeToken

class OperatorListType : TypeToken<ArrayList<OperatorList>>()
